/*
 * Checks every tile of the launch screen in one pass. Two tiles open app screens, and the rest
 * start view or chooser Intents whose data the test reads back. It also checks that the ad
 * headline is filled and that back asks before exiting. Each click is expected to start exactly
 * one activity, which clickTile takes from the shadow's queue in click order.
 */
package com.pt.englishcoursehindi.activity;

import android.app.Dialog;
import android.content.Intent;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActLaunchTest {

    /**
     * Clicks a tile and pops the Intent it started. Popping consumes the queue, so each call sees
     * only its own click's Intent.
     */
    private Intent clickTile(ActLaunch launch, int id) {
        TestScreens.click(launch, id);
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreensAndLinks_adFills_backAsksBeforeExit() {
        ActLaunch launch = TestScreens.launch(ActLaunch.class);

        TestScreens.click(launch, R.id.linear_dictionary);
        TestScreens.nextIntent(launch, ActExpandableCategoryList.class);
        TestScreens.click(launch, R.id.linear_share_us);
        TestScreens.nextIntent(launch, ActLaunchGame.class);
        assertEquals("https://www.facebook.com/ExamplePage/", clickTile(launch, R.id.linear_like_us).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                clickTile(launch, R.id.linear_more_apps).getDataString());
        // Contact opens a chooser that wraps an ACTION_SEND Intent, read back from EXTRA_INTENT.
        Intent chooser = clickTile(launch, R.id.linear_contact_us);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("market://details?id=com.pt.englishcoursehindi", clickTile(launch, R.id.linearVisitWebsite).getDataString());
        assertEquals("http://app-site.example", clickTile(launch, R.id.linear_visitwebsite1).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=net.dcrowd.hindidictionary",
                clickTile(launch, R.id.linear_games).getDataString());

        assertEquals("Sample ad 1", TestScreens.text(launch, R.id.ad_headline));

        // The first back press only shows the exit dialog and keeps the activity alive, and cancel
        // dismisses it. A second back press shows the dialog again, and only its exit button
        // finishes the screen.
        launch.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(launch.isFinishing());
        exit.findViewById(R.id.btnCancel).performClick();
        assertFalse(exit.isShowing());

        launch.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(launch.isFinishing());
    }
}
