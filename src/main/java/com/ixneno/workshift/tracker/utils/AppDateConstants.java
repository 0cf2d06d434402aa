/*
 * Computes calendar boundaries for months, years, weeks and custom pay periods, each on a fresh
 * Calendar in the default time zone seeded from a millisecond value, so calls share no state.
 * Swipe methods move by whole months or years and snap to a first or last day. Period methods only
 * add an offset to a given period start. Pay-period methods walk from an anchor in fixed steps to
 * the period that holds a chosen time. Unless a method sets clock fields itself, the input's time
 * of day is kept.
 */
package com.ixneno.workshift.tracker.utils;

import android.util.Log;

import java.util.Calendar;

public class AppDateConstants {

    /**
     * The month is added before the day is set, so a 31st is clamped first and the first day
     * belongs to the target month. The time becomes midnight; milliseconds are not cleared.
     */
    public static Calendar geSwipeMonthFirstDate(long timeInMilliseconds, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        // For example, Jan 31 with i = 1 becomes Feb 28 in a common year and then the 1st, giving
        // Feb 1 at 00:00.
        calendar.add(Calendar.MONTH, i);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));
        return calendar;
    }

    /**
     * The time of day is kept, so Jan 15 10:00 with i = 1 gives Feb 28 or 29 at 10:00, not the end
     * of that day.
     */
    public static Calendar getSwipeMonthLastDate(long timeInMilliseconds, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.add(Calendar.MONTH, i);
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        return calendar;
    }

    /**
     * Same month as the input, with the day set to the 1st and the time of day unchanged.
     */
    public static Calendar geSwipeMonthCurrentFirstDate(long timeInMilliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));
        return calendar;
    }


    /**
     * Only shifts by i months and keeps the day unless the target month is shorter, so Mar 31 with
     * i = -1 gives Feb 28 or 29.
     */
    public static Calendar getPeriodFirstDayofMonth(long timeInMilliseconds, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.add(Calendar.MONTH,i);
        return calendar;
    }
    /**
     * Returns the day before the start of the period i months later, so a period starting Jan 5
     * with i = 1 ends Feb 4.
     */
    public static Calendar getPeriodLastDayofMonth(long timeInMilliseconds, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.add(Calendar.MONTH,i);
        calendar.add(Calendar.DATE, -1);
        return calendar;
    }

    public static Calendar getSwipeMonthCurrentLastDate(long timeInMilliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        return calendar;
    }

    /**
     * Gives day 1 of the year shifted by i years, keeping the time of day; getLastDateofYear uses
     * day 365 or 366 the same way.
     */
    public static Calendar getFirstDateofYear(long timeInMilliseconds, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.add(Calendar.YEAR, i);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.DAY_OF_YEAR));
        return calendar;
    }

    public static Calendar getLastDateofYear(long timeInMilliseconds, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.add(Calendar.YEAR, i);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        return calendar;
    }

    public static Calendar getSwipeYearCurrentLastDate(long timeInMilliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        return calendar;
    }

    public static Calendar getSwipeYearCurrentFirstDate(long timeInMilliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.DAY_OF_YEAR));
        return calendar;
    }

    /**
     * week_start_pref 0..6 picks Monday..Sunday. Other values leave the date alone. Setting
     * DAY_OF_WEEK stays inside the locale's current week, so the result may fall after the input.
     * i counts days, not weeks.
     */
    public static Calendar getFirstDateofWeek(long timeInMilliseconds, int i, int week_start_pref) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        if (week_start_pref == 0) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        }
        if (week_start_pref == 1) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        }
        if (week_start_pref == 2) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        }
        if (week_start_pref == 3) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        }
        if (week_start_pref == 4) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        }
        if (week_start_pref == 5) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        }
        if (week_start_pref == 6) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }

        calendar.add(Calendar.DATE, i);
        return calendar;
    }

    /**
     * Adds i days only, so i = 6 from a week's first day gives its seventh day.
     */
    public static Calendar getLastDayofWeek(long timeInMilliseconds, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.add(Calendar.DATE, i);
        return calendar;
    }

    /**
     * The result lies on the input's day or up to six days before it. For example, with a locale
     * week starting Monday, preference 6 and a Wednesday input, the set reaches the following
     * Sunday, so seven days come off. Values outside 0..6 return the input unchanged.
     */
    public static Calendar getSwipeWeekCurrentFirstDate(long timeInMilliseconds, int week_start_pref) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);

        if (week_start_pref == 0) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        }
        if (week_start_pref == 1) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        }
        if (week_start_pref == 2) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        }
        if (week_start_pref == 3) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        }
        if (week_start_pref == 4) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        }
        if (week_start_pref == 5) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        }
        if (week_start_pref == 6) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }
        // DAY_OF_WEEK stays inside the locale's week, which may begin after the chosen day.
        if (calendar.getTimeInMillis() > timeInMilliseconds) {
            calendar.add(Calendar.DATE, -7);
        }
        return calendar;
    }

    /**
     * Six days after the input, so paired with the week's first date it closes a seven-day span
     * that counts both ends.
     */
    public static Calendar getSwipeWeekCurrentLasttDate(long timeInMilliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.add(Calendar.DATE, 6);
        return calendar;
    }

    /**
     * This method and the next two are the same: each adds i days and keeps the time of day.
     */
    public static Calendar getPeriodFirstDayofWeek(long timeInMilliseconds, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.add(Calendar.DATE,i);
        return calendar;
    }public static Calendar getPeriodLastDayofWeek(long timeInMilliseconds, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.add(Calendar.DATE,i);
        return calendar;
    }

    public static Calendar getPeriodFirstDay(long timeInMilliseconds, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.add(Calendar.DATE,i);
        return calendar;
    }public static Calendar getPeriodLastDay(long timeInMilliseconds, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        calendar.add(Calendar.DATE,i);
        // Stepping back one day gives the day before the next period begins, so a period starting
        // Mon 1 with i = 14 ends Sun 14.
        calendar.add(Calendar.DATE, -1);
        return calendar;
    }

    /**
     * Returns the day of the month minus one, from 0 to 30, which is the number of days from the
     * 1st; the 16th gives 15.
     */
    public static int getOneDayForMonthPayPeriod(long timeInMillis) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeInMillis);
        int date = mCalendar.get(Calendar.DATE);
        return date-1;
    }

    /**
     * Finds the start of the pay period that holds the selected time, with periods starting at the
     * anchor timeInMilliseconds and repeating every i months on the anchor's day. i must be
     * positive or the loops never end. A selection equal to the anchor returns the anchor.
     */
    public static Calendar getPayPeriodFirstDayofMonth(long selectedTimeInMilliseconds,long timeInMilliseconds,int i) {
        Calendar mCalendarMain = Calendar.getInstance();
        mCalendarMain.setTimeInMillis(timeInMilliseconds);
        int date = mCalendarMain.get(Calendar.DATE);

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(selectedTimeInMilliseconds);

        // For example, take anchor Jan 31, i = 1 and selected Mar 10. The loop visits Feb 28 and
        // Mar 31, stops because Mar 31 is after Mar 10, and steps back to Feb 28, the latest start
        // not after the selection.
        if (mCalendar.getTimeInMillis()>mCalendarMain.getTimeInMillis()){
            while (mCalendar.getTimeInMillis()>=mCalendarMain.getTimeInMillis()){
                mCalendarMain.add(Calendar.MONTH,i);
                mCalendarMain.set(Calendar.DATE,Math.min(date,mCalendarMain.getActualMaximum(Calendar.DATE)));
            }
            mCalendarMain.add(Calendar.MONTH,-i);
            // Month additions can clamp the day, for example from the 31st to the 28th. This puts
            // the anchor's day back, or the last day of a shorter month; the loops do the same.
            mCalendarMain.set(Calendar.DATE,Math.min(date,mCalendarMain.getActualMaximum(Calendar.DATE)));
        }
        else if (mCalendar.getTimeInMillis()<mCalendarMain.getTimeInMillis()){
            // For an earlier selection, this steps back until the start is at or before it, so the
            // result is again the latest start not after the selected time.
            while (mCalendar.getTimeInMillis()<mCalendarMain.getTimeInMillis()){
                mCalendarMain.add(Calendar.MONTH,-i);
                mCalendarMain.set(Calendar.DATE,Math.min(date,mCalendarMain.getActualMaximum(Calendar.DATE)));
            }
        }
        return mCalendarMain;
    }

    /**
     * Day-based form of the method above, which needs no clamping; i must be positive. For
     * example, with anchor the 1st, i = 7 and selected the 17th, the loop reaches the 22nd and
     * steps back to the 15th.
     */
    public static Calendar getPayPeriodFirstDayofWeekorDay(long selectedTimeInMilliseconds,long timeInMilliseconds,int i) {

        Log.d("DayValue",i+"");
        Calendar mCalendarMain = Calendar.getInstance();
        mCalendarMain.setTimeInMillis(timeInMilliseconds);

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(selectedTimeInMilliseconds);

        if (mCalendar.getTimeInMillis()>mCalendarMain.getTimeInMillis()){
            while (mCalendar.getTimeInMillis()>=mCalendarMain.getTimeInMillis()){
                mCalendarMain.add(Calendar.DATE,i);
            }
            mCalendarMain.add(Calendar.DATE,-i);
        }
        else if (mCalendar.getTimeInMillis()<mCalendarMain.getTimeInMillis()){
            while (mCalendar.getTimeInMillis()<mCalendarMain.getTimeInMillis()){
                mCalendarMain.add(Calendar.DATE,-i);
            }
        }
        return mCalendarMain;
    }
}
