/*
 * Robolectric tests for the settings screen and the pages it opens. The main screen writes spinner
 * choices and a picked date straight to the default preferences, and a second instance restores
 * them. Each row of the main screen starts the same activity for a result, with an "INTENT_KEY"
 * extra naming the page. openPage builds that page from the captured intent. The page's
 * PreferenceFragment sits in content_frame; enter types into an EditTextPreference's dialog and
 * reads back what got stored. This lets the tests show that empty and "." entries are refused and
 * that summaries follow stored values.
 */
package com.ixneno.workshift.tracker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.app.AlertDialog;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixneno.workshift.tracker.Activity.WorkShiftSettingsActivity;
import com.ixneno.workshift.tracker.utils.AppConstants;
import com.ixneno.workshift.tracker.utils.WorkShiftAppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static com.ixneno.workshift.tracker.Screens.confirm;
import static com.ixneno.workshift.tracker.Screens.latestDialog;
import static com.ixneno.workshift.tracker.Screens.open;
import static com.ixneno.workshift.tracker.Screens.text;
import static com.ixneno.workshift.tracker.WorkShiftRulesTest.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and its Tracking, Wages, Overtime and Premium Hours screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application whose default preferences both the screens and the assertions use.
     */
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Idles the main looper after the selection so the spinner's listener has stored the choice
     * before the test reads it.
     */
    static void select(WorkShiftSettingsActivity settings, int spinner, int position) {
        ((Spinner) settings.findViewById(spinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /** Opens the sub-screen that the main settings screen starts from the given row. */
    static WorkShiftSettingsActivity openPage(WorkShiftSettingsActivity settings, int row, String key) {
        // Clicking a row does not show a page in place; it starts a new settings activity for a
        // result.
        settings.findViewById(row).performClick();
        ShadowActivity.IntentForResult page = shadowOf(settings).getNextStartedActivityForResult();
        // The extra names the page; the same key is then checked against the toolbar or
        // preferences of the page built from this intent.
        assertEquals(key, page.intent.getStringExtra("INTENT_KEY"));
        return open(WorkShiftSettingsActivity.class, page.intent);
    }

    static PreferenceFragment fragment(WorkShiftSettingsActivity page) {
        // Each page hosts its preferences in one PreferenceFragment inside content_frame.
        return (PreferenceFragment) page.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    static Preference preference(WorkShiftSettingsActivity page, String key) {
        return fragment(page).findPreference(key);
    }

    /** Types a value into the preference's dialog and presses OK; returns what is stored. */
    String enter(WorkShiftSettingsActivity page, String key, String value) {
        // performClick with the fragment's preference screen opens the dialog, so confirm can find
        // it as the latest AlertDialog.
        EditTextPreference field = (EditTextPreference) preference(page, key);
        field.performClick(fragment(page).getPreferenceScreen());
        field.getEditText().setText(value);
        confirm(latestDialog(AlertDialog.class));
        // Returns null when nothing is stored, or the earlier value when an entry is refused, so
        // callers can tell acceptance from refusal.
        return prefs.getString(key, null);
    }

    @Test
    public void currencyAndPayPeriodAreStoredAndShownAgain() {
        WorkShiftSettingsActivity settings = open(WorkShiftSettingsActivity.class);
        assertEquals("Setting", text(settings, R.id.toolbarText));
        // Position 10 stores the euro sign as the currency symbol.
        select(settings, R.id.spinner, 10);                              // Euro
        assertEquals("\u20AC", WorkShiftAppPref.getSelectedCurrency(prefs));
        select(settings, R.id.payperiodtype, 2);                         // day
        ((EditText) settings.findViewById(R.id.payperiodvalue)).setText("14");
        select(settings, R.id.weekdaystart, 6);                          // Sunday
        settings.findViewById(R.id.startdatelayout).performClick();
        DatePickerDialog picker = latestDialog(DatePickerDialog.class);
        picker.updateDate(2026, Calendar.MARCH, 1);
        confirm(picker);
        assertEquals(2, WorkShiftAppPref.getPayPeriodType(prefs));
        assertEquals(14, WorkShiftAppPref.getPayPeriodValue(prefs));
        assertEquals(6, WorkShiftAppPref.getWeekDayStart(prefs));
        // Both sides are divided by 1000 so that only whole seconds are compared.
        assertEquals(at(Calendar.MARCH, 1, 0, 0) / 1000, WorkShiftAppPref.getPayPeriodSTARTDAY(prefs) / 1000);
        assertEquals("Sun, 01 Mar, 2026", text(settings, R.id.periodstartday));

        // A new instance must restore every spinner position and the period length from the stored
        // values.
        WorkShiftSettingsActivity again = open(WorkShiftSettingsActivity.class);
        assertEquals(2, ((Spinner) again.findViewById(R.id.payperiodtype)).getSelectedItemPosition());
        assertEquals(6, ((Spinner) again.findViewById(R.id.weekdaystart)).getSelectedItemPosition());
        assertEquals(10, ((Spinner) again.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals("14", text(again, R.id.payperiodvalue));
        // the 1st-15th / 16th-end type has no start day
        select(again, R.id.payperiodtype, 3);
        // Switching to that type stores 0 as the start day.
        assertEquals(0, WorkShiftAppPref.getPayPeriodSTARTDAY(prefs));
    }

    @Test
    public void pagesShowTheirValuesAndRefuseEmptyOrDotNumbers() {
        // Seeded before the screen opens so the pages show these values as their summaries.
        prefs.edit().putString("hours_wages", "15").putString("ovrtime_type", "Week").commit();
        WorkShiftSettingsActivity settings = open(WorkShiftSettingsActivity.class);

        WorkShiftSettingsActivity tracking = openPage(settings, R.id.tracking, "Tracking");
        assertEquals("Tracking", text(tracking, R.id.toolbarText));
        // With no value stored, the summary reads "Not set".
        assertEquals("Not set", preference(tracking, "per_saleEarned").getSummary());
        // Both an empty entry and a lone "." are refused: nothing is stored and the summary stays
        // "Not set".
        assertNull(enter(tracking, "per_saleEarned", ""));
        assertNull(enter(tracking, "per_saleEarned", "."));
        assertEquals("Not set", preference(tracking, "per_saleEarned").getSummary());
        // A valid number is stored as typed and becomes the summary.
        assertEquals("12.5", enter(tracking, "per_saleEarned", "12.5"));
        assertEquals("12.5", preference(tracking, "per_saleEarned").getSummary());

        WorkShiftSettingsActivity wages = openPage(settings, R.id.wage, "Wages");
        assertEquals("15", preference(wages, "hours_wages").getSummary());
        // A refused entry leaves the earlier stored value, "15", in place.
        assertEquals("15", enter(wages, "hours_wages", "."));

        WorkShiftSettingsActivity overtime = openPage(settings, R.id.overtime, "Overtime");
        ListPreference type = (ListPreference) preference(overtime, "ovrtime_type");
        assertEquals("Week", type.getSummary());
        // The change listener is called directly; it returns true to accept "Pay Period" and
        // updates the summary itself.
        assertTrue(type.getOnPreferenceChangeListener().onPreferenceChange(type, "Pay Period"));
        assertEquals("Pay Period", type.getSummary());

        // A premium window is stored as "start:end" in milliseconds; the summary shows only the
        // clock times, 09:00 AM - 05:30 PM.
        prefs.edit().putString("firstActivePremiumA", at(0, 1, 9, 0) + ":" + at(0, 1, 17, 30)).commit();
        WorkShiftSettingsActivity premium = openPage(settings, R.id.primhours, "Premium Hours");
        assertEquals("09:00 AM - 05:30 PM", preference(premium, "firstActivePremiumA").getSummary());
        assertNull(enter(premium, "prmA_IncreaseBy", ""));

        // Leaving a page sets SETTING_RESULTS_CODE as its result.
        premium.onBackPressed();
        assertEquals(AppConstants.SETTING_RESULTS_CODE, shadowOf(premium).getResultCode());
    }
}
