/*
 * Checks that the info menu item on each screen starts the help screen on that screen's asset
 * page, including each settings sub-page chosen through the INTENT_KEY extra. assertHelp clicks
 * the menu, opens the started WorkShiftUserInfoActivity, and compares the WebView's last loaded
 * URL. It then opens the asset itself, so a page missing from the assets fails the test.
 */
package com.ixneno.workshift.tracker;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ixneno.workshift.tracker.Activity.PunchInWorkShiftActivity;
import com.ixneno.workshift.tracker.Activity.ViewWorkShiftActivity;
import com.ixneno.workshift.tracker.Activity.WorkShiftSettingsActivity;
import com.ixneno.workshift.tracker.Activity.WorkShiftUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixneno.workshift.tracker.Screens.open;
import static com.ixneno.workshift.tracker.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each screen's info menu opens its page in the help screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    static void assertHelp(Activity screen, String page) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.userinfo);
        WorkShiftUserInfoActivity help = open(WorkShiftUserInfoActivity.class, started(screen, WorkShiftUserInfoActivity.class));
        assertEquals("file:///android_asset/" + page, shadowOf((WebView) help.findViewById(R.id.userInfo)).getLastLoadedUrl());
        help.getAssets().open(page).close();
    }

    static Activity settingsPage(String key) {
        // Each settings sub-page is opened through the INTENT_KEY extra, with its section name as
        // the value.
        return open(WorkShiftSettingsActivity.class, new Intent().putExtra("INTENT_KEY", key));
    }

    @Test
    public void eachScreenOpensItsOwnPage() throws Exception {
        assertHelp(open(PunchInWorkShiftActivity.class), "punchshift.html");
        assertHelp(open(ViewWorkShiftActivity.class), "shiftdetails.html");
        assertHelp(open(WorkShiftSettingsActivity.class), "settings.html");
        assertHelp(settingsPage("Tracking"), "tracking.html");
        assertHelp(settingsPage("Wages"), "wages.html");
        assertHelp(settingsPage("Overtime"), "overtime.html");
        assertHelp(settingsPage("Premium Hours"), "premiumhours.html");
    }
}
