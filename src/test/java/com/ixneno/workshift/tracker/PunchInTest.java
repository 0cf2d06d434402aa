/*
 * Robolectric tests that drive the punch-in screen through its buttons, menu and dialogs, then
 * check what it leaves in the default preferences (read through WorkShiftAppPref) and in the shift
 * table. The first test shows that a second instance of the screen restores the notes and a
 * running break from those preferences. It then shows that punching out clears the punch and hands
 * its start time, break and notes to the shift form, which stores one row. The second test sets
 * the start time and break total by dialog, abandons a break and cancels the punch, so no row is
 * stored.
 */
package com.ixneno.workshift.tracker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneno.workshift.tracker.Activity.NewWorkShiftActivity;
import com.ixneno.workshift.tracker.Activity.PunchInWorkShiftActivity;
import com.ixneno.workshift.tracker.utils.WorkShiftAppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static com.ixneno.workshift.tracker.Screens.confirm;
import static com.ixneno.workshift.tracker.Screens.latestDialog;
import static com.ixneno.workshift.tracker.Screens.open;
import static com.ixneno.workshift.tracker.Screens.rows;
import static com.ixneno.workshift.tracker.Screens.started;
import static com.ixneno.workshift.tracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Punch in, breaks, notes, cancel, punch out into the shift form. */
@RunWith(RobolectricTestRunner.class)
public class PunchInTest {
    /**
     * The state under test lives here, so each assertion reads it back through the same
     * WorkShiftAppPref getters the screen uses.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void breakAndNotesSurviveReopeningAndPunchOutSavesTheShift() {
        PunchInWorkShiftActivity punch = open(PunchInWorkShiftActivity.class);
        // Opening the screen records a punch start, so a positive value proves a punch is active
        // before anything is clicked.
        long start = WorkShiftAppPref.getPunchStartTime(prefs);
        assertTrue(start > 0);
        ((EditText) punch.findViewById(R.id.notes)).setText("closing shift");
        // Starting a break swaps in the save-break button, which the reopened screen must show
        // again.
        punch.findViewById(R.id.startbreak).performClick();
        assertEquals(View.VISIBLE, punch.findViewById(R.id.savebreak).getVisibility());
        // the break has run for 20 minutes when the screen is opened again
        WorkShiftAppPref.setPunchBreakStartTime(punch, System.currentTimeMillis() - 20 * 60000);

        // A fresh instance of the screen, built only from what the first instance stored.
        PunchInWorkShiftActivity again = open(PunchInWorkShiftActivity.class);
        assertEquals("closing shift", ((EditText) again.findViewById(R.id.notes)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.closeBreak).getVisibility());
        // Saving adds the break's elapsed time, about 20 minutes from the back-dated start, to the
        // break total and ends the break.
        again.findViewById(R.id.savebreak).performClick();
        // the seconds that pass while the screen reopens may show in the second decimal
        String breakTotal = text(again, R.id.breaktotal);
        assertTrue(breakTotal, breakTotal.endsWith(" m"));
        // Cuts the trailing " m" and parses the rest: for example "20.02 m" gives 20.02, within
        // 0.5 of 20.
        assertEquals(20, Double.parseDouble(breakTotal.substring(0, breakTotal.length() - 2)), 0.5);
        assertEquals(View.VISIBLE, again.findViewById(R.id.startbreak).getVisibility());

        // Punching out resets the stored start time to 0 and the notes to empty, and starts the
        // shift form.
        again.findViewById(R.id.punchout).performClick();
        assertEquals(0, WorkShiftAppPref.getPunchStartTime(prefs));
        assertEquals("", WorkShiftAppPref.getPunchNotes(prefs));
        // The form is built from the intent that punch-out started, so the punch data it saves
        // comes only from that intent.
        NewWorkShiftActivity form = open(NewWorkShiftActivity.class, started(again, NewWorkShiftActivity.class));
        form.findViewById(R.id.save).performClick();

        Cursor row = rows();
        assertEquals(1, row.getCount());
        // The row keeps the exact millisecond start recorded when the punch began.
        assertEquals(start, row.getLong(row.getColumnIndex("shiftstart")));
        // The break is stored in whole minutes: 20, not 20.02.
        assertEquals(20, row.getLong(row.getColumnIndex("breakInMinute")));
        assertEquals("closing shift", row.getString(row.getColumnIndex("notes")));
    }

    @Test
    public void startTimeBreakTotalDiscardAndCancel() {
        PunchInWorkShiftActivity punch = open(PunchInWorkShiftActivity.class);
        // The edit-time button opens a time picker; confirming it runs its listener from the main
        // looper.
        punch.findViewById(R.id.edittime).performClick();
        TimePickerDialog picker = latestDialog(TimePickerDialog.class);
        picker.updateTime(7, 5);
        confirm(picker);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(WorkShiftAppPref.getPunchStartTime(prefs));
        // Only the hour of the stored start is checked here; the label below also checks the
        // minutes in 12-hour form.
        assertEquals(7, start.get(Calendar.HOUR_OF_DAY));
        assertTrue(((TextView) punch.findViewById(R.id.shiftstarttime)).getText().toString().startsWith("7:05 AM"));

        punch.findViewById(R.id.editbreaktotal).performClick();
        Dialog minutes = latestDialog(Dialog.class);
        ((EditText) minutes.findViewById(R.id.minuteBreak)).setText("90");
        minutes.findViewById(R.id.submit).performClick();
        assertEquals(90 * 60000, WorkShiftAppPref.getPunchBreakTotal(prefs));
        assertEquals("1 h 30 m", ((TextView) punch.findViewById(R.id.breaktotal)).getText().toString());

        // Closing a break rather than saving it clears the break start and leaves the 90-minute
        // total untouched.
        punch.findViewById(R.id.startbreak).performClick();
        punch.findViewById(R.id.closeBreak).performClick();
        assertEquals(0, WorkShiftAppPref.getPunchBreakstartTime(prefs));
        assertEquals(90 * 60000, WorkShiftAppPref.getPunchBreakTotal(prefs));

        // Cancelling from the menu needs the alert's confirmation; only then does the screen
        // finish, reset the start time, break total and schedule flag, and store no row.
        shadowOf(punch).clickMenuItem(R.id.cancel_punch);
        confirm(latestDialog(AlertDialog.class));
        assertTrue(punch.isFinishing());
        assertEquals(0, WorkShiftAppPref.getPunchStartTime(prefs));
        assertEquals(0, WorkShiftAppPref.getPunchBreakTotal(prefs));
        assertFalse(WorkShiftAppPref.getpunchSheduleStart(prefs));
        assertEquals(0, rows().getCount());
    }
}
