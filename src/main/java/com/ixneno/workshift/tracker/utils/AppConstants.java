/*
 * Gathers shared date patterns and formatters, request and result codes, pay-period identifiers
 * and mutable flags, plus helpers for currency text, two-decimal rounding and opening the
 * user-info screen. All fields are static, so every caller in the process sees the same values.
 */
package com.ixneno.workshift.tracker.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixneno.workshift.tracker.Activity.WorkShiftUserInfoActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppConstants {
    public static final int PREFERENCE_RESULT_CODE = 1115;
    public static final String showTimePattern2 = "hh:mm a";

    public static boolean isChangeFromActivity = false;

    public static boolean isChangeInAdapter = false;

    public static String FORMAT_DATE = "EEE, dd MMM, yyyy";

    public static String FORMAT_DATE_PUNCH = "EEE MMM dd";

    public static String showDatePatternDDMMYYYY = "dd/MM/yyyy";
    /**
     * These formatters take the default locale and time zone set when the class loads, and each
     * instance is shared by all callers.
     */
    public static final DateFormat DATE_FORMAT_DDMMYY = new SimpleDateFormat(showDatePatternDDMMYYYY);
    public static final DateFormat DATE_FORMAT_TIME = new SimpleDateFormat(showTimePattern2);

    public static final DateFormat FORMAT_DATE_FORMAT = new SimpleDateFormat(FORMAT_DATE);

    public static final DateFormat DATE_FORMATE_PUNCH = new SimpleDateFormat(FORMAT_DATE_PUNCH);


    public static int UPADATE_CODE = 222;

    public static String getFormattedDate(long time, DateFormat format) {
        Date date = new Date(time);

        return format.format(date);
    }

    public static String getSymbolicPrice(SharedPreferences mSharedPreferences, String price) {
        return WorkShiftAppPref.getSelectedCurrency(mSharedPreferences) + " " + price;
    }


    /**
     * Left unassigned, so it is 0, which keeps it distinct from the other period values 2, 1 and
     * 3.
     */
    public static long PAY_PERIOD_WEEK;
    public static long PAY_PERIOD_DAY = 2;
    public static long PAY_PERIOD_MONTH = 1;

    public static long PAY_PERIOD_1_15_16_END = 3;

    /**
     * US symbols keep a dot as the decimal separator on any locale. For example, 0.5 becomes
     * "0.50" and 3.14159 becomes "3.14".
     */
    public static String formatNumber(double number) {
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", otherSymbols);

        return decimalFormat.format(number);
    }

    /**
     * Rounds by formatting to text and then parsing it back, so 3.14159 returns 3.14.
     */
    public static double formatNumberToDouble(double number) {
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", otherSymbols);

        return convertStringToDouble(decimalFormat.format(number));
    }

    /**
     * Any failure, including null input, is swallowed and gives 0. parse reads the longest numeric
     * prefix, so "12.5abc" gives 12.5.
     */
    public static double convertStringToDouble(String text) {
        double value = 0;
        try {
            value = DecimalFormat.getNumberInstance(Locale.US).parse(text).doubleValue();
        } catch (Exception e) {

        }
        return value;
    }

    public static void userInfoPage(Context activity, String name) {
        Intent intent = new Intent(activity, WorkShiftUserInfoActivity.class);
        intent.putExtra("pageName", name);
        // CLEAR_TOP closes the screens above an existing instance of the target rather than
        // stacking another instance on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
    public static int SETTING_CODE_MAIN = 2011, SETTING_RESULTS_CODE = 1011;
}
