/*
 * Robolectric tests for the totals row and paycheck panel of the shift list. Shifts go straight
 * into the table through Screens.store, and wage, overtime and premium options are written to the
 * default preferences. After each change of options the tests open a new list, so the new options
 * are read. Each expected figure is worked from the stored hours and rates in the comments beside
 * it.
 */
package com.ixneno.workshift.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixneno.workshift.tracker.Activity.ViewWorkShiftActivity;
import com.ixneno.workshift.tracker.utils.WorkShiftAppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static com.ixneno.workshift.tracker.Screens.open;
import static com.ixneno.workshift.tracker.Screens.text;
import static com.ixneno.workshift.tracker.WorkShiftRulesTest.at;
import static org.junit.Assert.assertEquals;

/** The totals row and the paycheck panel. */
@RunWith(RobolectricTestRunner.class)
public class TotalsTest {
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Stores a shift with empty notes and no second-rate overtime.
     */
    static void store(long start, double hours, double breakHours, double expenses, double sales, double tips, double miles,
                      String holiday, double overtimeA) throws InterruptedException {
        Screens.store(start, hours, breakHours, expenses, sales, tips, miles, holiday, "", overtimeA, 0);
    }

    /**
     * Multi-line totals end with the overall figure, so only the last line is returned.
     */
    String lastLine(ViewWorkShiftActivity list, int id) {
        String[] lines = text(list, id).split("\n");
        return lines[lines.length - 1];
    }

    @Test
    public void paycheckAddsHolidaySalesTipsMileageAndBonusLessDeductionsAndExpenses() throws Exception {
        prefs.edit().putBoolean("wages", true).putString("hours_wages", "10").putBoolean("holidey_pay", true).putString("holiday_wages", "1.5")
                .putBoolean("track_sale", true).putBoolean("sale_to_paycheck", true).putString("per_saleEarned", "10")
                .putBoolean("track_tips", true).putBoolean("add_tips_toPayCheck", true)
                .putBoolean("track_mileage", true).putBoolean("add_mileage_topaycheck", true).putString("rate_per_mile_value", "0.5")
                .putBoolean("bonus", true).putString("per_bonus", "10").putBoolean("deductions", true).putString("per_deductions", "20")
                .putBoolean("track_expenses", true).putBoolean("add_expenses_to_paycheck", true).commit();
        // An 8-hour holiday shift with a half-hour break, and a 4-hour ordinary shift: 12 hours
        // and 300 in sales in all.
        store(at(Calendar.MARCH, 2, 9, 0), 8, 0.5, 12.5, 200, 15, 20, "YES", 0);
        store(at(Calendar.MARCH, 20, 9, 0), 4, 0, 7.5, 100, 5, 10, "NO", 0);

        ViewWorkShiftActivity list = open(ViewWorkShiftActivity.class);
        // 12 hours at a wage of 10 gives the base pay of 120.
        assertEquals("12.00", text(list, R.id.totalhour));
        assertEquals("0.50", text(list, R.id.totalbreak));
        // Holiday pay is only the extra half on the holiday shift: 8 × 10 × (1.5 − 1) = 40.
        assertEquals("$ 40.00", text(list, R.id.totalholidaypay));
        // Sales earn 10 %: 300 × 0.10 = 30; mileage pays 0.5 a mile: 30 miles × 0.5 = 15.
        assertEquals("$ 30.00", text(list, R.id.totalsale));
        assertEquals("30.00miles\n $ 15.00", text(list, R.id.totalmileage));
        // Expenses of 12.5 + 7.5 = 20 are shown as a deduction while add_expenses is off.
        assertEquals("-$ 20.00", text(list, R.id.totalexpenses));
        assertEquals("BasePay\nHoliday Pay\nSale\nTips\nMileage\nBonus\nDeductions\nExpenses", text(list, R.id.totalCalculationinfo));
        // 120 + 40 + 30 + 20 + 15 = 225; bonus 10 % and deductions 20 % of 225; expenses taken off
        assertEquals("$ 120.00\n$ 40.00\n$ 30.00\n$ 20.00\n$ 15.00\n$ 22.50\n-$ 45.00\n-$ 20.00", text(list, R.id.totalCalculation));
        // 225 + 22.50 − 45 − 20 = 182.50.
        assertEquals("$ 182.50", text(list, R.id.totalPaycheck));

        View panel = list.findViewById(R.id.baselayout);
        // The breakdown panel starts hidden, and each tap on the paycheck row toggles it.
        assertEquals(View.GONE, panel.getVisibility());
        list.findViewById(R.id.paychecklayout).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        list.findViewById(R.id.paychecklayout).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // expenses added, and a flat bonus and deduction once per pay period: two half months here
        prefs.edit().putBoolean("add_expenses", true).putString("flate_bonus", "50").putString("flate_deductions", "5").commit();
        // Type 3 is the 1st-15th and 16th-end halves, so the shifts on the 2nd and 20th fall in
        // two pay periods.
        WorkShiftAppPref.setPayPeriodType(app, 3);
        list = open(ViewWorkShiftActivity.class);
        assertEquals("$ 20.00", text(list, R.id.totalexpenses));
        // Bonus 22.50 + 2 × 50 = 122.50; deductions 45 + 2 × 5 = 55; expenses now add 20, so 225 +
        // 122.50 − 55 + 20 = 312.50.
        assertEquals("$ 120.00\n$ 40.00\n$ 30.00\n$ 20.00\n$ 15.00\n$ 122.50\n-$ 55.00\n$ 20.00", text(list, R.id.totalCalculation));
        assertEquals("$ 312.50", text(list, R.id.totalPaycheck));
    }

