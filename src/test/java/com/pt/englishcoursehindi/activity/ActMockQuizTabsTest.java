/*
 * Walks the mock-test route from the home card to ActMockQuizTabs and checks answering across
 * sections, section switching, the question-grid panel, next and previous, and scoring after
 * submit. openFirstMock repeats the whole navigation for each test and returns only once both
 * section rows and the first question of section 401 are shown. The other helpers tap a section
 * row, wait for a question text, and read which drawable resource a view's background came from.
 * Lists and question texts appear only after the looper runs, so every check that follows a tap
 * waits through TestScreens.idleUntil.
 */
package com.pt.englishcoursehindi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.etsy.android.grid.StaggeredGridView;
import com.pt.englishcoursehindi.ContentServerTest;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mock test of "Speed Test 1" (sections 401 Grammar and 402 Vocabulary), reached from the home screen's mock card. */
@RunWith(RobolectricTestRunner.class)
public class ActMockQuizTabsTest extends ContentServerTest {

    /**
     * The question texts tell which question is on screen; the prefix before the underscore is the
     * section.
     */
    private static final String Q401_1 = "1. She ___ to the market yesterday.";
    private static final String Q401_3 = "3. I have been waiting here ___ two hours.";
    private static final String Q402_1 = "1. 'Happy' का विलोम (opposite) क्या है?";

    private static ActMockQuizTabs openFirstMock() {
        ActHome home = TestScreens.launch(ActHome.class);
        TestScreens.click(home, R.id.card_view_mock_test);
        ActMockCategoryList categories = TestScreens.next(home, ActMockCategoryList.class);
        final StaggeredGridView grid = categories.findViewById(R.id.grid_moc_category_name);
        // The category grid is ready once its adapter holds two categories. Item 0 is clicked
        // through performItemClick with a view built from the adapter.
        TestScreens.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        TestScreens.settle();
        ActMockSubCategoryList mocks = TestScreens.next(categories, ActMockSubCategoryList.class);
        // Row 0 of the six mock rows opens the terms screen. Start only opens the quiz once the
        // checkbox is ticked, so the box is ticked first.
        TestScreens.tapRow(TestScreens.rows(mocks, R.id.recyclerMockSubCategory, 6), 0, R.id.cardCapsuleCategoryItem);
        ActMockTermsCondition terms = TestScreens.next(mocks, ActMockTermsCondition.class);
        ((CheckBox) terms.findViewById(R.id.checkBoxTermCondition)).setChecked(true);
        TestScreens.click(terms, R.id.btnStartQuiz);
        ActMockQuizTabs quiz = TestScreens.next(terms, ActMockQuizTabs.class);
        TestScreens.rows(quiz, R.id.recyclerMockSection, 2);
        waitForQuestion(quiz, Q401_1);
        return quiz;
    }

    private static void waitForQuestion(final ActMockQuizTabs quiz, final String text) {
        // The null check comes first because the question view may not exist yet while the quiz is
        // still loading.
        TestScreens.idleUntil(() -> quiz.findViewById(R.id.txtMockQuestion) != null
                && TestScreens.text(quiz, R.id.txtMockQuestion).equals(text));
    }

    private static void tapSection(ActMockQuizTabs quiz, int position) {
        TestScreens.tapRow((RecyclerView) quiz.findViewById(R.id.recyclerMockSection), position, R.id.txtSectionName);
    }

