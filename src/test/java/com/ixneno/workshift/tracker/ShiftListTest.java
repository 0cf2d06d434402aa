/*
 * Robolectric tests for the shift list's range tabs, previous and next buttons, swipes, date
 * picker, column sorting and settings menu. Shifts go straight into the table through
 * Screens.addShift, then the list is opened. shownNotes lays the list out and reads each row's
 * notes, which tells which shifts the current range holds. The tab positions used are 0 for all
 * shifts, 1 for the pay period, 2 for the week, 3 for the month and 4 for the year. The pay period
 * tab only works once a period start and length are stored.
 */
package com.ixneno.workshift.tracker;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.widget.Button;

import com.ixneno.workshift.tracker.Activity.ViewWorkShiftActivity;
import com.ixneno.workshift.tracker.Activity.WorkShiftSettingsActivity;
import com.ixneno.workshift.tracker.utils.AppConstants;
import com.ixneno.workshift.tracker.utils.WorkShiftAppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import static com.ixneno.workshift.tracker.Screens.addShift;
import static com.ixneno.workshift.tracker.Screens.confirm;
import static com.ixneno.workshift.tracker.Screens.latestDialog;
import static com.ixneno.workshift.tracker.Screens.open;
import static com.ixneno.workshift.tracker.Screens.shownNotes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The list's tabs, previous / next, fling, date picker and sorting. */
@RunWith(RobolectricTestRunner.class)
public class ShiftListTest {
    /**
     * The app's default preferences, which these tests change only through WorkShiftAppPref
     * setters.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Gives 9:00 today moved by the given amount; for example (DATE, -7) is 9:00 a week ago.
     * Seconds and milliseconds are kept from now.
     */
    static Calendar today(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(field, amount);
        return calendar;
    }

    /**
     * Selecting a tab switches the list to that range and reloads the rows.
     */
    static void tab(ViewWorkShiftActivity list, int position) {
        ((TabLayout) list.findViewById(R.id.slidinglayout)).getTabAt(position).select();
    }