    @Test
    public void overtimeByWeekAndByPayPeriodCountsEachGroupsHours() throws Exception {
        // Overtime starts after 20 hours in a group and pays 15 against the straight wage of 10.
        prefs.edit().putBoolean("wages", true).putString("hours_wages", "10").putBoolean("overtime", true)
                .putString("starting_after_hour", "20").putString("overtime_pay", "15").commit();
        // Five 9-hour shifts: 45 hours, split differently by each way of grouping them.
        for (int day = 14; day <= 18; day++) {                           // Saturday 14th to Wednesday 18th, 9 h each
            store(at(Calendar.MARCH, day, 9, 0), 9, 0, 0, 0, 0, 0, "NO", 0);
        }
        WorkShiftAppPref.setWeekDayStart(app, 6);
        prefs.edit().putString("ovrtime_type", "Week").commit();
        ViewWorkShiftActivity list = open(ViewWorkShiftActivity.class);
        // weeks from Sunday: 9 h, then 36 h of which 16 are overtime
        assertEquals("OverTime\nTotal", text(list, R.id.totalValue));
        // The 36-hour week has 36 − 20 = 16 overtime hours out of 45 in all.
        assertEquals("16.00\n45.00", text(list, R.id.totalhour));
        // 16 × 15 = 240 overtime, plus 29 straight hours × 10 = 290, gives 530.
        assertEquals("$ 240.00\n$ 530.00", text(list, R.id.totalwages));
        prefs.edit().putBoolean("off_recommended", true).commit();
        // With off_recommended on, the overtime line shows only the part above the straight wage,
        // 16 × (15 − 10) = 80, and the total stays 530.
        assertEquals("$ 80.00\n$ 530.00", text(open(ViewWorkShiftActivity.class), R.id.totalwages));

        prefs.edit().putString("ovrtime_type", "Pay Period").commit();
        WorkShiftAppPref.setPayPeriodType(app, 3);                       // 14th-15th: 18 h; 16th-18th: 27 h
        // Only the 27-hour half goes past 20: 38 × 10 + 7 × 15 = 485.
        assertEquals("$ 485.00", lastLine(open(ViewWorkShiftActivity.class), R.id.totalwages));
        WorkShiftAppPref.setPayPeriodType(app, 0);                       // weeks from Sunday the 1st, as above
        WorkShiftAppPref.setPayPeriodValue(app, 1);
        WorkShiftAppPref.setPayPeriodSTARTDATE(app, at(Calendar.MARCH, 1, 0, 0));
        assertEquals("$ 530.00", lastLine(open(ViewWorkShiftActivity.class), R.id.totalwages));
        WorkShiftAppPref.setPayPeriodType(app, 1);                       // months from the 16th, as the halves
        WorkShiftAppPref.setPayPeriodSTARTDATE(app, at(Calendar.MARCH, 16, 0, 0));
        // The 14th and 15th fall in the month from 16 February, so the groups are 18 and 27 hours
        // again: 485.
        assertEquals("$ 485.00", lastLine(open(ViewWorkShiftActivity.class), R.id.totalwages));
        WorkShiftAppPref.setPayPeriodType(app, 2);                       // two days from the 14th: 18, 18 and 9 h
        WorkShiftAppPref.setPayPeriodValue(app, 2);
        WorkShiftAppPref.setPayPeriodSTARTDATE(app, at(Calendar.MARCH, 14, 0, 0));
        // No group passes 20 hours, so all 45 are straight: 450.
        assertEquals("$ 450.00", lastLine(open(ViewWorkShiftActivity.class), R.id.totalwages));

        prefs.edit().putBoolean("off_recommended", false).putBoolean("second_overtime", true)
                .putString("starting_after_hour_second", "30").putString("overtime_pay_second", "20").commit();
        prefs.edit().putString("ovrtime_type", "Week").commit();
        list = open(ViewWorkShiftActivity.class);
        // the 36 h week: 20 straight, 10 at the first rate, 6 at the second
        assertEquals("10.00\n6.00\n45.00", text(list, R.id.totalhour));
        // 10 × 15 = 150 and 6 × 20 = 120, plus 29 × 10 = 290, gives 560.
        assertEquals("$ 150.00\n$ 120.00\n$ 560.00", text(list, R.id.totalwages));
    }