    /**
     * Backgrounds are compared by the resource id they were created from, which is how the tests
     * tell enabled, disabled and answered states apart.
     */
    private static int createdFrom(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int gridButton(ActMockQuizTabs quiz, int position) {
        GridView grid = quiz.findViewById(R.id.gridMockQuestions);
        return createdFrom(grid.getChildAt(position).findViewById(R.id.btnQuestionNumber));
    }

    @Test
    public void mockCard_rightAnswerThenWrongAnswerInNextSection_submitScoresAndColoursThePanel() {
        ActMockQuizTabs quiz = openFirstMock();
        assertEquals("Speed Test 1", TestScreens.text(quiz, R.id.txtShowMockTestName));
        // Option 3 on question 1 of section 401 and option 1 on question 1 of section 402 are the
        // two answers given. After submit, the 401 answer stays filled green and the 402 answer
        // turns red, which matches the single point in the score.
        TestScreens.click(quiz, R.id.radioMockOption3);
        tapSection(quiz, 1);
        waitForQuestion(quiz, Q402_1);
        TestScreens.click(quiz, R.id.radioMockOption1);
        TestScreens.click(quiz, R.id.btnMockQuestionPanel);
        // Before submit, an answered question shows the filled green button whatever its answer.
        assertEquals(R.drawable.btn_mock_green_question_fill_round, gridButton(quiz, 0));

        TestScreens.click(quiz, R.id.btnSubmitMock);
        assertTrue(quiz.IS_QUIZ_SUBMIT);
        assertEquals("Score: 1 / 5", TestScreens.text(quiz, R.id.txtMockScore));
        // After submit, the grid for section 402 marks the wrong answer red and leaves unanswered
        // question 2 with the plain green outline. Back in section 401, the right answer stays
        // filled green.
        assertEquals(R.drawable.btn_mock_red_question_round, gridButton(quiz, 0));
        assertEquals(R.drawable.btn_mock_green_question_round, gridButton(quiz, 1));
        tapSection(quiz, 0);
        waitForQuestion(quiz, Q401_1);
        assertEquals(R.drawable.btn_mock_green_question_fill_round, gridButton(quiz, 0));
        assertEquals(R.drawable.btn_mock_green_question_round, gridButton(quiz, 1));
    }

    @Test
    public void sectionTapEnablesOnlyItAndKeepsAnswers_gridNumberAndNextPreviousShowTheirQuestion() {
        ActMockQuizTabs quiz = openFirstMock();
        RecyclerView sections = quiz.findViewById(R.id.recyclerMockSection);
        RadioGroup options = quiz.findViewById(R.id.radioGroupMockOptions);
        TestScreens.click(quiz, R.id.radioMockOption3);
        tapSection(quiz, 1);
        waitForQuestion(quiz, Q402_1);
        // Only the tapped section's row gets the enabled background. The newly shown section
        // starts with nothing checked (-1), and returning to section 401 restores option 3, so
        // answers are kept per section.
        assertEquals(R.drawable.blue_rectangle_solid_disabled, createdFrom(TestScreens.boundRow(sections, 0)));
        assertEquals(R.drawable.blue_rectangle_solid, createdFrom(TestScreens.boundRow(sections, 1)));
        assertEquals(-1, options.getCheckedRadioButtonId());
        tapSection(quiz, 0);
        waitForQuestion(quiz, Q401_1);
        assertEquals(R.drawable.blue_rectangle_solid, createdFrom(TestScreens.boundRow(sections, 0)));
        assertEquals(R.drawable.blue_rectangle_solid_disabled, createdFrom(TestScreens.boundRow(sections, 1)));
        assertEquals(R.id.radioMockOption3, options.getCheckedRadioButtonId());

        View panel = quiz.findViewById(R.id.linearMockQuestionsPanel);
        // Opening the panel sets IS_SLIDER_OPEN, which is static and so read on the class. Tapping
        // grid button 2 jumps to question 3 and closes both the panel and the flag.
        TestScreens.click(quiz, R.id.btnMockQuestionPanel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(ActMockQuizTabs.IS_SLIDER_OPEN);
        assertEquals(R.drawable.btn_mock_green_question_fill_round, gridButton(quiz, 0));
        ((GridView) quiz.findViewById(R.id.gridMockQuestions)).getChildAt(2).findViewById(R.id.btnQuestionNumber).performClick();
        TestScreens.settle();
        assertEquals(Q401_3, TestScreens.text(quiz, R.id.txtMockQuestion));
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(ActMockQuizTabs.IS_SLIDER_OPEN);

        // Next does nothing on question 3. Two presses of previous then reach question 1, with its
        // earlier answer still checked.
        TestScreens.click(quiz, R.id.btnMockNext);
        assertEquals(Q401_3, TestScreens.text(quiz, R.id.txtMockQuestion));
        TestScreens.click(quiz, R.id.btnMockPrevious);
        TestScreens.click(quiz, R.id.btnMockPrevious);
        assertEquals(Q401_1, TestScreens.text(quiz, R.id.txtMockQuestion));
        assertEquals(R.id.radioMockOption3, options.getCheckedRadioButtonId());
    }
}
