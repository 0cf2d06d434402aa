/*
 * Opens the main screen, clicks each of its four buttons and checks the intent that was started.
 * It then opens the target screen with that intent, so a crash while the screen starts fails the
 * test. The add button's intent must carry isfromPunchShift set to false, and settings must be
 * started for a result with SETTING_CODE_MAIN.
 */
package com.ixneno.workshift.tracker;

import android.content.Intent;

import com.ixneno.workshift.tracker.Activity.NewWorkShiftActivity;
import com.ixneno.workshift.tracker.Activity.PunchInWorkShiftActivity;
import com.ixneno.workshift.tracker.Activity.ViewWorkShiftActivity;
import com.ixneno.workshift.tracker.Activity.WorkShiftMainActivity;
import com.ixneno.workshift.tracker.Activity.WorkShiftSettingsActivity;
import com.ixneno.workshift.tracker.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.ixneno.workshift.tracker.Screens.open;
import static com.ixneno.workshift.tracker.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each main-screen button opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void eachButtonOpensItsScreen() {
        WorkShiftMainActivity main = open(WorkShiftMainActivity.class);

        main.findViewById(R.id.punchshift).performClick();
        open(PunchInWorkShiftActivity.class, started(main, PunchInWorkShiftActivity.class));

        main.findViewById(R.id.addshift).performClick();
        Intent add = started(main, NewWorkShiftActivity.class);
        // hasExtra together with a default of true shows that the false comes from the extra
        // itself and not from a missing key.
        assertTrue(add.hasExtra(main.getString(R.string.isfromPunchShift)));
        assertFalse(add.getBooleanExtra(main.getString(R.string.isfromPunchShift), true));
        open(NewWorkShiftActivity.class, add);

        main.findViewById(R.id.viewshift).performClick();
        open(ViewWorkShiftActivity.class, started(main, ViewWorkShiftActivity.class));

        main.findViewById(R.id.setting).performClick();
        // Settings is started for a result, so its intent is read from the for-result queue
        // instead of as a plain start.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AppConstants.SETTING_CODE_MAIN, settings.requestCode);
        assertEquals(WorkShiftSettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        open(WorkShiftSettingsActivity.class, settings.intent);
    }
}
