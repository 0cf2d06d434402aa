/*
 * Drives NewWorkShiftActivity through its real pickers and fields, then reads the saved row back
 * to check paid hours, the break, the per-shift overtime tiers, and the money and flag columns.
 * Other cases cover a single overtime tier against overtime of a different type, picked times
 * landing on whole minutes, and an end date before the start being refused with a toast and no
 * row. setTime and type are shared helpers, and EditShiftTest reuses setTime.
 */
package com.ixneno.workshift.tracker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixneno.workshift.tracker.Activity.NewWorkShiftActivity;
import com.ixneno.workshift.tracker.Activity.WorkShiftMainActivity;
import com.ixneno.workshift.tracker.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.ixneno.workshift.tracker.Screens.confirm;
import static com.ixneno.workshift.tracker.Screens.latestDialog;
import static com.ixneno.workshift.tracker.Screens.open;
import static com.ixneno.workshift.tracker.Screens.rows;
import static com.ixneno.workshift.tracker.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shift form saves a new row; an end before the start is refused. */
@RunWith(RobolectricTestRunner.class)
public class NewShiftTest {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Clicks a time button, sets the picker that opens, and confirms it, which runs the form's
     * OnTimeSetListener as a user tap would.
     */
    static void setTime(NewWorkShiftActivity form, int button, int hour, int minute) {
        form.findViewById(button).performClick();
        TimePickerDialog picker = latestDialog(TimePickerDialog.class);
        picker.updateTime(hour, minute);
        confirm(picker);
    }

    static void type(NewWorkShiftActivity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    @Test
    public void savesHoursMoneyFieldsAndShiftOvertimeTiers() {
        // Uses thresholds of 8 and 9.5 hours with the second tier turned on.
        prefs.edit().putBoolean("overtime", true).putString("ovrtime_type", "Shift").putString("starting_after_hour", "8")
                .putBoolean("second_overtime", true).putString("starting_after_hour_second", "9.5").commit();
        NewWorkShiftActivity form = open(NewWorkShiftActivity.class);
        setTime(form, R.id.starttime, 9, 0);
        // 9:00 to 19:30 less a 30 minute break is 10 paid hours. Of these, 1.5 fall between 8 and
        // 9.5 (tier A) and 0.5 fall past 9.5 (tier B).
        setTime(form, R.id.endtime, 19, 30);
        type(form, R.id.breakminute, "30");
        type(form, R.id.expenses, "12.5");
        type(form, R.id.sales, "200");
        type(form, R.id.tips, "15");
        type(form, R.id.mileage, "30");
        type(form, R.id.notes, "inventory");
        ((CheckBox) form.findViewById(R.id.paid)).setChecked(true);
        form.findViewById(R.id.save).performClick();
        assertTrue(form.isFinishing());

        Cursor row = rows();
        assertEquals(1, row.getCount());
        assertEquals(10.0, row.getDouble(row.getColumnIndex("hourPaid")), 0);
        assertEquals(0.5, row.getDouble(row.getColumnIndex("breakInHour")), 0);
        assertEquals(1.5, row.getDouble(row.getColumnIndex("shift_overtimeA")), 0);
        assertEquals(0.5, row.getDouble(row.getColumnIndex("shift_overtimeB")), 0);
        assertEquals(12.5, row.getDouble(row.getColumnIndex("expenses")), 0);
        assertEquals(200, row.getDouble(row.getColumnIndex("sales")), 0);
        assertEquals(15, row.getDouble(row.getColumnIndex("Tips")), 0);
        assertEquals(30, row.getDouble(row.getColumnIndex("mileage")), 0);
        // The checked paid box stores databaseYesValue, which reads "YES" here, and the unchecked
        // holiday box stores "NO".
        assertEquals("YES", row.getString(row.getColumnIndex("paid")));
        assertEquals("NO", row.getString(row.getColumnIndex("holidayPay")));
        assertEquals("inventory", row.getString(row.getColumnIndex("notes")));
    }

    @Test
    public void oneTierTakesEveryHourPastItsThresholdAndOvertimeOffTakesNone() {
        prefs.edit().putBoolean("overtime", true).putString("ovrtime_type", "Shift").putString("starting_after_hour", "8").commit();
        NewWorkShiftActivity form = open(NewWorkShiftActivity.class);
        setTime(form, R.id.starttime, 8, 0);
        // 8:00 to 19:00 with no break is 11 hours, and the single tier past 8 takes 3 of them.
        setTime(form, R.id.endtime, 19, 0);
        form.findViewById(R.id.save).performClick();

        // With the type set to Week the per-shift tiers are off, so the second row stores 0
        // overtime while its paid hours stay at 11.
        prefs.edit().putString("ovrtime_type", "Week").commit();
        form = open(NewWorkShiftActivity.class);
        setTime(form, R.id.starttime, 8, 0);
        setTime(form, R.id.endtime, 19, 0);
        form.findViewById(R.id.save).performClick();

        // The assertions take the first row as the Shift-type save and the next row as the
        // Week-type save.
        Cursor row = rows();
        assertEquals(2, row.getCount());
        assertEquals(3.0, row.getDouble(row.getColumnIndex("shift_overtimeA")), 0);
        assertEquals(0.0, row.getDouble(row.getColumnIndex("shift_overtimeB")), 0);
        row.moveToNext();
        assertEquals(11.0, row.getDouble(row.getColumnIndex("hourPaid")), 0);
        assertEquals(0.0, row.getDouble(row.getColumnIndex("shift_overtimeA")), 0);
    }

    @Test
    public void pickedTimesAreStoredAsWholeMinutes() {
        // Goes through the main screen so the form receives the same intent that a user tap sends.
        WorkShiftMainActivity main = open(WorkShiftMainActivity.class);
        main.findViewById(R.id.addshift).performClick();
        NewWorkShiftActivity form = open(NewWorkShiftActivity.class, started(main, NewWorkShiftActivity.class));
        setTime(form, R.id.starttime, 7, 0);
        setTime(form, R.id.endtime, 19, 15);
        form.findViewById(R.id.save).performClick();

        Cursor row = rows();
        // The calendars started at now, and the time picker zeroes the seconds and milliseconds,
        // so both stored instants divide evenly into minutes.
        assertEquals(0, row.getLong(row.getColumnIndex("shiftstart")) % 60000);
        assertEquals(0, row.getLong(row.getColumnIndex("shiftend")) % 60000);
    }

    @Test
    public void endBeforeStartIsRefusedAndAddsNoRow() {
        NewWorkShiftActivity form = open(NewWorkShiftActivity.class);
        setTime(form, R.id.starttime, 9, 0);
        setTime(form, R.id.endtime, 17, 0);
        // Start and end stay at 9:00 and 17:00 today. Moving the end date to yesterday puts the
        // end before the start, even though its clock time is later.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        form.findViewById(R.id.enddate).performClick();
        DatePickerDialog picker = latestDialog(DatePickerDialog.class);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        confirm(picker);
        // The end button must show the new date, which shows the date listener ran before save.
        assertEquals(AppConstants.getFormattedDate(yesterday.getTimeInMillis(), AppConstants.FORMAT_DATE_FORMAT),
                ((Button) form.findViewById(R.id.enddate)).getText().toString());
        form.findViewById(R.id.save).performClick();
        assertEquals("End time should greater then start time", ShadowToast.getTextOfLatestToast());
        // The form stays open and nothing is written.
        assertFalse(form.isFinishing());
        assertEquals(0, rows().getCount());
    }
}
