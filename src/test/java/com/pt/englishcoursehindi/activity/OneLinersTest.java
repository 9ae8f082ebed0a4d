/*
 * Robolectric tests for the one-line word lists. One test reaches them from the home card and the
 * other from the course's OneLine sub-tab. Both end on the words screen, where a row's speaker
 * icon passes its text to TextToSpeech. The second test also destroys that screen and checks that
 * the speech engine is shut down. openFirstList and word are shared by both tests.
 */
package com.pt.englishcoursehindi.activity;

import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.pt.englishcoursehindi.ContentServerTest;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.TestScreens;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneLinersTest extends ContentServerTest {

    /** Taps the first list of the one-line lists screen and opens the words screen it starts. */
    private static ActivityController<ActSingleLine> openFirstList(ActOneLineSubCategoryList lists, int count) {
        RecyclerView rows = TestScreens.rows(lists, R.id.recyclerMockSubCategory, count);
        TestScreens.tapRow(rows, 0, R.id.cardCapsuleCategoryItem);
        return Robolectric.buildActivity(ActSingleLine.class, TestScreens.nextIntent(lists, ActSingleLine.class)).setup();
    }

    /**
     * Reads the word text of the row bound at position, which need not be on screen.
     */
    private static String word(RecyclerView words, int position) {
        return ((TextView) TestScreens.boundRow(words, position).findViewById(R.id.txtWordSingleLine)).getText().toString();
    }

    @Test
    public void homeCard_categoriesWithLists_wordsAreSpoken() {
        ActHome home = TestScreens.launch(ActHome.class);
        TestScreens.click(home, R.id.linear_single_line);
        ActSingleLineCategoryList categories = TestScreens.next(home, ActSingleLineCategoryList.class);
        final GridView grid = categories.findViewById(R.id.gridOneLineCategory);
        // The grid gets its adapter only once the categories arrive from the server, so the test
        // waits for it.
        TestScreens.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getCount());
        String[] names = {"Tenses (काल)", "Spoken English (बोलचाल की अंग्रेज़ी)", "Daily Vocabulary (दैनिक शब्दावली)",
                "Idioms and Phrases (मुहावरे और वाक्यांश)"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.txtCapsuleCategoryName)).getText().toString());
        }
        // Clicks position 2, which is the third name, "Daily Vocabulary"; settle lets the click
        // start the next screen.
        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
        TestScreens.settle();
        // The click stores the selected category's name under this preference key; the empty
        // default makes a missing write fail the assert.
        assertEquals(names[2], PreferenceConnector.readString(RuntimeEnvironment.getApplication(), "TAG_ONE_LINE_SELECTED_CATEGORY", ""));
        ActOneLineSubCategoryList lists = TestScreens.next(categories, ActOneLineSubCategoryList.class);

        // That category has 6 lists, and the first one is "Fruits".
        ActSingleLine screen = openFirstList(lists, 6).get();
        assertEquals("Fruits (फल)", TestScreens.text(screen, R.id.txtSingleLineName));
        RecyclerView words = TestScreens.rows(screen, R.id.recyclerSingleLine, 7);
        assertEquals(7, words.getAdapter().getItemCount());
        assertEquals("Apple - सेब", word(words, 0));
        // Tapping row 1's speaker speaks that row's full text, "Mango - आम", through the most
        // recent TextToSpeech instance.
        TestScreens.tapRow(words, 1, R.id.imgSpeaker);
        assertEquals("Mango - आम", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void courseOneLineTab_showsWords_destroyShutsSpeechDown() {
        ActExpandableCategoryList[] course = new ActExpandableCategoryList[1];
        RecyclerView categories = ActExpandableCategoryListTest.openCourse(course);
        ActExpandableCategoryListTest.tapSubTab(categories, 0, "OneLine");
        ActOneLineSubCategoryList lists = TestScreens.next(course[0], ActOneLineSubCategoryList.class);

        // The course's first category holds a single one-line list, hence the count of 1.
        ActivityController<ActSingleLine> controller = openFirstList(lists, 1);
        assertEquals("Time Words (समय सूचक शब्द)", TestScreens.text(controller.get(), R.id.txtSingleLineName));
        RecyclerView words = TestScreens.rows(controller.get(), R.id.recyclerSingleLine, 7);
        assertEquals("Yesterday - बीता हुआ कल", word(words, 0));
        // Position 6 is the last of the 7 rows.
        assertEquals("Soon - जल्दी ही", word(words, 6));

        // The latest TextToSpeech instance is the one the words screen created; it must be running
        // before the screen is destroyed.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertFalse(shadowOf(tts).isShutdown());
        // The controller goes through pause and stop before destroy, like a real finish; shutdown
        // is expected only at the end.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }
}
