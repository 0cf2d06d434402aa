/*
 * Creates and versions the single SQLite table that holds one row per work shift, and publishes
 * its table and column names for code that reads and writes rows. The open-helper base class calls
 * onCreate when the database is first created and onUpgrade when the stored version is lower than
 * DB_VERSION. onUpgrade drops the table and rebuilds it empty, so raising the version discards
 * every saved shift. The public string fields supply SQL fragments and marker values for queries
 * built elsewhere.
 */
package com.ixneno.workshift.tracker.Db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WorkShiftBaseAppDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "WorkShiftLog.db";
    private static final int DB_VERSION = 1;
    public static final String TABLE_SHIFTDETAILS = "WorkShift_Details";
    /**
     * Declared INTEGER primary key, so SQLite treats it as the row id and fills it in when an
     * insert leaves it out.
     */
    public static final String KEY_ID = "shiftId";
    public static final String KEY_TYPE_SHIFT_START = "shiftstart";
    public static final String KET_TYPE_SHIFT_END = "shiftend";
    public static final String KEY_TYPE_BREAK = "breakInHour";
    public static final String KEY_TYPE_TOTAL_HOUR_PAID = "hourPaid";
    public static final String KEY_TYPE_TOTAL_EXPENSES = "expenses";
    public static final String KEY_TYPE_TOTAL_SALES = "sales";
    public static final String KEY_TYPE_TOTAL_TIPS = "Tips";
    public static final String KEY_TYPE_TOTAL_MILEAGE = "mileage";
    public static final String KEY_TYPE_HOLIDAY_PAY = "holidayPay";
    public static final String KEY_TYPE_PAID_OR_NOT = "paid";
    public static final String KEY_TYPE_NOTES = "notes";
    public static final String KEY_TYPE_BREAK_IN_MINUTE = "breakInMinute";
    public static final String KEY_TYPE_SHIFT_OVERTIME_A = "shift_overtimeA";
    public static final String KEY_TYPE_SHIFT_OVERTIME_B = "shift_overtimeB";

    /**
     * Each fragment carries its own leading or trailing space, so it can be joined straight onto a
     * name without adding separators.
     */
    public String createTable = "CREATE TABLE ";
    public String dropTable = "DROP TABLE IF EXISTS ";
    public String textType = " TEXT";
    public String integerType = " INTEGER";
    public String REWARD_PURCHASED = "YES";

    public String REWARD_NOT_PURCHASED = "NO";

    public String numbericType = " NUMERIC";

    public String ITEM_PURCHASHED_DELETE = "YES";

    public String ITEM_PURCHASHED_NOT_DLETE = "NO";


    public WorkShiftBaseAppDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(crateShiftDettailsTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL(dropTable + TABLE_SHIFTDETAILS);
        onCreate(sqLiteDatabase);
    }


    /**
     * Callers append a table name directly, since the fragment already ends in a space.
     */
    public String selectStarFrom = "SELECT  * FROM ";


    /**
     * Builds the CREATE TABLE statement. Times, amounts and overtime values are NUMERIC, while
     * holiday pay, the paid flag and notes are TEXT. The last column has no trailing comma before
     * the closing parenthesis.
     */
    private String crateShiftDettailsTable() {
        return createTable + TABLE_SHIFTDETAILS + " ( " +
                KEY_ID + integerType + " primary key," +
                KEY_TYPE_SHIFT_START + numbericType + "," +
                KET_TYPE_SHIFT_END + numbericType + "," +
                KEY_TYPE_BREAK + numbericType + "," +
                KEY_TYPE_TOTAL_HOUR_PAID + numbericType + "," +
                KEY_TYPE_TOTAL_EXPENSES + numbericType + "," +
                KEY_TYPE_TOTAL_SALES + numbericType + "," +
                KEY_TYPE_TOTAL_TIPS + numbericType + "," +
                KEY_TYPE_TOTAL_MILEAGE + numbericType + "," +
                KEY_TYPE_HOLIDAY_PAY + textType + "," +
                KEY_TYPE_PAID_OR_NOT + textType + "," +
                KEY_TYPE_BREAK_IN_MINUTE + numbericType + "," +
                KEY_TYPE_SHIFT_OVERTIME_A + numbericType + "," +
                KEY_TYPE_SHIFT_OVERTIME_B + numbericType + "," +
                KEY_TYPE_NOTES + textType +
                " ) ";
    }
}
