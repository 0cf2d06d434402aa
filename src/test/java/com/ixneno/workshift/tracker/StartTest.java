/*
 * Robolectric test of the start-up path: the splash screen waits for its timer, then opens the
 * disclosure until its terms are accepted, and goes straight to the main screen on later starts.
 */
package com.ixneno.workshift.tracker;

import com.ixneno.workshift.tracker.Activity.WorkShiftDisclosureActivity;
import com.ixneno.workshift.tracker.Activity.WorkShiftMainActivity;
import com.ixneno.workshift.tracker.Activity.WorkShiftSplashActivity;
import com.ixneno.workshift.tracker.utils.WorkShiftAppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixneno.workshift.tracker.Screens.open;
import static com.ixneno.workshift.tracker.Screens.started;
import static com.ixneno.workshift.tracker.Screens.waitSeconds;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, the disclosure until it is accepted, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsDisclosureAndLaterStartsGoStraightToMain() {
        WorkShiftSplashActivity splash = open(WorkShiftSplashActivity.class);
        // Nothing is started until the splash timer runs on the main looper.
        assertNull("splash waits for its timer", shadowOf(splash).getNextStartedActivity());
        // Three seconds of looper time pass the splash delay, so the splash starts the next screen
        // and finishes.
        waitSeconds(3);
        assertTrue(splash.isFinishing());
        WorkShiftDisclosureActivity disclosure = open(WorkShiftDisclosureActivity.class,
                started(splash, WorkShiftDisclosureActivity.class));
        assertFalse(WorkShiftAppPref.IsTermsAccept(disclosure));

        // Accepting stores the terms flag, finishes the disclosure and starts the main screen.
        disclosure.findViewById(R.id.accept).performClick();
        assertTrue(WorkShiftAppPref.IsTermsAccept(disclosure));
        assertTrue(disclosure.isFinishing());
        open(WorkShiftMainActivity.class, started(disclosure, WorkShiftMainActivity.class));

        // With the flag now stored, a new splash starts the main screen instead of the disclosure.
        WorkShiftSplashActivity later = open(WorkShiftSplashActivity.class);
        waitSeconds(3);
        started(later, WorkShiftMainActivity.class);
    }
}
