/*
 * Drives the expandable category screen against the local content server that ContentServerTest
 * starts. Each test starts from the launcher activity, taps the course tile, follows the intent it
 * started and waits for the list to fill from the network. Row positions count ad rows, so a
 * category's position is its index plus the ads before it.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import static org.junit.Assert.assertTrue;

/**
 * Robolectric runs the activities in the JVM, while the superclass keeps the server up around the
 * tests in this class.
 */
@RunWith(RobolectricTestRunner.class)
public class ActExpandableCategoryListTest extends ContentServerTest {

    /** The course tile of the launch menu opens the list; it waits for the nine categories and their two ad rows. */
    static RecyclerView openCourse(ActExpandableCategoryList[] screen) {
        ActLaunch launch = TestScreens.launch(ActLaunch.class);
        TestScreens.click(launch, R.id.linear_dictionary);
        // Storing into the one-slot array lets the caller keep the activity while the method
        // returns the list.
        screen[0] = TestScreens.next(launch, ActExpandableCategoryList.class);
        // Nine categories, with an ad row after each group of four, make 11 rows.
        return TestScreens.rows(screen[0], R.id.recyclerExpCatList, 11);
    }

    /** Expands the category at this position and taps its sub-tab with this name. */
    static void tapSubTab(RecyclerView categories, int position, String subTab) {
        TestScreens.tapRow(categories, position, R.id.cardCategoryItem);
        // Fetched after tapRow so the holder reflects the expanded row after its layout pass.
        View row = categories.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.recyclerSubCat).getVisibility());
        View tab = TestScreens.viewWithText(row, subTab);
        assertNotNull(subTab, tab);
        ((View) tab.getParent()).performClick();
        // Runs what the click posted, so any activity it starts is recorded before the caller
        // looks.
        TestScreens.settle();
    }

    @Test
    public void adRowEveryFourRows_categoriesExpandAndCollapse() {
        RecyclerView categories = openCourse(new ActExpandableCategoryList[1]);
        RecyclerView.Adapter adapter = categories.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 1 marks an ad row: positions 4 and 9, after categories 0 to 3 and 5 to 8.
            assertEquals("row " + i, i == 4 || i == 9 ? 1 : 0, adapter.getItemViewType(i));
        }
        TestScreens.tapRow(categories, 0, R.id.cardCategoryItem);
        assertEquals(View.VISIBLE, categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerSubCat).getVisibility());
        // A second tap on the same card collapses it again.
        TestScreens.tapRow(categories, 0, R.id.cardCategoryItem);
        assertEquals(View.GONE, categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerSubCat).getVisibility());
    }

    @Test
    public void subTabsOpenTheirLists() {
        ActExpandableCategoryList[] screen = new ActExpandableCategoryList[1];
        RecyclerView categories = openCourse(screen);

        tapSubTab(categories, 0, "Quiz");
        Intent quiz = TestScreens.nextIntent(screen[0], SubCategoryList.class);
        // The quiz tab passes its subcategories as a Serializable list, and the server's content
        // holds five of them for the first category.
        assertEquals(5, ((ArrayList<?>) quiz.getSerializableExtra("GET_SUB_CATEGORY_LIST")).size());

        tapSubTab(categories, 2, "Concept or Notes");
        Intent notes = TestScreens.nextIntent(screen[0], CapsuleList.class);
        assertEquals("3", notes.getStringExtra("GET_CAPSULE_CATEGORY_ID"));

        // category 5 stands after the ad row at 4
        tapSubTab(categories, 5, "Speed Test");
        Intent mocks = TestScreens.nextIntent(screen[0], ActMockSubCategoryList.class);
        assertEquals(5, ((ArrayList<?>) mocks.getSerializableExtra("TAG_MOCK_SUBCATEGORY_LIST")).size());
        // The speed-test tap also saves the terms text read from the server under this preference
        // key.
        assertTrue(PreferenceConnector.readString(RuntimeEnvironment.getApplication(), "tag_term_condition", "")
                .startsWith("Please attempt every test honestly"));

        // Position 7 holds the category at index 6, one place later because of the ad row at 4.
        tapSubTab(categories, 7, "OneLine");
        Intent oneLine = TestScreens.nextIntent(screen[0], ActOneLineSubCategoryList.class);
        assertEquals(5, ((ArrayList<?>) oneLine.getSerializableExtra("TAG_ONE_LINE_SUBCATEGORY_LIST")).size());
    }
}
