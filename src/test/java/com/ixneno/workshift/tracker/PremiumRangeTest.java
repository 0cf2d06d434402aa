/*
 * Tests the TimeDialog range preference on the Premium Hours settings page. A range is picked
 * through a first AlertDialog holding a TimePicker and then a TimePickerDialog for the end. The
 * stored string holds two millisecond instants split on ':', which hourOf reads back, and the
 * summary shows the formatted range. A range whose end is not after its start keeps the previous
 * value. With both premium tiers on, a B range that overlaps A is refused with a toast.
 */
package com.ixneno.workshift.tracker;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.ixneno.workshift.tracker.Activity.WorkShiftSettingsActivity;
import com.ixneno.workshift.tracker.utils.TimeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.ixneno.workshift.tracker.Screens.confirm;
import static com.ixneno.workshift.tracker.Screens.latestDialog;
import static com.ixneno.workshift.tracker.Screens.open;
import static org.junit.Assert.assertEquals;

/** A premium range is picked as a start, then an end; bad ranges are refused. */
@RunWith(RobolectricTestRunner.class)
public class PremiumRangeTest {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Searches the dialog's view tree depth-first for the first TimePicker, since the start dialog
     * is a plain AlertDialog with no picker accessor. Returns null when there is none.
     */
    static TimePicker findPicker(View view) {
        if (view instanceof TimePicker) {
            return (TimePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TimePicker picker = findPicker(((ViewGroup) view).getChildAt(i));
                if (picker != null) {
                    return picker;
                }
            }
        }
        return null;
    }

    /** Picks a range through the preference's two dialogs and returns the stored value. */
    String pick(WorkShiftSettingsActivity page, String key, int fromHour, int toHour) {
        PreferenceFragment fragment = SettingsTest.fragment(page);
        TimeDialog range = (TimeDialog) fragment.findPreference(key);
        // performClick takes the preference screen that holds the preference and opens the start
        // dialog.
        range.performClick(fragment.getPreferenceScreen());
        AlertDialog start = latestDialog(AlertDialog.class);
        TimePicker picker = findPicker(start.getWindow().getDecorView());
        picker.setHour(fromHour);
        picker.setMinute(0);
        // Confirming the start opens the end dialog, which the next latestDialog call picks up.
        confirm(start);
        TimePickerDialog end = latestDialog(TimePickerDialog.class);
        end.updateTime(toHour, 0);
        confirm(end);
        // The empty default stands for a key that was never stored.
        return prefs.getString(key, "");
    }

    /**
     * part 0 is the start instant and part 1 is the end instant, each read as an hour of day in
     * the default time zone.
     */
    static int hourOf(String stored, int part) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(stored.split(":")[part]));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    @Test
    public void rangeIsStoredOnlyWhenItEndsAfterItStartsAndMissesTheOtherTier() {
        WorkShiftSettingsActivity page = open(WorkShiftSettingsActivity.class,
                new android.content.Intent().putExtra("INTENT_KEY", "Premium Hours"));
        String stored = pick(page, "firstActivePremiumA", 9, 12);
        assertEquals(9, hourOf(stored, 0));
        assertEquals(12, hourOf(stored, 1));
        assertEquals("09:00 AM - 12:00 PM", SettingsTest.preference(page, "firstActivePremiumA").getSummary());

        // A range of 9 to 8 ends before it starts, so the earlier 9 to 12 value stays.
        assertEquals(stored, pick(page, "firstActivePremiumA", 9, 8));
        assertEquals("End time should greater then start time", ShadowToast.getTextOfLatestToast());

        prefs.edit().putBoolean("premium_hour", true).putBoolean("premium_hour_b", true).commit();
        // 11 to 13 overlaps A's 9 to 12, so nothing is stored and B stays empty.
        assertEquals("", pick(page, "firstActivePremiumB", 11, 13));
        assertEquals("A & B time should not be overlap", ShadowToast.getTextOfLatestToast());
        // 12 to 15 starts exactly where A ends and is accepted, so touching at the boundary does
        // not count as an overlap.
        String b = pick(page, "firstActivePremiumB", 12, 15);
        assertEquals(12, hourOf(b, 0));
        assertEquals(15, hourOf(b, 1));
    }
}