    /**
     * Down, a midpoint move and up within 40 ms at the same height, so the gesture reads as a fast
     * horizontal fling from fromX to toX.
     */
    static void fling(ViewWorkShiftActivity list, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void tabsStepThroughWeeksMonthsYearsAndPayPeriods() throws Exception {
        // Value 6 makes weeks start on Sunday, so today and a week ago always fall in adjacent
        // weeks.
        WorkShiftAppPref.setWeekDayStart(RuntimeEnvironment.getApplication(), 6); // weeks start on Sunday
        addShift(today(Calendar.DATE, 0), 8, "today");
        addShift(today(Calendar.DATE, -7), 8, "last week");
        addShift(today(Calendar.MONTH, -1), 8, "last month");
        addShift(today(Calendar.YEAR, -1), 8, "last year");
        ViewWorkShiftActivity list = open(ViewWorkShiftActivity.class);
        // The list opens on all shifts, so all four stored shifts show.
        assertEquals(4, shownNotes(list).size());

        // The week tab starts on the week holding today.
        tab(list, 2);
        assertEquals(Collections.singletonList("today"), shownNotes(list));
        list.findViewById(R.id.prevdate).performClick();
        assertEquals(Collections.singletonList("last week"), shownNotes(list));
        list.findViewById(R.id.nextdate).performClick();
        assertEquals(Collections.singletonList("today"), shownNotes(list));
        // A rightward fling steps back one week, like the previous button.
        fling(list, 100, 700);                                           // rightwards: the week before
        assertEquals(Collections.singletonList("last week"), shownNotes(list));
        // A leftward fling is taken by the horizontal scroll view while it can still scroll right,
        // so the range stays put.
        fling(list, 700, 100);                                           // the table can still scroll right
        assertEquals(Collections.singletonList("last week"), shownNotes(list));
        // Scrolled to its end, the table lets the next leftward fling step forward a week.
        list.findViewById(R.id.scrollview).scrollTo(10000, 0);
        fling(list, 700, 100);
        assertEquals(Collections.singletonList("today"), shownNotes(list));

        tab(list, 3);
        list.findViewById(R.id.prevdate).performClick();
        assertEquals("last month", shownNotes(list).get(0));

        tab(list, 4);
        list.findViewById(R.id.prevdate).performClick();
        assertEquals("last year", shownNotes(list).get(0));
        // Picking today's date moves the year range back to the current year; "today" is the last
        // row because rows show in start order.
        list.findViewById(R.id.datepicker).performClick();
        DatePickerDialog picker = latestDialog(DatePickerDialog.class);
        Calendar now = Calendar.getInstance();
        picker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        confirm(picker);
        assertEquals("today", shownNotes(list).get(shownNotes(list).size() - 1));

        // pay periods of one week from a Sunday: no period set yet, then the one holding today
        tab(list, 1);
        // With no pay period stored, selecting the tab only shows this toast.
        assertEquals("Set Pay period date and length from settings", ShadowToast.getTextOfLatestToast());
        Calendar sunday = today(Calendar.DATE, 0);
        sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // The pay period starts on this week's Sunday and lasts 1, with the default period type.
        WorkShiftAppPref.setPayPeriodSTARTDATE(list, sunday.getTimeInMillis());
        WorkShiftAppPref.setPayPeriodValue(list, 1);
        // Leaving the tab and selecting it again makes the list read the new period settings.
        tab(list, 0);
        tab(list, 1);
        assertEquals(Collections.singletonList("today"), shownNotes(list));
        list.findViewById(R.id.prevdate).performClick();
        assertEquals(Collections.singletonList("last week"), shownNotes(list));

        tab(list, 0);
        // The all-shifts tab labels the date button "All Shifts" and shows every stored shift
        // again.
        assertEquals("All Shifts", ((Button) list.findViewById(R.id.datepicker)).getText().toString());
        assertEquals(4, shownNotes(list).size());
    }

    @Test
    public void headersSortByDateAndByHours() throws Exception {
        // Shifts of 5, 9 and 7 hours on consecutive days, so sorting by date and by hours gives
        // different orders.
        addShift(2026, Calendar.MARCH, 1, 9, 5, "first");
        addShift(2026, Calendar.MARCH, 2, 9, 9, "second");
        addShift(2026, Calendar.MARCH, 3, 9, 7, "third");
        ViewWorkShiftActivity list = open(ViewWorkShiftActivity.class);
        assertEquals(Arrays.asList("first", "second", "third"), shownNotes(list));

        // The rows already show in ascending date order, so clicking the date header reverses
        // them.
        list.findViewById(R.id.date).performClick();
        assertEquals(Arrays.asList("third", "second", "first"), shownNotes(list));
        // The first click on the hour header sorts ascending (5, 7, 9); the next click sorts
        // descending.
        list.findViewById(R.id.hour).performClick();
        assertEquals(Arrays.asList("first", "third", "second"), shownNotes(list));
        list.findViewById(R.id.hour).performClick();
        assertEquals(Arrays.asList("second", "third", "first"), shownNotes(list));

        // the sort chosen last is kept when the list opens again
        assertEquals(Arrays.asList("second", "third", "first"), shownNotes(open(ViewWorkShiftActivity.class)));
    }

    @Test
    public void settingsMenuOpensSettingsOnce() {
        ViewWorkShiftActivity list = open(ViewWorkShiftActivity.class);
        // The settings menu starts the settings screen for a result, with SETTING_RESULTS_CODE as
        // the request code.
        shadowOf(list).clickMenuItem(R.id.setting);
        ShadowActivity.IntentForResult settings = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(WorkShiftSettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(AppConstants.SETTING_RESULTS_CODE, settings.requestCode);
        // Only one settings screen is started for one click.
        assertNull(shadowOf(list).getNextStartedActivityForResult());
    }
}
