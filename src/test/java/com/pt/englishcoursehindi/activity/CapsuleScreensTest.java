/*
 * Reaches the capsule reader CapsuleWebview by three routes and checks that it shows the expected
 * capsule and that previous and next stop at the ends of the list. The expected name and HTML are
 * read from stubs/server/content.json on each check, so the assertions follow that file rather
 * than copies kept in the test. The course route reuses the openCourse and tapSubTab helpers from
 * ActExpandableCategoryListTest.
 */
package com.pt.englishcoursehindi.activity;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pt.englishcoursehindi.ContentServerTest;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.TestScreens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The three ways to a capsule: the home card, a home capsule row and the course's notes sub-tab. */
@RunWith(RobolectricTestRunner.class)
public class CapsuleScreensTest extends ContentServerTest {

    private static final String GRAMMAR = "Grammar Notes (व्याकरण नोट्स)";

    /** Waits until the screen shows this capsule (content.json's name and HTML). */
    private static void assertShows(CapsuleWebview screen, String capsuleId) throws Exception {
        // Searches every category's capsules for the id, and a later match overwrites an earlier
        // one. An unknown id leaves capsule null, so the getString call below ends the test with a
        // NullPointerException.
        JSONArray categories = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/content.json")),
                StandardCharsets.UTF_8)).getJSONArray("categories");
        JSONObject capsule = null;
        for (int i = 0; i < categories.length(); i++) {
            JSONArray capsules = categories.getJSONObject(i).getJSONArray("capsules");
            for (int j = 0; j < capsules.length(); j++) {
                if (capsules.getJSONObject(j).getString("id").equals(capsuleId)) {
                    capsule = capsules.getJSONObject(j);
                }
            }
        }
        final String content = capsule.getString("content");
        final ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webViewCapsule));
        // Waits until the latest loadDataWithBaseURL call carries exactly this capsule's HTML, so
        // an earlier load of another capsule cannot satisfy it. Only then are the MIME type and
        // the title checked.
        TestScreens.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null
                && web.getLastLoadDataWithBaseURL().data.equals(content));
        assertEquals("text/html; charset=utf-8", web.getLastLoadDataWithBaseURL().mimeType);
        assertEquals(capsule.getString("name"), TestScreens.text(screen, R.id.txtCapsuleName));
    }

    @Test
    public void homeCard_categoryThenCapsule_previousAtFirstDoesNothing_nextShowsFollowing() throws Exception {
        ActHome home = TestScreens.launch(ActHome.class);
        TestScreens.click(home, R.id.card_view_capsule);
        ActCapsuleCategoryList categories = TestScreens.next(home, ActCapsuleCategoryList.class);
        final ListView list = categories.findViewById(R.id.listCapsuleCategory);
        TestScreens.idleUntil(() -> list.getAdapter() != null);
        // categories 1, 2, 3, 4 and 9 have capsules
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(GRAMMAR, ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.txtCapsuleCategoryName)).getText().toString());
        // Position 2 of the five capsule categories is the grammar one, matched by name above
        // before it is clicked.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        TestScreens.settle();

        CapsuleList capsules = TestScreens.next(categories, CapsuleList.class);
        assertEquals(GRAMMAR, TestScreens.text(capsules, R.id.txtShowCategoryCapsuleName));
        RecyclerView rows = TestScreens.rows(capsules, R.id.recyclerCapsuleList, 6);
        TestScreens.tapRow(rows, 0, R.id.cardCapsuleCategoryItem);

        CapsuleWebview content = TestScreens.next(capsules, CapsuleWebview.class);
        assertShows(content, "204");
        // Previous on the first capsule (204) changes nothing, so the following next shows 205
        // rather than 204.
        TestScreens.click(content, R.id.btnCapsulePrevious);
        TestScreens.click(content, R.id.btnCapsuleNext);
        assertShows(content, "205");
    }

    @Test
    public void homeCapsuleRow_listsItsCapsules_tapShowsTheCapsule() throws Exception {
        ActHome home = TestScreens.launch(ActHome.class);
        // Home row 2 opens CapsuleListOld, whose five rows have no ad row, so row 1 is the second
        // capsule, 205.
        TestScreens.tapRow(TestScreens.rows(home, R.id.recyclerHomeContent, 9), 2, R.id.cardHomeContentItem);
        CapsuleListOld capsules = TestScreens.next(home, CapsuleListOld.class);
        assertEquals(GRAMMAR, TestScreens.text(capsules, R.id.txtShowCategoryCapsuleName));
        RecyclerView rows = TestScreens.rows(capsules, R.id.recyclerCapsuleList, 5);
        assertEquals(5, rows.getAdapter().getItemCount());
        TestScreens.tapRow(rows, 1, R.id.cardCapsuleCategoryItem);
        assertShows(TestScreens.next(capsules, CapsuleWebview.class), "205");
    }

    @Test
    public void courseNotesSubTab_rowAfterAdShowsItsCapsule_nextAtLastDoesNothing() throws Exception {
        ActExpandableCategoryList[] course = new ActExpandableCategoryList[1];
        RecyclerView categories = ActExpandableCategoryListTest.openCourse(course);
        ActExpandableCategoryListTest.tapSubTab(categories, 2, "Concept or Notes");
        CapsuleList capsules = TestScreens.next(course[0], CapsuleList.class);
        // Row 5 comes after the ad row at position 4 and maps to capsule index 4, the last one,
        // 208. Next therefore does nothing, and previous then shows 207.
        TestScreens.tapRow(TestScreens.rows(capsules, R.id.recyclerCapsuleList, 6), 5, R.id.cardCapsuleCategoryItem);
        CapsuleWebview content = TestScreens.next(capsules, CapsuleWebview.class);
        assertShows(content, "208");
        TestScreens.click(content, R.id.btnCapsuleNext);
        TestScreens.click(content, R.id.btnCapsulePrevious);
        assertShows(content, "207");
    }
}
