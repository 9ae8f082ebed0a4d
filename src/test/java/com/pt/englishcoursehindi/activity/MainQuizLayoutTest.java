/*
 * Robolectric tests for the quiz screen. The first walks from the course screen through the Quiz
 * sub-tab and the set list, answers all four questions, then checks the score and the review list.
 * The second builds the quiz screen with its own intent extras and feeds its network callback
 * directly. Content comes from the ContentServerTest base class, and TestScreens follows each
 * activity the previous screen started.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pt.englishcoursehindi.ContentServerTest;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.TestScreens;
import com.pt.englishcoursehindi.model.SubCategoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainQuizLayoutTest extends ContentServerTest {

    /** Set 101 (answers 2, 3, 1, 2) played right, wrong, right, wrong. */
    @Test
    public void playsTheTappedSet_thenScoreAndReview() {
        // One-element array used as an out parameter: openCourse stores the course activity it
        // started here and returns the category list.
        ActExpandableCategoryList[] course = new ActExpandableCategoryList[1];
        RecyclerView categories = ActExpandableCategoryListTest.openCourse(course);
        ActExpandableCategoryListTest.tapSubTab(categories, 0, "Quiz");
        SubCategoryList sets = TestScreens.next(course[0], SubCategoryList.class);
        // Waits for 6 set rows before tapping the first one, which is set 101.
        TestScreens.tapRow(TestScreens.rows(sets, R.id.recyclerSubCategory, 6), 0, R.id.cardCategoryItem);
        final MainQuizLayout quiz = TestScreens.next(sets, MainQuizLayout.class);
        // The questions arrive asynchronously, so the main looper runs until the quiz container is
        // visible; asserting earlier would read empty views.
        TestScreens.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quiz.findViewById(R.id.linearQuiz).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("Present Simple (सामान्य वर्तमान)", TestScreens.text(quiz, R.id.txtQuizSetName));
        assertEquals("Question 1 / 4", TestScreens.text(quiz, R.id.txtQuestionNumber));
        assertEquals("'वह रोज़ स्कूल जाता है।' का सही अनुवाद चुनें।", TestScreens.text(quiz, R.id.txtQuestion));
        assertEquals("He goes to school daily.", TestScreens.text(quiz, R.id.txtOptionTwo));

        // Question 1's answer is 2, so option two scores a point, and the tap moves straight to
        // question 2.
        TestScreens.click(quiz, R.id.txtOptionTwo);
        assertEquals("Question 2 / 4", TestScreens.text(quiz, R.id.txtQuestionNumber));
        assertEquals("Choose the correct form: The sun ___ in the east.", TestScreens.text(quiz, R.id.txtQuestion));
        // Each tap answers and advances, so these three taps answer questions 2 to 4 with option
        // one. Against answers 3, 1, 2 that is wrong, right, wrong, which gives 2 of 4 in all.
        TestScreens.click(quiz, R.id.txtOptionOne);
        TestScreens.click(quiz, R.id.txtOptionOne);
        TestScreens.click(quiz, R.id.txtOptionOne);

        // After the last answer the quiz container is hidden, and the result is shown in its
        // place.
        assertEquals(View.GONE, quiz.findViewById(R.id.linearQuiz).getVisibility());
        assertEquals("Score: 2 / 4", TestScreens.text(quiz, R.id.txtScore));
        ListView review = quiz.findViewById(R.id.listQuizReview);
        assertEquals(4, review.getAdapter().getCount());
        String[] chosen = {"He goes to school daily.", "rise", "Do you drink tea?", "do"};
        int[] marks = {R.drawable.correct, R.drawable.wrong, R.drawable.correct, R.drawable.wrong};
        for (int i = 0; i < 4; i++) {
            // Passing a null convertView makes the adapter build each row fresh, so the check does
            // not depend on rows being laid out.
            View row = review.getAdapter().getView(i, null, review);
            assertEquals(chosen[i], ((TextView) row.findViewById(R.id.txtYourAnswerOption)).getText().toString());
            ImageView mark = row.findViewById(R.id.imgQuestionMark);
            // getCreatedFromResId tells which drawable resource the icon was loaded from; the "row
            // i" message names the failing row.
            assertEquals("row " + i, marks[i], shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
    }

    /** An answer other than "YES", or a set without questions, shows nothing and does not crash. */
    @Test
    public void noOrEmptyAnswerShowsNothing() {
        // The screen reads the set list, a position into it and GONE_THROUGH from its intent, so
        // all three are supplied for the single set 999.
        ArrayList<SubCategoryModel> sets = new ArrayList<>(Collections.singletonList(new SubCategoryModel("999", "None", "1", "1", "")));
        MainQuizLayout quiz = Robolectric.buildActivity(MainQuizLayout.class, new Intent()
                .putExtra("SubCategoryQuiz", sets).putExtra("SubCategoryPosition", 0).putExtra("GONE_THROUGH", "")).setup().get();
        // Calls the response callback without any network, first with RESULT "NO" and then with
        // "YES" and an empty Data array.
        quiz.callBackAIOKHttpResonse("{\"RESULT\":\"NO\",\"Message\":\"quiz set not found\",\"Data\":[]}");
        quiz.callBackAIOKHttpResonse("{\"RESULT\":\"YES\",\"Data\":[]}");
        // Both containers staying GONE means the screen showed neither questions nor a score for
        // either reply.
        assertEquals(View.GONE, quiz.findViewById(R.id.linearQuiz).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.linearResult).getVisibility());
    }
}
