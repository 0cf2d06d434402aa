/*
 * Stores shift records in the WorkShift_Details SQLite table and turns them into pay figures for
 * reports. Insert, update and delete write rows keyed by a millisecond shiftId. The two list
 * readers map each row to a WorkShiftDetailsModel and derive paid hours, wage, overtime, premium
 * and holiday amounts from rates and flags read from SharedPreferences at call time, so a settings
 * change applies to the next call. The grouped queries put shifts into pay periods (day-count
 * periods from an anchor date, month periods with a cut-off day, half-months, or weeks), apply the
 * overtime thresholds to each period and then sum across periods. The counting methods report how
 * many such periods hold at least one shift.
 */
package com.ixneno.workshift.tracker.Db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixneno.workshift.tracker.Model.OverTimeHourModel;
import com.ixneno.workshift.tracker.Model.WorkShiftDetailsModel;
import com.ixneno.workshift.tracker.R;

import java.util.ArrayList;

/**
 * Every method opens its database through getWritableDatabase or getReadableDatabase on this
 * helper, and the plain list reader also uses the inherited selectStarFrom prefix; no connection
 * or cursor is kept between calls.
 */
public class WorkShiftDB extends WorkShiftBaseAppDb {

    /**
     * Scratch field shared by both list readers: it is reassigned for every cursor row, and that
     * same object is what gets added to the result list. After a call it still points at the last
     * row's model.
     */
    WorkShiftDetailsModel shiftDetailsModel;
    /**
     * Supplies every rate and switch used in the wage maths: numeric settings such as hours_wages,
     * overtime_pay or holiday_wages are stored as strings and parsed with Double.parseDouble,
     * switches such as overtime or premium_hour are booleans. A stored text that is not a number
     * throws NumberFormatException inside the calling reader.
     */
    SharedPreferences sharedPreferences;
    /**
     * Used only to resolve R.string.databaseYesValue, the text that a holidayPay column must equal
     * for a holiday amount to be computed.
     */
    Context context;

    /**
     * Both the preferences object and the context are kept for the object's lifetime, so a reader
     * sees whatever values those preferences hold when it runs.
     */
    public WorkShiftDB(Context context, SharedPreferences sharedPreferences) {
        super(context);
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }


    /*======================================INSERT WORKSHIFT DETAILS================================================================================*/
    public long addShiftDetails(long start_millisec, long end_millisec, double breakInhr, double hrPaid,
                                double expenses, double sales, double tips, double miles,
                                String paidOrNot, String holidayhr, String notes, long breakInMIn, double overtimeA, double overtimeB) {
        // Builds one row from the arguments and inserts it. The shiftId put on the next line is
        // System.currentTimeMillis() at insert time, not the SQLite row id, and update and delete
        // later match rows on that shiftId value.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        // -------Shift Details
        cValues.put("shiftId", System.currentTimeMillis());
        // Start and end are epoch milliseconds; every query below divides them by 1000 before
        // passing them to SQLite's 'unixepoch' modifier, so storing seconds here would shift all
        // dates.
        cValues.put("shiftstart", start_millisec);
        cValues.put("shiftend", end_millisec);
        // The break is stored twice, as decimal hours and, below, as whole minutes; nothing here
        // checks that the two agree, so callers must pass matching values.
        cValues.put("breakInHour", breakInhr);
        // Paid hours are stored as a double, but the readers fetch this column with getString and
        // Double.parseDouble, and the grouped queries sum it in SQL.
        cValues.put("hourPaid", hrPaid);
        cValues.put("expenses", expenses);
        cValues.put("sales", sales);
        cValues.put("Tips", tips);
        cValues.put("mileage", miles);
        // paid and holidayPay are free text; the readers only compare holidayPay with the
        // databaseYesValue string resource, so any other text means no holiday amount.
        cValues.put("paid", paidOrNot);
        cValues.put("holidayPay", holidayhr);
        cValues.put("notes", notes);
        cValues.put("breakInMinute", breakInMIn);
        // Per-shift overtime hours for the first and second tier; the readers subtract them from
        // hourPaid only when shift-type overtime is switched on.
        cValues.put("shift_overtimeA", overtimeA);
        cValues.put("shift_overtimeB", overtimeB);

        // SQLiteDatabase.insert returns the new SQLite row id, or -1 if the insert failed; that
        // row id is not the shiftId stored above.
        return sqLiteDatabase.insert("WorkShift_Details", null, cValues);
    }

    /*======================================UPDATE WORKSHIFT DETAILS================================================================================*/
    public long updateShiftDetails(long start_millisec, long end_millisec, double breakInhr, double hrPaid,
                                   double expenses, double sales, double tips, double miles,
                                   String paidOrNot, String holidayhr, String notes, long breakInMIn,
                                   long shiftId, double overtimeA, double overtimeB) {
        // Writes the same columns as addShiftDetails except shiftId, so the row keeps its original
        // id and stays addressable by the same value.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        // -------Shift Details
        cValues.put("shiftstart", start_millisec);
        cValues.put("shiftend", end_millisec);
        cValues.put("breakInHour", breakInhr);
        cValues.put("hourPaid", hrPaid);
        cValues.put("expenses", expenses);
        cValues.put("sales", sales);
        cValues.put("Tips", tips);
        cValues.put("mileage", miles);
        cValues.put("paid", paidOrNot);
        cValues.put("holidayPay", holidayhr);
        cValues.put("notes", notes);
        cValues.put("breakInMinute", breakInMIn);
        cValues.put("shift_overtimeA", overtimeA);
        cValues.put("shift_overtimeB", overtimeB);

        // Returns the number of rows changed, widened to long: 0 when no row has this shiftId, 1
        // for a normal match, more only if several rows share the id.
        return sqLiteDatabase.update("WorkShift_Details", cValues,
                "shiftId =?",
                new String[]{String.valueOf(shiftId)});
    }

