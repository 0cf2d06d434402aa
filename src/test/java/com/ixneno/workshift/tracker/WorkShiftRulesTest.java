/*
 * Stores shifts through Screens.store and checks what WorkShiftDB and AppDateConstants return for
 * them. The checks cover which shifts a date range picks, how hours split into straight,
 * first-tier and second-tier overtime per day-, month-, half-month- and week-based period, where
 * periods start, and what each shift earns. Tests that read totals store their own shifts first,
 * then read them back through the db field. The wage tests also commit the preference keys their
 * expected amounts depend on. Every time comes from at(), so all expectations are in local time in
 * 2026.
 */
package com.ixneno.workshift.tracker;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixneno.workshift.tracker.Db.WorkShiftDB;
import com.ixneno.workshift.tracker.Model.OverTimeHourModel;
import com.ixneno.workshift.tracker.Model.WorkShiftDetailsModel;
import com.ixneno.workshift.tracker.utils.AppDateConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The rules the list and its totals rest on: range filter, groupings, counts, premium windows, wages. */
@RunWith(RobolectricTestRunner.class)
public class WorkShiftRulesTest {
    /**
     * The wage tests write to these default preferences of the Robolectric application, and the
     * expected wages depend on them. They use commit(), which writes synchronously, so the values
     * are in place before the shifts are read back.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    WorkShiftDB db = Screens.db();

    /**
     * The month is a zero-based Calendar month, so at(0, 5, 18, 0) is 18:00 on January 5. clear()
     * first zeroes every field, so seconds and milliseconds are always 0.
     */
    static long at(int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * Fills the five middle numeric arguments of Screens.store with zero. overtimeA and overtimeB
     * are the hours the shift itself carries in the first and second overtime tier, and holiday is
     * "YES" or "NO".
     */
    void shift(long start, double hours, double overtimeA, double overtimeB, String holiday) throws InterruptedException {
        Screens.store(start, hours, 0, 0, 0, 0, 0, holiday, "", overtimeA, overtimeB);
    }

    /**
     * A plain shift starting at 09:00 with no overtime and no holiday flag.
     */
    void shift(int month, int day, double hours) throws InterruptedException {
        shift(at(month, day, 9, 0), hours, 0, 0, "NO");
    }

    /**
     * Tiers are compared with a 1e-9 tolerance because the totals are sums of doubles.
     */
    static void assertTiers(OverTimeHourModel model, double total, double work, double first, double second) {
        assertEquals(total, model.getTotalhour(), 1e-9);
        assertEquals(work, model.getWorkhour(), 1e-9);
        assertEquals(first, model.getFirstot(), 1e-9);
        assertEquals(second, model.getSecondot(), 1e-9);
    }

    @Test
    public void rangeFilterTakesWholeLocalDaysAndZeroBoundsTakeAll() throws Exception {
        shift(at(Calendar.MARCH, 1, 8, 0), 4, 0, 0, "NO");
        shift(at(Calendar.MARCH, 2, 23, 0), 2, 0, 0, "NO");
        shift(at(Calendar.MARCH, 3, 8, 0), 3, 0, 0, "NO");

        // Asking from March 1 23:30 to March 2 00:10 still returns the 08:00 and 23:00 shifts, so
        // both bounds are widened to whole local days. The results come back in start order.
        ArrayList<WorkShiftDetailsModel> range = db.getAllShiftDetailsBetweenData(at(Calendar.MARCH, 1, 23, 30), at(Calendar.MARCH, 2, 0, 10));
        assertEquals(2, range.size());
        assertEquals(4, range.get(0).getTotalHourPaid(), 0);
        assertEquals(2, range.get(1).getTotalHourPaid(), 0);
        assertEquals(3, db.getAllShiftDetailsBetweenData(0, 0).size());
        // A zero end returns all three shifts, even those before the March 3 start, so the start
        // is ignored as well.
        assertEquals(3, db.getAllShiftDetailsBetweenData(at(Calendar.MARCH, 3, 0, 0), 0).size());
    }

    @Test
    public void dayWisePayPeriodsAreFullLengthOnBothSidesOfTheAnchor() throws Exception {
        shift(Calendar.FEBRUARY, 21, 3);                                 // --1
        shift(Calendar.FEBRUARY, 22, 2);                                 // -0
        shift(Calendar.FEBRUARY, 28, 9);                                 // -0: 11 h
        shift(Calendar.MARCH, 1, 6);                                     // +0
        shift(Calendar.MARCH, 7, 6);                                     // +0: 12 h
        shift(Calendar.MARCH, 8, 5);                                     // +1
        long anchor = at(Calendar.MARCH, 1, 0, 0);

        // Seven-day periods anchored on March 1 give Feb 15-21 with 3 h, Feb 22-28 with 11 h, Mar
        // 1-7 with 12 h and Mar 8-14 with 5 h. With tiers at 8 and 10 hours, 11 h splits into
        // 8/2/1 and 12 h into 8/2/2, which sums to 24/4/3.
        assertTiers(db.getHourWithOvertimeOneandTwoPayPeriod(0, 0, anchor, 7, 8, 10).get(0), 31, 24, 4, 3);
        // With one tier at 8 hours, 11 h gives 3 overtime and 12 h gives 4, so the first tier
        // totals 7.
        assertTiers(db.getHourWithOvertimeOnePayPeriodWise(0, 0, anchor, 7, 8).get(0), 31, 24, 7, 0);
        assertEquals(4, db.getNoOfPayPeriodDayWise(0, 0, anchor, 7));
        long march1 = at(Calendar.MARCH, 1, 12, 0), march8 = at(Calendar.MARCH, 8, 0, 0);
        // The whole-day range from March 1 to March 8 keeps the shifts on the 1st, 7th and 8th.
        // Period +0 holds 12 h, split 8/2/2, and period +1 holds 5 h, which stay straight.
        assertTiers(db.getHourWithOvertimeOneandTwoPayPeriod(march1, march8, anchor, 7, 8, 10).get(0), 17, 13, 2, 2);
        assertEquals(2, db.getNoOfPayPeriodDayWise(march1, march8, anchor, 7));
    }

    @Test
    public void monthWisePeriodsRunFromTheAnchorDayAndHalfMonthsSplitOnTheSixteenth() throws Exception {
        shift(Calendar.JANUARY, 20, 5);
        shift(Calendar.FEBRUARY, 15, 5);                                 // same 16th-15th period: 10 h
        shift(Calendar.FEBRUARY, 16, 4);
        long anchor = at(Calendar.JANUARY, 16, 0, 0);
        int cutOff = AppDateConstants.getOneDayForMonthPayPeriod(anchor);

        // From a January 16 anchor, Jan 16-Feb 15 holds 10 h and Feb 16-Mar 15 holds 4 h. Tiers at
        // 8 and 12 turn the 10 h into 8 straight and 2 first-tier.
        assertTiers(db.getHourWithOvertimeOneandTwoPayPeriodMonthWise(0, 0, anchor, 1, cutOff, 8, 12).get(0), 14, 12, 2, 0);
        // With one tier at 4 hours, 10 h splits into 4 and 6, and the 4 h period stays straight,
        // giving 8 and 6.
        assertTiers(db.getHourWithOvertimeOnePayPeriodMonthWise(0, 0, anchor, 1, cutOff, 4).get(0), 14, 8, 6, 0);
        assertEquals(2, db.getNoOfPayPeriodMonthWise(0, 0, anchor, 1, cutOff));
        // A two-month period length puts both months into the single period Jan 16-Mar 15.
        assertEquals(1, db.getNoOfPayPeriodMonthWise(0, 0, anchor, 2, cutOff));

        // three halves: 16th-end of January, 1st-15th and 16th-end of February
        assertTiers(db.getHourWithOvertimeOneandTwoPayPeriod15Days(0, 0, 4, 4.5).get(0), 14, 12, 1, 1);
        // Halves hold 5, 5 and 4 hours. With a 4.5-hour tier, each 5 h half pays 4.5 straight and
        // 0.5 over: 9 + 4 = 13 straight, 1 over.
        assertTiers(db.getHourWithOvertimeOnePayPeriodWise15Days(0, 0, 4.5).get(0), 14, 13, 1, 0);
        assertEquals(3, db.getNoOfPayPeriod15DaysWise(0, 0));
        // Only the two February halves fall inside February 1-28.
        assertEquals(2, db.getNoOfPayPeriod15DaysWise(at(Calendar.FEBRUARY, 1, 0, 0), at(Calendar.FEBRUARY, 28, 0, 0)));
    }

    @Test
    public void weeksStartOnTheSetWeekday() throws Exception {
        shift(Calendar.MARCH, 1, 6);                                     // a Sunday
        shift(Calendar.MARCH, 2, 6);                                     // the Monday after
        // 0: weeks run Monday to Sunday, so the two shifts fall in two weeks
        assertTiers(db.getHourWithOvertimeOneWeekWise(0, 0, 0, 8).get(0), 12, 12, 0, 0);
        // 6: weeks run Sunday to Saturday, so they share one
        assertTiers(db.getHourWithOvertimeOneWeekWise(0, 0, 6, 8).get(0), 12, 8, 4, 0);
        // With both shifts in one Sunday-to-Saturday week, tiers at 8 and 11 split 12 h into 8, 3
        // and 1.
        assertTiers(db.getHourWithOvertimeOneandTwoWeekWise(0, 0, 6, 8, 11).get(0), 12, 8, 3, 1);
    }

    @Test
    public void periodStartsHoldTheDayTheyAreAskedFor() {
        long jan1 = at(Calendar.JANUARY, 1, 0, 0), jan31 = at(Calendar.JANUARY, 31, 0, 0);
        // a day that is itself a period start begins that period, not the one before
        assertEquals(at(Calendar.JANUARY, 15, 0, 0), AppDateConstants.getPayPeriodFirstDayofWeekorDay(at(Calendar.JANUARY, 15, 0, 0), jan1, 7).getTimeInMillis());
        // Two-month periods from January 1 start on January 1 and March 1, so March 1 begins its
        // own period.
        assertEquals(at(Calendar.MARCH, 1, 0, 0), AppDateConstants.getPayPeriodFirstDayofMonth(at(Calendar.MARCH, 1, 0, 0), jan1, 2).getTimeInMillis());
        // monthly from the 31st: February's period starts on its last day, March's on the 31st
        assertEquals(at(Calendar.FEBRUARY, 28, 0, 0), AppDateConstants.getPayPeriodFirstDayofMonth(at(Calendar.MARCH, 2, 9, 0), jan31, 1).getTimeInMillis());
        // March 29 still falls in the period that began on February 28, because March's period
        // does not start until the 31st.
        assertEquals(at(Calendar.FEBRUARY, 28, 0, 0), AppDateConstants.getPayPeriodFirstDayofMonth(at(Calendar.MARCH, 29, 9, 0), jan31, 1).getTimeInMillis());
        // weeks from Monday: a Sunday is in the week that began six days before
        assertEquals(at(Calendar.FEBRUARY, 23, 9, 0), AppDateConstants.getSwipeWeekCurrentFirstDate(at(Calendar.MARCH, 1, 9, 0), 0).getTimeInMillis());
        // the next month starts at midnight, also from an afternoon
        assertEquals(at(Calendar.APRIL, 1, 0, 0), AppDateConstants.geSwipeMonthFirstDate(at(Calendar.MARCH, 15, 14, 30), 1).getTimeInMillis());
    }

    @Test
    public void premiumHoursCountInsideTheWindowsOnTheChosenWeekdays() throws Exception {
        // The expected wages read hours_wages 10 as the hourly rate, prmA_IncreaseBy 20 as a
        // percent of that rate (6 h x 10 x 0.2), and a Flat type B as 2.5 per premium hour.
        prefs.edit().putString("hours_wages", "10").putBoolean("premium_hour", true).putBoolean("premium_hour_b", true)
                .putString("prmA_IncreaseBy", "20").putString("diff_type_B", "Flat").putString("prmB_IncreaseBy", "2.5").commit();
        shift(at(Calendar.MARCH, 3, 14, 0), 9, 0, 0, "NO");              // Tuesday 14:00-23:00
        shift(at(Calendar.MARCH, 10, 22, 0), 8, 0, 0, "NO");             // Tuesday 22:00 to Wednesday 06:00
        // The windows sit on January 5, yet March shifts match them, so only their time of day is
        // used.
        long a1 = at(0, 5, 18, 0), a1End = at(0, 5, 22, 0), a2 = at(0, 5, 21, 0), a2End = at(0, 5, 23, 30);
        long b1 = at(0, 5, 1, 0), b1End = at(0, 5, 3, 0), b2 = at(0, 5, 13, 0), b2End = at(0, 5, 15, 0);

        ArrayList<WorkShiftDetailsModel> tuesday = db.getAllShiftDetailsBetweenDataPremiumHour(0, 0, true, true, "2", "2",
                a1, a1End, a2, a2End, b1, b1End, b2, b2End);
        // A: 18-22 inside, 21-23:30 cut at the end of the shift; B: 13-15 starts before the shift
        assertEquals(6.0, tuesday.get(0).getPrimumHourA(), 0);
        assertEquals(0.0, tuesday.get(0).getPrimiumHourB(), 0);
        // The 14:00-23:00 shift pays 9 h x 10 = 90, plus A's 4 + 2 h at 20 percent. The
        // overlapping 21-22 hour counts once in each window.
        assertEquals(90 + 6 * 10 * 0.2, tuesday.get(0).getTotalhoursewage(), 1e-9);
        // the overnight shift: A's windows start before it; B's 01-03 lies on Wednesday, not chosen
        assertEquals(0.0, tuesday.get(1).getPrimumHourA(), 0);
        assertEquals(0.0, tuesday.get(1).getPrimiumHourB(), 0);

        ArrayList<WorkShiftDetailsModel> wednesday = db.getAllShiftDetailsBetweenDataPremiumHour(0, 0, true, true, "3", "3",
                a1, a1End, a2, a2End, b1, b1End, b2, b2End);
        assertEquals(0.0, wednesday.get(0).getPrimumHourA(), 0);
        // The second list still holds both shifts; the day codes only decide where premium hours
        // count. With "3", the overnight shift earns B's 01-03 window, which lies on Wednesday.
        assertEquals(2.0, wednesday.get(1).getPrimiumHourB(), 0);
        assertEquals(80 + 2 * 2.5, wednesday.get(1).getTotalhoursewage(), 1e-9);
    }

    @Test
    public void shiftOvertimePaysStraightHoursPlusTheTiersEachShiftHas() throws Exception {
        // Shift overtime pays overtime_pay 15 and overtime_pay_second 20 per tier hour. The
        // holiday shift's extra comes out as 6 h x 10 x (1.5 - 1) = 30, kept in holidayAmt apart
        // from the 60 wage.
        prefs.edit().putBoolean("overtime", true).putString("ovrtime_type", "Shift").putString("hours_wages", "10")
                .putString("overtime_pay", "15").putString("overtime_pay_second", "20").putString("holiday_wages", "1.5").commit();
        shift(at(Calendar.MARCH, 2, 9, 0), 6, 0, 0, "YES");
        shift(at(Calendar.MARCH, 3, 9, 0), 10, 2, 0, "NO");
        ArrayList<WorkShiftDetailsModel> oneTier = db.getAllShiftDetailsBetweenData(0, 0);
        assertEquals(60, oneTier.get(0).getTotalhoursewage(), 1e-9);
        assertEquals(30, oneTier.get(0).getHolidayAmt(), 1e-9);
        // The paid straight hours are the shift's hours minus its first-tier hours: 10 - 2 = 8,
        // paid 80 + 2 x 15.
        assertEquals(8, oneTier.get(1).getTotalHourPaid(), 1e-9);
        assertEquals(80 + 30, oneTier.get(1).getTotalhoursewage(), 1e-9);

        // Turning on the second tier leaves the earlier shifts' wages unchanged, since they carry
        // no second-tier hours.
        prefs.edit().putBoolean("second_overtime", true).commit();
        shift(at(Calendar.MARCH, 4, 9, 0), 11, 2, 1, "NO");
        ArrayList<WorkShiftDetailsModel> twoTiers = db.getAllShiftDetailsBetweenData(0, 0);
        assertEquals(60, twoTiers.get(0).getTotalhoursewage(), 1e-9);
        assertEquals(80 + 30, twoTiers.get(1).getTotalhoursewage(), 1e-9);
        // The 11 h shift pays 11 - 2 - 1 = 8 straight hours at 10, plus 2 x 15 and 1 x 20, for
        // 130.
        assertEquals(80 + 30 + 20, twoTiers.get(2).getTotalhoursewage(), 1e-9);
    }
}
