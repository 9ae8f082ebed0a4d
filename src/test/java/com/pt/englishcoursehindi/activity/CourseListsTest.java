/*
 * Checks the list screens that sit between the home or course screens and their content screens.
 * In particular, a row placed after the ad row (view type 1 at position 4) must open item 4, not
 * item 5, with the right extras and preference values. It also follows the mock route through the
 * terms screen and checks that start needs the tick. openHomeRow launches the home screen, taps
 * one of its nine rows and returns the screen that tap started.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.etsy.android.grid.StaggeredGridView;
import com.pt.englishcoursehindi.ContentServerTest;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.TestScreens;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lists that the home screen and the course list open; a row after an ad row opens its own item. */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest extends ContentServerTest {

    /**
     * The terms text is saved under tag_term_condition when the category is clicked, and the terms
     * screen then shows it as its checkbox label.
     */
    private static final String TERMS = "Please attempt every test honestly, without books, dictionaries or help"
            + " from anyone. Your score is only for your own practice.";

    /**
     * Returns the saved string, or null when the key was never written.
     */
    private static String pref(String key) {
        return PreferenceConnector.readString(RuntimeEnvironment.getApplication(), key, null);
    }

    private static <T extends android.app.Activity> T openHomeRow(int position, Class<T> screen) {
        ActHome home = TestScreens.launch(ActHome.class);
        TestScreens.tapRow(TestScreens.rows(home, R.id.recyclerHomeContent, 9), position, R.id.cardHomeContentItem);
        return TestScreens.next(home, screen);
    }

    @Test
    public void quizSets_rowAfterAdOpensItsSetByPosition() {
        SubCategoryList sets = openHomeRow(0, SubCategoryList.class);
        assertEquals("Tenses (काल)", TestScreens.text(sets, R.id.txtShowCategoryName));
        RecyclerView rows = TestScreens.rows(sets, R.id.recyclerSubCategory, 6);
        // Position 4 is the ad row, so the six rows are five sets plus one ad. Tapping adapter row
        // 5 must send position 5 − 1 ad row = 4, together with the full list of five sets.
        assertEquals(1, rows.getAdapter().getItemViewType(4));
        TestScreens.tapRow(rows, 5, R.id.cardCategoryItem);
        Intent quiz = TestScreens.nextIntent(sets, MainQuizLayout.class);
        assertEquals(4, quiz.getIntExtra("SubCategoryPosition", -1));
        assertEquals(5, ((ArrayList<?>) quiz.getSerializableExtra("SubCategoryQuiz")).size());
        assertEquals("Future Simple (सामान्य भविष्य)", pref("subcategory_name"));
    }

    @Test
    public void capsules_rowAfterAdOpensItsCapsuleByPosition() {
        ActExpandableCategoryList[] course = new ActExpandableCategoryList[1];
        RecyclerView categories = ActExpandableCategoryListTest.openCourse(course);
        // Sub-tab 2 of the course list, titled Concept or Notes, opens CapsuleList for the grammar
        // category.
        ActExpandableCategoryListTest.tapSubTab(categories, 2, "Concept or Notes");
        CapsuleList capsules = TestScreens.next(course[0], CapsuleList.class);
        assertEquals("Grammar Notes (व्याकरण नोट्स)", TestScreens.text(capsules, R.id.txtShowCategoryCapsuleName));
        RecyclerView rows = TestScreens.rows(capsules, R.id.recyclerCapsuleList, 6);
        assertEquals(1, rows.getAdapter().getItemViewType(4));
        TestScreens.tapRow(rows, 5, R.id.cardCapsuleCategoryItem);
        Intent content = TestScreens.nextIntent(capsules, CapsuleWebview.class);
        // The same ad-row adjustment applies here: row 5 sends clicked position 4, along with
        // category id "3" and all five capsules.
        assertEquals(4, content.getIntExtra("GET_CAPSULE_CLICKED_POS", -1));
        assertEquals("3", content.getStringExtra("GET_CAPSULE_CATEGORY_ID"));
        assertEquals(5, ((ArrayList<?>) content.getSerializableExtra("GET_INNER_CAPSULE_LIST")).size());
    }

    @Test
    public void oneLineLists_rowAfterAdOpensItsList() {
        ActOneLineSubCategoryList lists = openHomeRow(6, ActOneLineSubCategoryList.class);
        assertEquals("Daily Vocabulary (दैनिक शब्दावली)", TestScreens.text(lists, R.id.txtOneLineCategoryName));
        RecyclerView rows = TestScreens.rows(lists, R.id.recyclerMockSubCategory, 6);
        assertEquals(1, rows.getAdapter().getItemViewType(4));
        TestScreens.tapRow(rows, 5, R.id.cardCapsuleCategoryItem);
        Intent words = TestScreens.nextIntent(lists, ActSingleLine.class);
        // Both ids are sent as strings: 507 for the tapped list and 7 for its category.
        assertEquals("507", words.getStringExtra("TAG_ONE_LINE_ID"));
        assertEquals("7", words.getStringExtra("TAG_ONE_LINE_CAT_ID"));
        assertEquals("Family Relations (पारिवारिक रिश्ते)", pref("TAG_ONE_LINE_SELECTED_SUB_CATEGORY"));
    }

    @Test
    public void mockCard_categoryThenMockThenTerms_startNeedsTheTick() {
        ActHome home = TestScreens.launch(ActHome.class);
        TestScreens.click(home, R.id.card_view_mock_test);
        ActMockCategoryList categories = TestScreens.next(home, ActMockCategoryList.class);
        final StaggeredGridView grid = categories.findViewById(R.id.grid_moc_category_name);
        TestScreens.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        TestScreens.settle();
        // The terms text is already saved once the category is clicked, before the mock list
        // opens.
        assertEquals(TERMS, pref("tag_term_condition"));

        ActMockSubCategoryList mocks = TestScreens.next(categories, ActMockSubCategoryList.class);
        assertEquals("Practice Speed Tests (अभ्यास स्पीड टेस्ट)", TestScreens.text(mocks, R.id.txtShowMockSubCategoryName));
        RecyclerView rows = TestScreens.rows(mocks, R.id.recyclerMockSubCategory, 6);
        assertEquals(1, rows.getAdapter().getItemViewType(4));
        TestScreens.tapRow(rows, 5, R.id.cardCapsuleCategoryItem);
        // A mock row saves its id and name to preferences rather than passing them as extras. Row
        // 5, after the ad row, gives Speed Test 5 with id 305.
        assertEquals("305", pref("tag_mock_mock_id"));
        assertEquals("Speed Test 5", pref("tag_mock_selected_sub_category"));

        ActMockTermsCondition terms = TestScreens.next(mocks, ActMockTermsCondition.class);
        // The instruction HTML arrives through loadData, and the check only asks that it holds a
        // list item.
        String instruction = shadowOf((WebView) terms.findViewById(R.id.webview_term_condition)).getLastLoadData().data;
        assertTrue(instruction, instruction.contains("<li>"));
        CheckBox accept = terms.findViewById(R.id.checkBoxTermCondition);
        assertEquals(TERMS, accept.getText().toString());

        // Without the tick, start shows the message and starts nothing. With the tick, start opens
        // ActMockQuizTabs and finishes the terms screen.
        TestScreens.click(terms, R.id.btnStartQuiz);
        assertNotNull(TestScreens.viewWithText(terms.getWindow().getDecorView(), "Please accept the terms and conditions"));
        assertNull(shadowOf(terms).getNextStartedActivity());
        accept.setChecked(true);
        TestScreens.click(terms, R.id.btnStartQuiz);
        TestScreens.nextIntent(terms, ActMockQuizTabs.class);
        assertTrue(terms.isFinishing());
    }
}