    /*======================================DELETE WORKSHIFT DETAILS================================================================================*/
    public void deleteShifts(long shiftId) {
        // Removes every row whose shiftId matches; an unknown id deletes nothing and nothing is
        // reported back to the caller.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        sqLiteDatabase.delete("WorkShift_Details",
                "shiftId =?",
                new String[]{String.valueOf(shiftId)});
    }

    /*======================================================GET ALL WORKSHIFT DETAILS=========================================================================*/
    public ArrayList<WorkShiftDetailsModel> getAllShiftDetailsBetweenData(long startDate, long endDate) {
        // Returns shifts ordered by start time, each with computed totals. If anything throws
        // while reading, the exception is printed and the list built so far is returned, so a bad
        // row cuts the list short instead of failing the call.
        ArrayList<WorkShiftDetailsModel> shiftDetailsModelsList = null;

        try {
            shiftDetailsModelsList = new ArrayList<>();
            // With no date filter this selects the whole table through the inherited
            // selectStarFrom prefix.
            String strQuery = selectStarFrom + "WorkShift_Details";
            // The filter is applied only when both bounds are non-zero; a zero in either bound
            // returns all shifts. Bounds and shift starts are compared as local calendar dates, so
            // both ends are whole days: an endDate at 09:00 still includes a shift that starts at
            // 22:00 on that day.
            if (startDate != 0 && endDate != 0) {
                strQuery += " where date(shiftstart" +
                        "/1000,'unixepoch','localtime')>= date(" + startDate +
                        "/1000,'unixepoch','localtime') and date(" +
                        "shiftstart/1000,'unixepoch','localtime')<= date(" + endDate +
                        "/1000,'unixepoch','localtime')";
            }
            // Ascending by start millis, so the list is in chronological order.
            strQuery += " order by shiftstart";
            Cursor cursor = this.getReadableDatabase().rawQuery(strQuery, null);

            // An empty table or range makes moveToFirst return false, and an empty list is
            // returned.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    shiftDetailsModel = new WorkShiftDetailsModel();
                    shiftDetailsModel.setId(cursor.getLong(cursor.getColumnIndex("shiftId")));
                    shiftDetailsModel.setShiftStart(cursor.getLong(cursor.getColumnIndex("shiftstart")));
                    shiftDetailsModel.setShiftEnd(cursor.getLong(cursor.getColumnIndex("shiftend")));
                    // hourPaid is read as text and parsed; a null value throws here and ends the
                    // loop through the catch below.
                    double hrPaid = Double.parseDouble(cursor.getString(cursor.getColumnIndex("hourPaid")));
                    shiftDetailsModel.setBreak_time(cursor.getDouble(cursor.getColumnIndex("breakInHour")));
                    shiftDetailsModel.setHolidayPay(cursor.getString(cursor.getColumnIndex("holidayPay")));
                    shiftDetailsModel.setExpenses(cursor.getDouble(cursor.getColumnIndex("expenses")));
                    shiftDetailsModel.setSales(cursor.getDouble(cursor.getColumnIndex("sales")));
                    shiftDetailsModel.setTips(cursor.getDouble(cursor.getColumnIndex("Tips")));
                    shiftDetailsModel.setMieage(cursor.getDouble(cursor.getColumnIndex("mileage")));
                    shiftDetailsModel.setNotes(cursor.getString(cursor.getColumnIndex("notes")));
                    shiftDetailsModel.setPaidOrNot(cursor.getString(cursor.getColumnIndex("paid")));
                    shiftDetailsModel.setBreakMinute((cursor.getLong(cursor.getColumnIndex("breakInMinute"))));
                    shiftDetailsModel.setOvertimeA(cursor.getDouble(cursor.getColumnIndex("shift_overtimeA")));
                    shiftDetailsModel.setOvertimeB(cursor.getDouble(cursor.getColumnIndex("shift_overtimeB")));
                    // Plain wage before any overtime: paid hours times the hours_wages rate.
                    // Example: 8 hours at "15" gives 120; a missing rate falls back to "0" and
                    // gives 0.
                    double totalWage = hrPaid * Double.parseDouble(sharedPreferences.getString("hours_wages", "0"));
                    // wage before overtime, used as the base for the holiday amount
                    double baseWage = totalWage;

                    // Debug log of the stored first-tier overtime value for each row.
                    Log.d("DatabaseValue", cursor.getString(cursor.getColumnIndex("shift_overtimeA")));
                    double overtimeA = cursor.getDouble(cursor.getColumnIndex("shift_overtimeA"));
                    double overtimeB = cursor.getDouble(cursor.getColumnIndex("shift_overtimeB"));

                    // Per-shift overtime applies only when ovrtime_type is "Shift" and the
                    // overtime switch is on. Example with one tier, hours_wages 15 and
                    // overtime_pay 22.5: hrPaid 10 with overtimeA 2 becomes 8 regular hours, and
                    // the wage becomes 8*15 + 2*22.5 = 165. Otherwise hrPaid and totalWage keep
                    // their plain values.
                    if (sharedPreferences.getString("ovrtime_type", "").equals("Shift")
                            && sharedPreferences.getBoolean("overtime", false)) {

                        hrPaid = getTotalHourAfterOvertime(hrPaid, overtimeA, overtimeB);
                        totalWage = getTotalWageAfterOvertime(hrPaid, overtimeA, overtimeB);
                        shiftDetailsModel.setTotalHourPaid(hrPaid);
                        shiftDetailsModel.setTotalhoursewage(totalWage);

                    }

                    // These unconditional sets store the final hours and wage whichever branch ran
                    // above.
                    shiftDetailsModel.setTotalHourPaid(hrPaid);
                    shiftDetailsModel.setTotalhoursewage(totalWage);


                    // Holiday amount is totalWage times holiday_wages minus the pre-overtime
                    // baseWage. Example: baseWage 120 and holiday_wages "1.5" give 180 - 120 = 60
                    // with no overtime, and 165*1.5 - 120 = 127.5 with the overtime example above.
                    // Rows whose holidayPay is not the yes string leave holidayAmt unset; a null
                    // holidayPay throws and ends the loop.
                    if (cursor.getString(cursor.getColumnIndex("holidayPay")).equals(context.getString(R.string.databaseYesValue))) {
                        double hrdiff = totalWage * Double.parseDouble(sharedPreferences.getString("holiday_wages", "0"));
                        hrdiff = hrdiff - baseWage;
                        shiftDetailsModel.setHolidayAmt(hrdiff);
                    }
                    shiftDetailsModelsList.add(shiftDetailsModel);
                } while (cursor.moveToNext());
            }
            // Reached only when no exception was thrown during the loop.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // Errors are printed and swallowed; the caller cannot tell a failed read from a short
            // result.
            e.printStackTrace();
        }
        return shiftDetailsModelsList;
    }

    /*======================================================GET ALL WORKSHIFT DETAILS FOR PREMIUM HOUR=========================================================================*/
    public ArrayList<WorkShiftDetailsModel> getAllShiftDetailsBetweenDataPremiumHour(long startDate, long endDate, boolean isPremium, boolean isPremiumB, String diff_day, String diff_day_B, long prmA_startTime1, long prmA_endTime1, long prmA_startTime2, long prmA_endTime2, long prmB_startTime1, long prmB_endTime1, long prmB_startTime2, long prmB_endTime2) {

        // Same row mapping as getAllShiftDetailsBetweenData, but the SQL also returns
        // premiumHoursA and/or premiumHoursB, the hours of each shift that fall inside the
        // configured premium windows, and their pay is added to the wage.
        ArrayList<WorkShiftDetailsModel> shiftDetailsModelsList = null;

        try {
            shiftDetailsModelsList = new ArrayList<>();
            // Columns are listed explicitly here because the outer query selects from the subquery
            // t; the premium expressions are appended to this list.
            String strQuery = "select shiftId,shiftstart,shiftend,breakInHour,hourPaid," +
                    "expenses,sales,Tips,mileage,holidayPay,paid,breakInMinute," +
                    "shift_overtimeA,shift_overtimeB,notes";

            // premiumHoursA is the sum of four terms, one per pair of window copy and premium
            // window: window one and window two, each placed on the shift's start date and on its
            // end date. A copy counts only if the weekday of that date (strftime %w, 0 for Sunday
            // to 6 for Saturday) is in diff_day, which is pasted into the IN list as given. A copy
            // lying wholly inside the shift adds its full length; one starting inside and ending
            // after the shift adds shift end minus window start; one starting before the shift
            // start adds 0. The end-date copies count only when the shift crosses midnight, so a
            // same-day shift is not counted twice. Example: shift 22:00 to 06:00, window 00:00 to
            // 04:00: the start-day copy is before the shift (0), the end-day copy is inside (4.0).
            if (isPremium) {
                // hours of the shift that fall inside both premium A ranges on the selected week days
                strQuery += ", round((" +
                        "     (case when cast(strftime('%w',startdatetime) as int) in (" + diff_day + ") then " +
                        "         (case when fa_sfirstdatetime between startdatetime and enddatetime and fa_sseconddatetime between startdatetime and enddatetime then " +
                        "                     (strftime('%s',fa_sseconddatetime) - strftime('%s',fa_sfirstdatetime))/60.0/60.0 " +
                        "               when fa_sfirstdatetime between startdatetime and enddatetime and fa_sseconddatetime > enddatetime then " +
                        "                     (strftime('%s',enddatetime) - strftime('%s',fa_sfirstdatetime))/60.0/60.0 " +
                        "         else 0.0 end ) " +
                        "     else 0.0 end ) " +
                        "     + " +
                        "     (case when cast(strftime('%w',enddatetime) as int) in (" + diff_day + ") then " +
                        "         (case when julianday(date(enddatetime)) - julianday(date(startdatetime)) > 0 then " +
                        "             (case when fa_efirstdatetime between startdatetime and enddatetime and fa_eseconddatetime between startdatetime and enddatetime then " +
                        "                         (strftime('%s',fa_eseconddatetime) - strftime('%s',fa_efirstdatetime))/60.0/60.0 " +
                        "                  when fa_efirstdatetime between startdatetime and enddatetime and fa_eseconddatetime > enddatetime then " +
                        "                         (strftime('%s',enddatetime) - strftime('%s',fa_efirstdatetime))/60.0/60.0 " +
                        "            else 0.0 end) " +
                        "         else 0.0 end) " +
                        "     else 0.0 end) " +
                        "     + " +
                        "     (case when cast(strftime('%w',startdatetime) as int) in (" + diff_day + ") then " +
                        "         (case when sa_sfirstdatetime between startdatetime and enddatetime and sa_sseconddatetime between startdatetime and enddatetime then " +
                        "                 (strftime('%s',sa_sseconddatetime) - strftime('%s',sa_sfirstdatetime))/60.0/60.0 " +
                        "               when sa_sfirstdatetime between startdatetime and enddatetime and sa_sseconddatetime > enddatetime then " +
                        "                 (strftime('%s',enddatetime) - strftime('%s',sa_sfirstdatetime))/60.0/60.0 " +
                        "         else 0.0 end ) " +
                        "     else 0.0 end ) " +
                        "     + " +
                        "    (case when cast(strftime('%w',enddatetime) as int) in (" + diff_day + ") then " +
                        "         (case when julianday(date(enddatetime)) - julianday(date(startdatetime)) > 0 then " +
                        "             (case when sa_efirstdatetime between startdatetime and enddatetime and sa_eseconddatetime between startdatetime and enddatetime then " +
                        "                     (strftime('%s',sa_eseconddatetime) - strftime('%s',sa_efirstdatetime))/60.0/60.0 " +
                        "                   when sa_efirstdatetime between startdatetime and enddatetime and sa_eseconddatetime > enddatetime then " +
                        "                     (strftime('%s',enddatetime) - strftime('%s',sa_efirstdatetime))/60.0/60.0 " +
                        "             else 0.0 end)" +
                        "         else 0.0 end) " +
                        "     else 0.0 end) " +
                        " ),2) premiumHoursA ";
            }
            // Same four-term calculation for premium B, using diff_day_B and the fb_/sb_ window
            // columns; either premium can be on without the other.
            if (isPremiumB) {
                strQuery += ", round((" +
                        "     (case when cast(strftime('%w',startdatetime) as int) in (" + diff_day_B + ") then " +
                        "         (case when fb_sfirstdatetime between startdatetime and enddatetime and fb_sseconddatetime between startdatetime and enddatetime then " +
                        "                     (strftime('%s',fb_sseconddatetime) - strftime('%s',fb_sfirstdatetime))/60.0/60.0 " +
                        "               when fb_sfirstdatetime between startdatetime and enddatetime and fb_sseconddatetime > enddatetime then " +
                        "                     (strftime('%s',enddatetime) - strftime('%s',fb_sfirstdatetime))/60.0/60.0 " +
                        "         else 0.0 end ) " +
                        "     else 0.0 end ) " +
                        "     + " +
                        "     (case when cast(strftime('%w',enddatetime) as int) in (" + diff_day_B + ") then " +
                        "         (case when julianday(date(enddatetime)) - julianday(date(startdatetime)) > 0 then " +
                        "             (case when fb_efirstdatetime between startdatetime and enddatetime and fb_eseconddatetime between startdatetime and enddatetime then " +
                        "                         (strftime('%s',fb_eseconddatetime) - strftime('%s',fb_efirstdatetime))/60.0/60.0 " +
                        "                  when fb_efirstdatetime between startdatetime and enddatetime and fb_eseconddatetime > enddatetime then " +
                        "                         (strftime('%s',enddatetime) - strftime('%s',fb_efirstdatetime))/60.0/60.0 " +
                        "            else 0.0 end) " +
                        "         else 0.0 end) " +
                        "     else 0.0 end) " +
                        "     + " +
                        "     (case when cast(strftime('%w',startdatetime) as int) in (" + diff_day_B + ") then " +
                        "         (case when sb_sfirstdatetime between startdatetime and enddatetime and sb_sseconddatetime between startdatetime and enddatetime then " +
                        "                 (strftime('%s',sb_sseconddatetime) - strftime('%s',sb_sfirstdatetime))/60.0/60.0 " +
                        "               when sb_sfirstdatetime between startdatetime and enddatetime and sb_sseconddatetime > enddatetime then " +
                        "                 (strftime('%s',enddatetime) - strftime('%s',sb_sfirstdatetime))/60.0/60.0 " +
                        "         else 0.0 end ) " +
                        "     else 0.0 end ) " +
                        "     + " +
                        "    (case when cast(strftime('%w',enddatetime) as int) in (" + diff_day_B + ") then " +
                        "         (case when julianday(date(enddatetime)) - julianday(date(startdatetime)) > 0 then " +
                        "             (case when sb_efirstdatetime between startdatetime and enddatetime and sb_eseconddatetime between startdatetime and enddatetime then " +
                        "                     (strftime('%s',sb_eseconddatetime) - strftime('%s',sb_efirstdatetime))/60.0/60.0 " +
                        "                   when sb_efirstdatetime between startdatetime and enddatetime and sb_eseconddatetime > enddatetime then " +
                        "                     (strftime('%s',enddatetime) - strftime('%s',sb_efirstdatetime))/60.0/60.0 " +
                        "             else 0.0 end)" +
                        "         else 0.0 end) " +
                        "     else 0.0 end) " +
                        " ),2) premiumHoursB ";
            }

            // The inner subquery adds the shift's local start and end as 'YYYY-MM-DD HH:MM:SS'
            // text; the window columns use the same format, so the BETWEEN and > tests in the
            // premium expressions compare them as text in time order.
            strQuery += " from (" +
                    "       select *, " +
                    "         datetime(shiftstart/1000,'unixepoch','localtime')startdatetime, " +
                    "         datetime(shiftend/1000,'unixepoch','localtime') enddatetime ";
            // Only the time-of-day part of each premium millis value is used: it is joined onto
            // the shift's start date and end date to make the copies, and the date part of the
            // premium millis is dropped.
            if (isPremium) {
                strQuery += ",  " +
                        "        date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + prmA_startTime1 + "/1000,'unixepoch','localtime') fa_sfirstdatetime , " +
                        "         date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + prmA_endTime1 + "/1000,'unixepoch','localtime') fa_sseconddatetime , " +
                        "        date(shiftend/1000,'unixepoch','localtime')||' '||time(" + prmA_startTime1 + "/1000,'unixepoch','localtime') fa_efirstdatetime , " +
                        "           date(shiftend/1000,'unixepoch','localtime')||' '||time(" + prmA_endTime1 + "/1000,'unixepoch','localtime') fa_eseconddatetime , " +
                        "        date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + prmA_startTime2 + "/1000,'unixepoch','localtime') sa_sfirstdatetime , " +
                        "        date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + prmA_endTime2 + "/1000,'unixepoch','localtime') sa_sseconddatetime , " +
                        "        date(shiftend/1000,'unixepoch','localtime')||' '||time(" + prmA_startTime2 + "/1000,'unixepoch','localtime') sa_efirstdatetime , " +
                        "         date(shiftend/1000,'unixepoch','localtime')||' '||time(" + prmA_endTime2 + "/1000,'unixepoch','localtime') sa_eseconddatetime  ";
            }
            // Window copies for premium B, built the same way; these columns exist only when
            // isPremiumB is set, which is why the premiumHoursB expression is added under the same
            // flag.
            if (isPremiumB) {
                strQuery += ",  " +
                        "        date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + prmB_startTime1 + "/1000,'unixepoch','localtime') fb_sfirstdatetime , " +
                        "         date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + prmB_endTime1 + "/1000,'unixepoch','localtime') fb_sseconddatetime , " +
                        "        date(shiftend/1000,'unixepoch','localtime')||' '||time(" + prmB_startTime1 + "/1000,'unixepoch','localtime') fb_efirstdatetime , " +
                        "           date(shiftend/1000,'unixepoch','localtime')||' '||time(" + prmB_endTime1 + "/1000,'unixepoch','localtime') fb_eseconddatetime , " +
                        "        date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + prmB_startTime2 + "/1000,'unixepoch','localtime') sb_sfirstdatetime , " +
                        "        date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + prmB_endTime2 + "/1000,'unixepoch','localtime') sb_sseconddatetime , " +
                        "        date(shiftend/1000,'unixepoch','localtime')||' '||time(" + prmB_startTime2 + "/1000,'unixepoch','localtime') sb_efirstdatetime , " +
                        "         date(shiftend/1000,'unixepoch','localtime')||' '||time(" + prmB_endTime2 + "/1000,'unixepoch','localtime') sb_eseconddatetime  ";
            }
            strQuery += "      from  WorkShift_Details";
            // Same both-bounds-non-zero local-date filter as the plain reader.
            if (startDate != 0 && endDate != 0) {
                strQuery += " where date(shiftstart" +
                        "/1000,'unixepoch','localtime')>= date(" + startDate +
                        "/1000,'unixepoch','localtime') and date(" +
                        "shiftstart/1000,'unixepoch','localtime')<= date(" + endDate +
                        "/1000,'unixepoch','localtime')";
            }
            // Ordering is applied inside the subquery; the outer select adds no ORDER BY of its
            // own.
            strQuery += " order by shiftstart";

            // The derived table must have an alias for the outer select to read its columns.
            strQuery += " ) t";
            // The full generated SQL is logged, which helps when checking the pasted weekday lists
            // and times.
            Log.d("premiumQuery:", "query : " + strQuery);
            Cursor cursor = this.getReadableDatabase().rawQuery(strQuery, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    shiftDetailsModel = new WorkShiftDetailsModel();
                    shiftDetailsModel.setId(cursor.getLong(cursor.getColumnIndex("shiftId")));
                    shiftDetailsModel.setShiftStart(cursor.getLong(cursor.getColumnIndex("shiftstart")));
                    shiftDetailsModel.setShiftEnd(cursor.getLong(cursor.getColumnIndex("shiftend")));
                    double hrPaid = Double.parseDouble(cursor.getString(cursor.getColumnIndex("hourPaid")));
                    shiftDetailsModel.setBreak_time(cursor.getDouble(cursor.getColumnIndex("breakInHour")));
                    shiftDetailsModel.setHolidayPay(cursor.getString(cursor.getColumnIndex("holidayPay")));
                    shiftDetailsModel.setExpenses(cursor.getDouble(cursor.getColumnIndex("expenses")));
                    shiftDetailsModel.setSales(cursor.getDouble(cursor.getColumnIndex("sales")));
                    shiftDetailsModel.setTips(cursor.getDouble(cursor.getColumnIndex("Tips")));
                    shiftDetailsModel.setMieage(cursor.getDouble(cursor.getColumnIndex("mileage")));
                    shiftDetailsModel.setNotes(cursor.getString(cursor.getColumnIndex("notes")));
                    shiftDetailsModel.setPaidOrNot(cursor.getString(cursor.getColumnIndex("paid")));
                    shiftDetailsModel.setBreakMinute((cursor.getLong(cursor.getColumnIndex("breakInMinute"))));
                    shiftDetailsModel.setOvertimeA(cursor.getDouble(cursor.getColumnIndex("shift_overtimeA")));
                    shiftDetailsModel.setOvertimeB(cursor.getDouble(cursor.getColumnIndex("shift_overtimeB")));
                    // Stays 0 when premium A is off, so the premium step below adds nothing for it
                    // and the model's premium A hours are left unset.
                    double premiumHoursA = 0;
                    if (isPremium) {
                        premiumHoursA = cursor.getDouble(cursor.getColumnIndex("premiumHoursA"));
                        shiftDetailsModel.setPrimumHourA(premiumHoursA);
                    }
                    double premiumHoursB = 0;
                    if (isPremiumB) {
                        premiumHoursB = cursor.getDouble(cursor.getColumnIndex("premiumHoursB"));
                        shiftDetailsModel.setPrimiumHourB(premiumHoursB);
                    }

                    // Plain wage (paid hours times hours_wages), computed before overtime and
                    // premium are applied.
                    double totalWage = hrPaid * Double.parseDouble(sharedPreferences.getString("hours_wages", "0"));

                    // Debug log of the holidayPay text for each row.
                    Log.d("DatabaseValue", cursor.getString(cursor.getColumnIndex("holidayPay")));
                    double overtimeA = cursor.getDouble(cursor.getColumnIndex("shift_overtimeA"));
                    double overtimeB = cursor.getDouble(cursor.getColumnIndex("shift_overtimeB"));

                    // Same shift-type overtime switch as in the plain reader: hours become regular
                    // hours and the wage becomes the tiered wage.
                    if (sharedPreferences.getString("ovrtime_type", "").equals("Shift")
                            && sharedPreferences.getBoolean("overtime", false)) {
                        hrPaid = getTotalHourAfterOvertime(hrPaid, overtimeA, overtimeB);
                        totalWage = getTotalWageAfterOvertime(hrPaid, overtimeA, overtimeB);
                        shiftDetailsModel.setTotalHourPaid(hrPaid);
                        shiftDetailsModel.setTotalhoursewage(totalWage);
                    }

                    // Premium pay is added after overtime, priced from the base hours_wages rate.
                    // Example: wage 120, premiumHoursA 2, type Percentage, prmA_IncreaseBy "10",
                    // rate 15: 2*15*10/100 = 3, so 123. The premium_hour preference must also be
                    // on, besides the isPremium argument.
                    totalWage = getTotalWageAfterPremiumHour(totalWage, premiumHoursA, premiumHoursB, Double.parseDouble(sharedPreferences.getString("hours_wages", "0")));

                    // Final hours and the premium-inclusive wage are stored unconditionally.
                    shiftDetailsModel.setTotalHourPaid(hrPaid);
                    shiftDetailsModel.setTotalhoursewage(totalWage);

                    // Unlike the plain reader, the holiday amount here is the final wage times
                    // holiday_wages minus that same final wage, that is totalWage*(holiday_wages -
                    // 1). Example: 123 with "1.5" gives 61.5.
                    if (cursor.getString(cursor.getColumnIndex("holidayPay")).equals(context.getString(R.string.databaseYesValue))) {
                        double hrDiff = totalWage * Double.parseDouble(sharedPreferences.getString("holiday_wages", "0"));
                        hrDiff = hrDiff - totalWage;
                        shiftDetailsModel.setHolidayAmt(hrDiff);
                    }
                    shiftDetailsModelsList.add(shiftDetailsModel);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shiftDetailsModelsList;
    }

    /**
     * Returns regular (non-overtime) hours by removing the overtime hours already recorded on the
     * shift. The two checks cannot both hold: with only first-tier overtime the result is hrPaid -
     * overtimeA; with both tiers it is hrPaid - overtimeB - overtimeA, for example 12 - 1 - 2 = 9.
     * With overtime off it returns 0, but the readers call it only when overtime is on.
     */
    double getTotalHourAfterOvertime(double hrPaid, double overtimeA, double overtimeB) {

        double actualHr = 0;
        if (sharedPreferences.getBoolean("overtime", false)
                && !sharedPreferences.getBoolean("second_overtime", false)) {

            actualHr = hrPaid - overtimeA;
        }
        if (sharedPreferences.getBoolean("second_overtime", false)
                && sharedPreferences.getBoolean("overtime", false)) {


            actualHr = (hrPaid - overtimeB) - overtimeA;

        }

        Log.d("actualHour", actualHr + "");
        return actualHr;
    }

    /**
     * Prices regular hours plus overtime hours; hrPaid must already be the regular hours from
     * getTotalHourAfterOvertime, or overtime hours would be paid twice. A rate that does not parse
     * throws to the caller's catch.
     */
    double getTotalWageAfterOvertime(double hrPaid, double overtimeA, double overtimeB) {
        double hr_wages = Double.parseDouble(sharedPreferences.getString("hours_wages", "0"));
        double ot_wages = Double.parseDouble(sharedPreferences.getString("overtime_pay", "0"));
        double second_ot_wages = Double.parseDouble(sharedPreferences.getString("overtime_pay_second", "0"));

        // Stays 0 if the overtime switch is off, so the caller would store a zero wage; the
        // readers call this only with overtime on.
        double totalWage = 0;

        // With only the first tier on, overtime hours are paid at overtime_pay only when overtimeA
        // is positive; a zero or negative overtimeA gives just the regular wage.
        if (sharedPreferences.getBoolean("overtime", false)
                && !sharedPreferences.getBoolean("second_overtime", false)) {
            if (overtimeA > 0) {

                totalWage = (hrPaid * hr_wages) + (overtimeA * ot_wages);
            } else {
                totalWage = hrPaid * hr_wages;
            }
        }
        // With both tiers, example: 9 regular hours at 15, overtimeA 2 at 22.5, overtimeB 1 at 30
        // gives 135 + 45 + 30 = 210.
        if (sharedPreferences.getBoolean("overtime", false)
                && sharedPreferences.getBoolean("second_overtime", false)) {
            totalWage = (hrPaid * hr_wages)
                    + (overtimeA * ot_wages)
                    + (overtimeB * second_ot_wages);
        }
        return totalWage;
    }

    /**
     * Adds premium pay on top of an existing wage and returns the sum. Type "Percentage" (the
     * default when unset) pays hours times hourWages times the increase divided by 100; any other
     * type pays a flat increase per premium hour. Example flat: 3 premium B hours with increase
     * "2" adds 6.
     */
    public double getTotalWageAfterPremiumHour(double totalWage, double premiumHoursA, double premiumHoursB, double hourWages) {

        String diffType_A = sharedPreferences.getString("diff_type_A", "Percentage");
        String diffType_B = sharedPreferences.getString("diff_type_B", "Percentage");
        // Parsed outside the try blocks, so a non-numeric increase throws to the caller rather
        // than being caught here.
        double increaseBy_A = Double.parseDouble(sharedPreferences.getString("prmA_IncreaseBy", "0"));
        double increaseBy_B = Double.parseDouble(sharedPreferences.getString("prmB_IncreaseBy", "0"));

        double totalWageA = 0;
        // Premium A needs only the premium_hour switch.
        if (sharedPreferences.getBoolean("premium_hour", false)) {
            try {
                if (diffType_A.equals("Percentage"))
                    totalWageA = premiumHoursA * hourWages * increaseBy_A / 100;
                else
                    totalWageA = premiumHoursA * increaseBy_A;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        double totalWageB = 0;
        // Premium B needs both premium_hour and premium_hour_b, so B is never paid while premium A
        // is switched off.
        if (sharedPreferences.getBoolean("premium_hour", false) &&
                sharedPreferences.getBoolean("premium_hour_b", false)) {
            try {
                if (diffType_B.equals("Percentage"))
                    totalWageB = premiumHoursB * hourWages * increaseBy_B / 100;
                else
                    totalWageB = premiumHoursB * increaseBy_B;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (totalWage + totalWageA + totalWageB);
    }


    /*============================================================get hours with first and second overtime per pay period(Day wise)=======================================================*/
    public ArrayList<OverTimeHourModel> getHourWithOvertimeOneandTwoPayPeriod(long startdate, long enddate,
                                                                              long startDateTime, long payperioddays,
                                                                              double one_time_overtime, double two_time_overtime) {
        // Splits shifts into fixed-length day periods counted from the anchor startDateTime,
        // applies both overtime thresholds to each period's summed hours, then sums the per-period
        // figures. The key is a sign plus (days from anchor, plus 1 when before it) /
        // payperioddays truncated to an int. Example with 14 days: anchor+13 is "+0", anchor+14 is
        // "+1", anchor-1 to anchor-14 are "-0", anchor-15 is "--1"; the sign and the +1 keep days
        // before the anchor out of period "+0", which truncation toward zero would otherwise
        // merge.
        ArrayList<OverTimeHourModel> overTimeHourModelArrayList = null;

        // Per period: secondot = hours above two_time_overtime; firstot = hours above
        // one_time_overtime minus secondot; workhour = hours up to one_time_overtime. Example with
        // thresholds 40 and 60: 65 hours give 20 first, 5 second, 40 work; 50 give 10, 0, 40; 30
        // give 0, 0, 30. The threshold doubles are pasted in as Java text such as 40.0.
        String query = "select sum(tothours) tothours " +
                ", sum(firstot) firstot, sum(secondot) secondot, sum(workhour) workhour " +
                " from ( select case when date(" + startDateTime + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then '-' else '+' end " +
                " || cast((julianday(date(shiftstart/1000,'unixepoch','localtime')) - julianday(date(" + startDateTime + "/1000,'unixepoch','localtime')) " +
                "       + case when date(" + startDateTime + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end " +
                "           ) / " + payperioddays + " as int ) grp, " +
                " sum(hourPaid) tothours, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then 0 " +
                " else sum(hourPaid) - " + one_time_overtime + " - (case when sum(hourPaid) < " + two_time_overtime + " then 0 " +
                " else (sum(hourPaid) - " + two_time_overtime + ") end ) end firstot, " +
                " case when sum(hourPaid) < " + two_time_overtime + " then 0 " +
                " else (sum(hourPaid) - " + two_time_overtime + ") end secondot, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then sum(hourPaid) else " + one_time_overtime + " end workhour " +
                " from WorkShift_Details ";
        // Both bounds must be non-zero for the date filter; the grouping itself is still anchored
        // on startDateTime.
        if (startdate != 0 && enddate != 0) {
            query += " where date(shiftstart/1000,'unixepoch','localtime') >= date(" + startdate +
                    "/1000,'unixepoch','localtime') " +
                    " and date(shiftstart/1000,'unixepoch','localtime') <= date(" + enddate +
                    "/1000,'unixepoch','localtime')";
        }
        // The outer query has no GROUP BY, so it yields exactly one row of totals across all
        // periods.
        query += " group by grp " +
                " ) tbl";
        Log.d("strQuery", query);

        // On success the list holds that single summary row; on an exception it is printed and an
        // empty list is returned.
        try {
            overTimeHourModelArrayList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    OverTimeHourModel model = new OverTimeHourModel();
                    Log.d("getHours", "" + cursor.getDouble(0));
                    // Columns are read by position, in the order tothours, firstot, secondot,
                    // workhour of the outer select.
                    model.setTotalhour(cursor.getDouble(0));
                    model.setFirstot(cursor.getDouble(1));
                    model.setSecondot(cursor.getDouble(2));
                    model.setWorkhour(cursor.getDouble(3));
                    overTimeHourModelArrayList.add(model);
                } while (cursor.moveToNext());
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overTimeHourModelArrayList;
    }

    /*============================================================get hours with first overtime per pay period(Day wise)=======================================================*/
    public ArrayList<OverTimeHourModel> getHourWithOvertimeOnePayPeriodWise(long startdate, long enddate, long startDateTime, long payperioddays, double one_time_overtime) {
        // Single-tier version of the day-period grouping: same period key, and per period firstot
        // = hours above one_time_overtime and workhour = hours up to it. Example with threshold
        // 40: 45 hours give 5 and 40, and the outer select sums these over all periods.
        ArrayList<OverTimeHourModel> overTimeHourModelArrayList = null;
        String query = "select sum(tothours) tothours , sum(firstot) firstot, sum(workhour) workhour " +
                " from ( select case when date(" + startDateTime + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then '-' else '+' end " +
                " || cast((julianday(date(shiftstart/1000,'unixepoch','localtime')) - julianday(date(" + startDateTime + "/1000,'unixepoch','localtime')) " +
                "       + case when date(" + startDateTime + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end " +
                "       ) / " + payperioddays + " as int ) grp, " +
                " sum(hourPaid) tothours, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then 0 else (sum(hourPaid) - " + one_time_overtime + ") end firstot, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then sum(hourPaid) else " + one_time_overtime + " end workhour " +
                " from WorkShift_Details ";
        if (startdate != 0 && enddate != 0) {
            query += " where date(shiftstart/1000,'unixepoch','localtime') >= date(" + startdate +
                    "/1000,'unixepoch','localtime') " +
                    " and date(shiftstart/1000,'unixepoch','localtime') <= date(" + enddate +
                    "/1000,'unixepoch','localtime')";
        }

        // Grouping by the period key before the threshold step matters: thresholds apply to each
        // period's total, not to single shifts or to the whole range.
        query += " group by grp " +
                " ) tbl";
        Log.d("strQuery", query);

        try {
            overTimeHourModelArrayList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    OverTimeHourModel model = new OverTimeHourModel();
                    Log.d("getHours", "" + cursor.getDouble(0));
                    // Positions 0 to 2 map to tothours, firstot and workhour; there is no
                    // second-tier column in this query.
                    model.setTotalhour(cursor.getDouble(0));
                    model.setFirstot(cursor.getDouble(1));
                    model.setWorkhour(cursor.getDouble(2));
                    overTimeHourModelArrayList.add(model);
                } while (cursor.moveToNext());
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overTimeHourModelArrayList;
    }


    /*============================================================get all hour after over time for pay period(Month wise)=======================================================*/
    public ArrayList<OverTimeHourModel> getHourWithOvertimeOneandTwoPayPeriodMonthWise(long startdate, long enddate, long startDateTime,
                                                                                       long payperioddays, int cut_off_day, double one_time_overtime,
                                                                                       double two_time_overtime) {
        // Month-period variant with both thresholds. Each date is mapped to a month as month +
        // 12*year of the date moved back cut_off_day days, to the start of the month, then forward
        // cut_off_day days. Example with cut_off_day 15: the 16th of a month maps to that month,
        // the 15th maps to the previous month, so months run from day 16 to day 15. The month
        // difference from the anchor, plus 1 when before it, is divided by payperioddays, which
        // here counts months.
        ArrayList<OverTimeHourModel> overTimeHourModelArrayList = null;
        String query = "select sum(tothours) tothours " +
                ", sum(firstot) firstot, sum(secondot) secondot, sum(workhour) workhour " +
                " from ( select case when date(" + startDateTime + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then '-' else '+' end " +
                " || cast(((strftime('%m',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day')) + 12 " +
                "                 * strftime('%Y',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day'))) " +
                "          - (strftime('%m',date(date(" + startDateTime + "/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day')) + 12 " +
                "                * strftime('%Y',date(date(" + startDateTime + "/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day'))) " +
                "          + (case when date(" + startDateTime + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end)" +
                "           ) / " + payperioddays + " as int) grp, " +
                " sum(hourPaid) tothours, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then 0 " +
                " else sum(hourPaid) - " + one_time_overtime + " - (case when sum(hourPaid) < " + two_time_overtime + " then 0 " +
                " else (sum(hourPaid) - " + two_time_overtime + ") end ) end firstot, " +
                " case when sum(hourPaid) < " + two_time_overtime + " then 0 " +
                " else (sum(hourPaid) - " + two_time_overtime + ") end secondot, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then sum(hourPaid) else " + one_time_overtime + " end workhour " +
                " from WorkShift_Details ";
        // Same optional local-date filter; periods are still counted from startDateTime, not from
        // startdate.
        if (startdate != 0 && enddate != 0) {
            query += " where date(shiftstart/1000,'unixepoch','localtime') >= date(" + startdate +
                    "/1000,'unixepoch','localtime') " +
                    " and date(shiftstart/1000,'unixepoch','localtime') <= date(" + enddate +
                    "/1000,'unixepoch','localtime')";
        }
        // One summary row comes back from the outer select, whatever the number of periods.
        query += " group by grp " +
                " ) tbl";
        Log.d("strQuery", query);
        try {
            overTimeHourModelArrayList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    OverTimeHourModel model = new OverTimeHourModel();
                    Log.d("getHours", "" + cursor.getDouble(0));
                    // Read by position: tothours, firstot, secondot, workhour.
                    model.setTotalhour(cursor.getDouble(0));
                    model.setFirstot(cursor.getDouble(1));
                    model.setSecondot(cursor.getDouble(2));
                    model.setWorkhour(cursor.getDouble(3));
                    overTimeHourModelArrayList.add(model);
                } while (cursor.moveToNext());
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overTimeHourModelArrayList;
    }

    /*============================================================get all hour after one time over time for pay period(Month wise)=======================================================*/
    public ArrayList<OverTimeHourModel> getHourWithOvertimeOnePayPeriodMonthWise(long startdate, long enddate, long startDateTime,
                                                                                 long payperioddays, int cut_off_day,
                                                                                 double one_time_overtime) {
        // Month-period grouping with one threshold: same period key as the two-threshold month
        // version, with firstot and workhour computed per period against one_time_overtime only.
        ArrayList<OverTimeHourModel> overTimeHourModelArrayList = null;
        String query = "select sum(tothours) tothours " +
                ", sum(firstot) firstot, sum(workhour) workhour " +
                " from ( select case when date(" + startDateTime + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then '-' else '+' end " +
                " || cast(((strftime('%m',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day')) + 12 " +
                "                 * strftime('%Y',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day'))) " +
                "          - (strftime('%m',date(date(" + startDateTime + "/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day')) + 12 " +
                "                * strftime('%Y',date(date(" + startDateTime + "/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day'))) " +
                "          + (case when date(" + startDateTime + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end)" +
                "           ) / " + payperioddays + " as int) grp, " +
                " sum(hourPaid) tothours, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then 0 " +
                " else (sum(hourPaid) - " + one_time_overtime + ") end firstot, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then sum(hourPaid) else " + one_time_overtime + " end workhour " +
                " from WorkShift_Details ";
        // Filter applies only when both bounds are non-zero.
        if (startdate != 0 && enddate != 0) {
            query += " where date(shiftstart/1000,'unixepoch','localtime') >= date(" + startdate +
                    "/1000,'unixepoch','localtime') " +
                    " and date(shiftstart/1000,'unixepoch','localtime') <= date(" + enddate +
                    "/1000,'unixepoch','localtime')";
        }
        query += " group by grp " +
                " ) tbl";
        Log.d("strQuery", query);
        try {
            overTimeHourModelArrayList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    OverTimeHourModel model = new OverTimeHourModel();
                    Log.d("getHours", "" + cursor.getDouble(0));
                    // Positions 0 to 2 are tothours, firstot and workhour.
                    model.setTotalhour(cursor.getDouble(0));
                    model.setFirstot(cursor.getDouble(1));
                    model.setWorkhour(cursor.getDouble(2));
                    overTimeHourModelArrayList.add(model);
                } while (cursor.moveToNext());
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overTimeHourModelArrayList;
    }

    /*============================================================get all hour after first and second over time for 15 days=======================================================*/
    public ArrayList<OverTimeHourModel> getHourWithOvertimeOneandTwoPayPeriod15Days(long startdate, long enddate, double one_time_overtime, double two_time_overtime) {

        // Half-month periods: the key is 'YYYY-MM-' plus 1 for days 1 to 15 and 2 for day 16 to
        // month end, so the 15th and the 16th land in different periods; no anchor date is
        // involved. Both thresholds are applied per half-month and the results summed.
        ArrayList<OverTimeHourModel> overTimeHourModelArrayList = null;
        String query = "select sum(tothours) tothours " +
                ", sum(firstot) firstot, sum(secondot) secondot, sum(workhour) workhour " +
                " from ( select strftime('%Y-%m-',date(shiftstart/1000,'unixepoch','localtime')) " +
                "       || case when cast (strftime('%d',date(shiftstart/1000,'unixepoch','localtime')) as int) between 1 and 15 then 1 else 2 end grp, " +
                " sum(hourPaid) tothours, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then 0 " +
                " else sum(hourPaid) - " + one_time_overtime + " - (case when sum(hourPaid) < " + two_time_overtime + " then 0 " +
                " else (sum(hourPaid) - " + two_time_overtime + ") end ) end firstot, " +
                " case when sum(hourPaid) < " + two_time_overtime + " then 0 " +
                " else (sum(hourPaid) - " + two_time_overtime + ") end secondot, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then sum(hourPaid) else " + one_time_overtime + " end workhour " +
                " from WorkShift_Details ";
        // Without both bounds every shift in the table is grouped.
        if (startdate != 0 && enddate != 0) {
            query += " where date(shiftstart/1000,'unixepoch','localtime') >= date(" + startdate +
                    "/1000,'unixepoch','localtime') " +
                    " and date(shiftstart/1000,'unixepoch','localtime') <= date(" + enddate +
                    "/1000,'unixepoch','localtime')";
        }
        query += " group by grp " +
                " ) tbl";
        Log.d("strQuery", query);
        try {
            overTimeHourModelArrayList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    OverTimeHourModel model = new OverTimeHourModel();
                    Log.d("getHours", "" + cursor.getDouble(0));
                    // Positions 0 to 3 are tothours, firstot, secondot, workhour.
                    model.setTotalhour(cursor.getDouble(0));
                    model.setFirstot(cursor.getDouble(1));
                    model.setSecondot(cursor.getDouble(2));
                    model.setWorkhour(cursor.getDouble(3));
                    overTimeHourModelArrayList.add(model);
                } while (cursor.moveToNext());
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overTimeHourModelArrayList;
    }

    /*============================================================get all hour after first over time for 15 days=======================================================*/
    public ArrayList<OverTimeHourModel> getHourWithOvertimeOnePayPeriodWise15Days(long startdate, long enddate, double one_time_overtime) {
        // Half-month grouping with a single threshold; the key and the per-period cap work as in
        // the two-threshold half-month query.
        ArrayList<OverTimeHourModel> overTimeHourModelArrayList = null;
        String query = "select sum(tothours) tothours , sum(firstot) firstot, sum(workhour) workhour " +
                " from ( select strftime('%Y-%m-',date(shiftstart/1000,'unixepoch','localtime')) " +
                "         || case when cast (strftime('%d',date(shiftstart/1000,'unixepoch','localtime')) as int) between 1 and 15 then 1 else 2 end grp, " +
                " sum(hourPaid) tothours, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then 0 else (sum(hourPaid) - " + one_time_overtime + ") end firstot, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then sum(hourPaid) else " + one_time_overtime + " end workhour " +
                " from WorkShift_Details ";
        // Optional local-date filter, used only when both bounds are non-zero.
        if (startdate != 0 && enddate != 0) {
            query += " where date(shiftstart/1000,'unixepoch','localtime') >= date(" + startdate +
                    "/1000,'unixepoch','localtime') " +
                    " and date(shiftstart/1000,'unixepoch','localtime') <= date(" + enddate +
                    "/1000,'unixepoch','localtime')";
        }
        query += " group by grp " +
                " ) tbl";
        Log.d("strQuery", query);

        try {
            overTimeHourModelArrayList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    OverTimeHourModel model = new OverTimeHourModel();
                    Log.d("getHours", "" + cursor.getDouble(0));
                    // Positions 0 to 2 are tothours, firstot and workhour.
                    model.setTotalhour(cursor.getDouble(0));
                    model.setFirstot(cursor.getDouble(1));
                    model.setWorkhour(cursor.getDouble(2));
                    overTimeHourModelArrayList.add(model);
                } while (cursor.moveToNext());
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overTimeHourModelArrayList;
    }

    /*============================================================get all hour after first and second over time per week=======================================================*/
    public ArrayList<OverTimeHourModel> getHourWithOvertimeOneandTwoWeekWise(long startdate, long enddate, int dayfirst, double one_time_overtime, double two_time_overtime) {

        // Weekly periods: 'weekday N' moves a date forward to the next day with weekday N (0 is
        // Sunday), leaving it unchanged if it already is one, and '-6 day' then gives the week's
        // first day. So each week ends on weekday dayfirst and is keyed by the day after the
        // previous one. Example with dayfirst 0: a Wednesday moves to Sunday, then back to Monday,
        // giving Monday-to-Sunday weeks.
        ArrayList<OverTimeHourModel> overTimeHourModelArrayList = null;
        String query = "select sum(tothours) tothours " +
                ", sum(firstot) firstot, sum(secondot) secondot, sum(workhour) workhour" +
                " from ( select date(date(shiftstart/1000,'unixepoch','localtime'), 'weekday " + dayfirst + "', '-6 day') grp, " +
                " sum(hourPaid) tothours, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then 0 " +
                " else sum(hourPaid) - " + one_time_overtime + " - (case when sum(hourPaid) < " + two_time_overtime + " then 0 " +
                " else (sum(hourPaid) - " + two_time_overtime + ") end ) end firstot, " +
                " case when sum(hourPaid) < " + two_time_overtime + " then 0 " +
                " else (sum(hourPaid) - " + two_time_overtime + ") end secondot, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then sum(hourPaid) else " + one_time_overtime + " end workhour " +
                " from WorkShift_Details ";
        // The filter works on the shift's local date, so a week partly outside the range is summed
        // only from its shifts inside it.
        if (startdate != 0 && enddate != 0) {
            query += " where date(shiftstart/1000,'unixepoch','localtime') >= date(" + startdate +
                    "/1000,'unixepoch','localtime') " +
                    " and date(shiftstart/1000,'unixepoch','localtime') <= date(" + enddate +
                    "/1000,'unixepoch','localtime')";
        }
        query += " group by grp " +
                " ) tbl";
        Log.d("strQuery", query);
        try {
            overTimeHourModelArrayList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    OverTimeHourModel model = new OverTimeHourModel();
                    Log.d("getHours", "" + cursor.getDouble(0));
                    // Positions 0 to 3 are tothours, firstot, secondot, workhour.
                    model.setTotalhour(cursor.getDouble(0));
                    model.setFirstot(cursor.getDouble(1));
                    model.setSecondot(cursor.getDouble(2));
                    model.setWorkhour(cursor.getDouble(3));
                    overTimeHourModelArrayList.add(model);
                } while (cursor.moveToNext());
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overTimeHourModelArrayList;
    }

    /*============================================================get all hour after first over time per week=======================================================*/
    public ArrayList<OverTimeHourModel> getHourWithOvertimeOneWeekWise(long startdate, long enddate, int dayfirst, double one_time_overtime) {
        // Weekly grouping with one threshold; the week key is the same as in
        // getHourWithOvertimeOneandTwoWeekWise.
        ArrayList<OverTimeHourModel> overTimeHourModelArrayList = null;
        String query = "select sum(tothours) tothours , sum(firstot) firstot, sum(workhour) workhour " +
                " from ( select date(date(shiftstart/1000,'unixepoch','localtime'), 'weekday " + dayfirst + "', '-6 day') grp, " +
                " sum(hourPaid) tothours, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then 0 else (sum(hourPaid) - " + one_time_overtime + ") end firstot, " +
                " case when sum(hourPaid) < " + one_time_overtime + " then sum(hourPaid) else " + one_time_overtime + " end workhour " +
                " from WorkShift_Details ";
        // Both bounds must be non-zero for the filter to be added.
        if (startdate != 0 && enddate != 0) {
            query += " where date(shiftstart/1000,'unixepoch','localtime') >= date(" + startdate +
                    "/1000,'unixepoch','localtime') " +
                    " and date(shiftstart/1000,'unixepoch','localtime') <= date(" + enddate +
                    "/1000,'unixepoch','localtime')";
        }
        query += " group by grp " +
                " ) tbl";
        Log.d("strQuery", query);

        try {
            overTimeHourModelArrayList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    OverTimeHourModel model = new OverTimeHourModel();
                    Log.d("getHours", "" + cursor.getDouble(0));
                    // Positions 0 to 2 are tothours, firstot and workhour.
                    model.setTotalhour(cursor.getDouble(0));
                    model.setFirstot(cursor.getDouble(1));
                    model.setWorkhour(cursor.getDouble(2));
                    overTimeHourModelArrayList.add(model);
                } while (cursor.moveToNext());
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overTimeHourModelArrayList;

    }

    /*============================================================get no of pay period for PayPeriod(Day wise)=======================================================*/
    public int getNoOfPayPeriodDayWise(long startDate, long endDate, long payStartDate, long payPeriodDays) {
        // Counts the day-count periods that contain at least one shift, using the same key as
        // getHourWithOvertimeOneandTwoPayPeriod; periods with no shifts are not counted. Example:
        // shifts only in "+0" and "+2" give 2. Returns 0 for no shifts or on an exception.
        int payPeriod = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String query = "select count(grp) noOfPayPeriods " +
                    " from( " +
                    "         select case when date(" + payStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then '-' else '+' end " +
                    "              || cast((julianday(date(shiftstart/1000,'unixepoch','localtime')) - julianday(date(" + payStartDate + "/1000,'unixepoch','localtime')) " +
                    "              + case when date(" + payStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end " +
                    "                   ) / " + payPeriodDays + " as int ) grp " +
                    "         from WorkShift_Details ";
            if (startDate != 0 && endDate != 0) {
                query += "         where date(shiftstart/1000,'unixepoch','localtime') >= date(" + startDate +
                        "/1000,'unixepoch','localtime') " +
                        "             and date(shiftstart/1000,'unixepoch','localtime') <= date(" + endDate +
                        "/1000,'unixepoch','localtime') ";
            }
            // Each group yields one row with a non-null key, so count(grp) in the outer select
            // equals the number of non-empty periods.
            query += "         group by grp " +
                    " ) tbl";
            Cursor cursor = db.rawQuery(query, null);

            // cursor.getInt(0) reads the single count row; payPeriod keeps 0 if that row is
            // missing.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    payPeriod = cursor.getInt(0);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payPeriod;
    }

    /*============================================================get no of pay period for PayPeriod(Month wise)=======================================================*/
    public int getNoOfPayPeriodMonthWise(long startDate, long endDate, long startDatetime, long payperioddays, int cut_off_day) {
        // Counts the non-empty month periods using the same cut-off key as the month-wise hour
        // queries, so its result matches how many periods those queries summed over.
        int payPeriod = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String query = "select count(grp) noOfPayPeriods " +
                    " from(" +
                    "          select case when date(" + startDatetime + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then '-' else '+' end " +
                    "                      || cast(((strftime('%m',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day')) + 12 " +
                    "                                  * strftime('%Y',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day'))) " +
                    "                      - (strftime('%m',date(date(" + startDatetime + "/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day')) + 12 " +
                    "                                  * strftime('%Y',date(date(" + startDatetime + "/1000,'unixepoch','localtime'), '-" + cut_off_day + " day', 'start of month' , '+" + cut_off_day + " day'))) " +
                    "                         + (case when date(" + startDatetime + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end)" +
                    "                              ) / " + payperioddays + " as int) grp " +
                    "          from WorkShift_Details ";
            if (startDate != 0 && endDate != 0) {
                query += "         where date(shiftstart/1000,'unixepoch','localtime') >= date(" + startDate +
                        "/1000,'unixepoch','localtime') " +
                        "             and date(shiftstart/1000,'unixepoch','localtime') <= date(" + endDate +
                        "/1000,'unixepoch','localtime') ";
            }

            // One row per occupied period, counted by the outer select.
            query += " group by grp " +
                    " ) tbl ";

            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    payPeriod = cursor.getInt(0);
                }

                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payPeriod;
    }

    /*============================================================get no of pay period for 15 days=======================================================*/
    public int getNoOfPayPeriod15DaysWise(long startdate, long enddate) {
        // Counts occupied half-month periods using the same 'YYYY-MM-' plus 1 or 2 key as the
        // 15-day hour queries. Example: shifts on the 3rd and the 20th of one month and the 5th of
        // the next give 3.
        int payPeriod = 0;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String query = "select count(grp) noOfPayPeriods " +
                    " from ( select strftime('%Y-%m-',date(shiftstart/1000,'unixepoch','localtime')) " +
                    "              || case when cast (strftime('%d',date(shiftstart/1000,'unixepoch','localtime')) as int) between 1 and 15 then 1 else 2 end grp " +
                    " from WorkShift_Details ";
            if (startdate != 0 && enddate != 0) {
                query += " where date(shiftstart/1000,'unixepoch','localtime') >= date(" + startdate +
                        "/1000,'unixepoch','localtime') " +
                        " and date(shiftstart/1000,'unixepoch','localtime') <= date(" + enddate +
                        "/1000,'unixepoch','localtime') ";
            }
            // The group clause is appended directly after the filter, whose text ends with a
            // space, or after the table name; that spacing keeps the generated SQL valid in both
            // cases.
            query += "group by grp " +
                    " ) tbl";

            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    payPeriod = cursor.getInt(0);
                }

                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payPeriod;
    }
}
