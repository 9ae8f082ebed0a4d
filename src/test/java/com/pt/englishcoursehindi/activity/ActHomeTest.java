/*
 * Drives the home screen under Robolectric and checks what it builds from the category answer it
 * loads on launch: nine rows in answer order, the screen each row opens, the four cards' target
 * screens, the offline path, and how later answers passed straight to callBackAIOKHttpResonse
 * change the rows. Each test launches a fresh ActHome through TestScreens and waits for the nine
 * rows. It then taps a row or card and reads the next started Intent, or the preference values
 * that the tap wrote.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActHomeTest extends ContentServerTest {

    /**
     * Reads a string the screen under test saved through PreferenceConnector, giving null when the
     * key was never written, so an assertion fails plainly if a tap skipped saving its value.
     */
    private static String pref(String key) {
        return PreferenceConnector.readString(RuntimeEnvironment.getApplication(), key, null);
    }

    @Test
    public void rowsShowInServerOrder_onlySeenShow() {
        ActHome home = TestScreens.launch(ActHome.class);
        // Waits until the adapter holds nine rows before any row is bound; rows 0 and 8 are then
        // the first and last categories of the launch answer.
        RecyclerView rows = TestScreens.rows(home, R.id.recyclerHomeContent, 9);
        assertEquals(9, rows.getAdapter().getItemCount());
        View first = TestScreens.boundRow(rows, 0);
        assertEquals("Tenses (काल)", ((TextView) first.findViewById(R.id.txtHeaderHome)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.cardHomeContentItem).getVisibility());
        View last = TestScreens.boundRow(rows, 8);
        assertEquals("Letter Writing (पत्र लेखन)", ((TextView) last.findViewById(R.id.txtHeaderHome)).getText().toString());
        // The last category keeps its place in the adapter but its card is GONE, so a hidden
        // category still counts toward the nine items.
        assertEquals(View.GONE, last.findViewById(R.id.cardHomeContentItem).getVisibility());
    }

    @Test
    public void rowsOpenTheScreenOfTheirDefaultTab() {
        ActHome home = TestScreens.launch(ActHome.class);
        RecyclerView rows = TestScreens.rows(home, R.id.recyclerHomeContent, 9);

        // Rows 0, 2, 4 and 6 reach four different screens. Three of them carry a five-item list as
        // a Serializable extra, and the category's display name is saved to preferences under a
        // key that differs per screen.
        TestScreens.tapRow(rows, 0, R.id.cardHomeContentItem);
        Intent quiz = TestScreens.nextIntent(home, SubCategoryList.class);
        assertEquals(5, ((ArrayList<?>) quiz.getSerializableExtra("GET_SUB_CATEGORY_LIST")).size());
        assertEquals("Tenses (काल)", pref("category_name"));

        TestScreens.tapRow(rows, 2, R.id.cardHomeContentItem);
        // A capsule row sends only its category id, as the string "3", rather than a list of
        // capsules.
        assertEquals("3", TestScreens.nextIntent(home, CapsuleListOld.class).getStringExtra("GET_CAPSULE_CATEGORY_ID"));
        assertEquals("Grammar Notes (व्याकरण नोट्स)", pref("tag_capsule_category_name"));

        TestScreens.tapRow(rows, 4, R.id.cardHomeContentItem);
        Intent mocks = TestScreens.nextIntent(home, ActMockSubCategoryList.class);
        assertEquals(5, ((ArrayList<?>) mocks.getSerializableExtra("TAG_MOCK_SUBCATEGORY_LIST")).size());

        TestScreens.tapRow(rows, 6, R.id.cardHomeContentItem);
        Intent oneLine = TestScreens.nextIntent(home, ActOneLineSubCategoryList.class);
        assertEquals(5, ((ArrayList<?>) oneLine.getSerializableExtra("TAG_ONE_LINE_SUBCATEGORY_LIST")).size());
        assertEquals("Daily Vocabulary (दैनिक शब्दावली)", pref("TAG_ONE_LINE_SELECTED_CATEGORY"));
    }

    @Test
    public void cardsOpenTheCategoryScreens() {
        ActHome home = TestScreens.launch(ActHome.class);
        TestScreens.click(home, R.id.card_view_quiz_inner);
        TestScreens.nextIntent(home, ActExpandableCategoryList.class);
        TestScreens.click(home, R.id.card_view_capsule);
        TestScreens.nextIntent(home, ActCapsuleCategoryList.class);
        TestScreens.click(home, R.id.card_view_mock_test);
        TestScreens.nextIntent(home, ActMockCategoryList.class);
        TestScreens.click(home, R.id.linear_single_line);
        TestScreens.nextIntent(home, ActSingleLineCategoryList.class);
    }

    @Test
    public void offline_showsTheSnackbarAndSendsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network set to null before launch, the screen finds no connection, shows
        // the snackbar text and never sets an adapter, so the list stays empty.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActHome home = TestScreens.launch(ActHome.class);
        TestScreens.settle();
        assertNotNull(TestScreens.viewWithText(home.getWindow().getDecorView(), "Internet Connection Unavailable.."));
        assertNull(((RecyclerView) home.findViewById(R.id.recyclerHomeContent)).getAdapter());
    }

    @Test
    public void answerWithoutResultYes_changesNoRows() {
        ActHome home = TestScreens.launch(ActHome.class);
        RecyclerView rows = TestScreens.rows(home, R.id.recyclerHomeContent, 9);
        RecyclerView.Adapter shown = rows.getAdapter();
        // An answer whose RESULT is NO is ignored even though it carries a category entry: the
        // very same adapter object stays in place with its nine rows.
        home.callBackAIOKHttpResonse("{\"RESULT\":\"NO\",\"Message\":\"none\",\"Data\":{\"category\":[{}]}}");
        assertSame(shown, rows.getAdapter());
        assertEquals(9, shown.getItemCount());
    }

    @Test
    public void categoriesWithoutTheirArray_stillGetRows() {
        ActHome home = TestScreens.launch(ActHome.class);
        RecyclerView rows = TestScreens.rows(home, R.id.recyclerHomeContent, 9);
        // These fields are shared by three extra categories, each finished with a different
        // default_tab and none carrying any item list, yet each still adds a row: 9 + 3 = 12.
        String common = "\"sequence\":\"1\",\"category_id\":\"20\",\"seen\":\"show\",\"status\":\"1\",\"default_tab\":";
        home.callBackAIOKHttpResonse("{\"RESULT\":\"YES\",\"Message\":\"ok\",\"Data\":{\"category\":["
                + "{" + common + "\"quiz\"},{" + common + "\"capsule\"},{" + common + "\"oneline\"}]}}");
        assertEquals(12, rows.getAdapter().getItemCount());
    }
}