    @Test
    public void shiftOvertimeAndPremiumHoursHaveTheirOwnColumns() throws Exception {
        // Shift overtime comes from each row's own overtime column rather than from hour
        // thresholds; premium A adds 50 % during its window.
        prefs.edit().putBoolean("wages", true).putString("hours_wages", "10").putBoolean("overtime", true).putString("ovrtime_type", "Shift")
                .putString("overtime_pay", "15").putBoolean("premium_hour", true).putString("prmA_IncreaseBy", "50").commit();
        // The window is 18:00-22:00 on today's date, yet it applies to a March shift, so only its
        // clock times count.
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 18);
        from.set(Calendar.MINUTE, 0);
        to.set(Calendar.HOUR_OF_DAY, 22);
        to.set(Calendar.MINUTE, 0);
        prefs.edit().putString("firstActivePremiumA", from.getTimeInMillis() + ":" + to.getTimeInMillis()).commit();
        // 14:00-23:00 overlaps the window for 4 hours and carries 1 overtime hour in its column.
        store(at(Calendar.MARCH, 3, 14, 0), 9, 0, 0, 0, 0, 0, "NO", 1);
        store(at(Calendar.MARCH, 4, 9, 0), 6, 0, 0, 0, 0, 0, "NO", 0);

        ViewWorkShiftActivity list = open(ViewWorkShiftActivity.class);
        // Only the first overtime and first premium rates are set, so only their columns are
        // shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.overtimelayoutA).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.overtimelayoutB).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.prmAlayout).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.prmBlayout).getVisibility());
        assertEquals("1.00", text(list, R.id.totalovertimeA));
        assertEquals("4.00", text(list, R.id.totalPreA));
        // 15 stored hours show as 14, since the overtime hour is counted in its own column.
        assertEquals("14.00", text(list, R.id.totalhour));
        // 8 h + 1 h overtime + 4 premium hours at half the wage, then 6 straight hours
        assertEquals("$ 175.00", text(list, R.id.totalwages));
    }
}
