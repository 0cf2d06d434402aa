/*
 * Static helpers that read and write the app's settings as key/value pairs. Each setter opens the
 * default shared preferences from the given Context and writes with commit, which saves before
 * returning. Each getter instead reads from whatever SharedPreferences the caller passes, so a
 * value comes back only when that is the default instance. The terms-accepted flag is the
 * exception: both of its methods use the separate private file named by MyPref, reached through
 * the application context. Every getter returns a fixed default when its key is absent.
 */
package com.ixneno.workshift.tracker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class WorkShiftAppPref {
    /**
     * Keys in the default preferences. Changing one of these strings leaves values saved under the
     * old key unread.
     */
    static final String PAY_PERIOD_TYPE = "payperiodTYPE";
    static final String PAY_PERIOD_VALUE = "payperiodValue";
    static final String PAY_PERIOD_START_DATE = "payPeriodStartDay";
    static final String WEEKDAY_START = "weekDayStart";
    /**
     * Name of the separate preferences file that holds only the terms-accepted flag.
     */
    static final String MyPref = "userPref";
    static final String IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";
    /**
     * The PUNCH_ keys hold one flag, three long values and a note string, each with its own setter
     * and getter below.
     */
    static final String PUNCH_START = "punchStart";
    static final String PUNCH_START_TIME = "punchStartTime";
    static final String PUNCH_BREAK_START_TIME = "punchBreakStartTime";
    static final String PUNCH_BREAK_TOTAL = "punchBreakTotal";
    static final String PUNCH_NOTES = "punchNote";
    static final String SELECTED_CURRENCY = "selectedCurrency";
    static final String IS_SORTING_DATE = "shortingdate";
    static final String DATE_ASC = "DateAse";
    static final String HOUR_ASC = "weekAse";


    //PayPeriodValue
    public static void setPayPeriodValue(Context context, long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(PAY_PERIOD_VALUE, value);
        // commit writes to storage before returning, unlike apply, so a read straight after this
        // call sees the new value.
        editor.commit();
    }

    public static long getPayPeriodValue(SharedPreferences sharedpreferences) {
        // Returns 0 when no value has been saved.
        return sharedpreferences.getLong(PAY_PERIOD_VALUE, 0);
    }

    public static void setPayPeriodType(Context context, int type) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(PAY_PERIOD_TYPE, type);
        editor.commit();
    }

    public static int getPayPeriodType(SharedPreferences sharedpreferences) {
        // Returns 0 when unset, so callers see type 0 until setPayPeriodType has run.
        return sharedpreferences.getInt(PAY_PERIOD_TYPE, 0);
    }

    public static void setPayPeriodSTARTDATE(Context context, long val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(PAY_PERIOD_START_DATE, val);
        editor.commit();
    }

    public static long getPayPeriodSTARTDAY(SharedPreferences sharedpreferences) {
        // Reads the value written by setPayPeriodSTARTDATE. The two names differ but share one
        // key.
        return sharedpreferences.getLong(PAY_PERIOD_START_DATE, 0);
    }

    public static void setWeekDayStart(Context context, int type) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(WEEKDAY_START, type);
        editor.commit();
    }

    public static int getWeekDayStart(SharedPreferences sharedpreferences) {
        // Returns 0 when unset.
        return sharedpreferences.getInt(WEEKDAY_START, 0);
    }

    public static void setpunchSheduleStart(Context context, boolean val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(PUNCH_START, val);
        editor.commit();
    }

    public static boolean getpunchSheduleStart(SharedPreferences sharedpreferences) {
        // False until setpunchSheduleStart has been called with true.
        return sharedpreferences.getBoolean(PUNCH_START, false);
    }

    public static void setPunchStartTime(Context context, long val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(PUNCH_START_TIME, val);
        editor.commit();
    }

    public static long getPunchStartTime(SharedPreferences sharedpreferences) {
        // Returns 0 when no start time has been saved.
        return sharedpreferences.getLong(PUNCH_START_TIME, 0);
    }

    public static void setPunchBreakStartTime(Context context, long val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(PUNCH_BREAK_START_TIME, val);
        editor.commit();
    }

    public static long getPunchBreakstartTime(SharedPreferences sharedpreferences) {
        // Returns 0 when no break start has been saved.
        return sharedpreferences.getLong(PUNCH_BREAK_START_TIME, 0);
    }

    public static void setPunchBreakTotal(Context context, long val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(PUNCH_BREAK_TOTAL, val);
        editor.commit();
    }

    public static long getPunchBreakTotal(SharedPreferences sharedpreferences) {
        // Returns 0 when no break total has been saved.
        return sharedpreferences.getLong(PUNCH_BREAK_TOTAL, 0);
    }

    public static void setPunchNotes(Context context, String val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(PUNCH_NOTES, val);
        editor.commit();
    }

    public static String getPunchNotes(SharedPreferences sharedpreferences) {
        // Returns an empty string when no note has been saved.
        return sharedpreferences.getString(PUNCH_NOTES, "");
    }

    public static void setSelectedCurrency(Context context, String val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(SELECTED_CURRENCY, val);
        editor.commit();
    }

    public static String getSelectedCurrency(SharedPreferences sharedpreferences) {
        // Defaults to "$" when no currency has been chosen.
        return sharedpreferences.getString(SELECTED_CURRENCY, "$");
    }

    public static void setDateSortingEnable(Context context, boolean val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(IS_SORTING_DATE, val);
        editor.commit();
    }

    public static boolean getDateSortingEnable(SharedPreferences sharedpreferences) {
        // Date sorting defaults to enabled, and both ascending flags below also default to true.
        return sharedpreferences.getBoolean(IS_SORTING_DATE, true);
    }


    public static void setDateAse(Context context, boolean val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(DATE_ASC, val);
        editor.commit();
    }

    public static boolean getDateAse(SharedPreferences sharedpreferences) {
        return sharedpreferences.getBoolean(DATE_ASC, true);
    }

    public static void setHourAse(Context context, boolean val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(HOUR_ASC, val);
        editor.commit();
    }

    public static boolean getHourAse(SharedPreferences sharedpreferences) {
        return sharedpreferences.getBoolean(HOUR_ASC, true);
    }

    // Gets
    public static boolean IsTermsAccept(Context mContext) {
        // Reads through the application context, so the result is the same whichever Context is
        // passed. Returns false until setIsTermsAccept has stored true.
        SharedPreferences sp = mContext.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sp.getBoolean(IS_TERMS_ACCEPT, false);
    }

    // Sets
    public static void setIsTermsAccept(Context mContext, boolean _val) {
        // Writes to the MyPref file, not the default preferences, so none of the
        // default-preference getters above see this flag.
        SharedPreferences sp = mContext.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(IS_TERMS_ACCEPT, _val);
        e.commit();
    }

}
