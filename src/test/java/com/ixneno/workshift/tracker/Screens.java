package com.ixneno.workshift.tracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.ixneno.workshift.tracker.Db.WorkShiftDB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Follows the app from screen to screen the way the system would. */
public final class Screens {
    private Screens() {
    }

    /** Starts the screen named by the intent and brings it to resumed. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The next screen the activity started, checked to be of the given class. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper past the splash timer and anything else posted. */
    public static void waitSeconds(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    public static <T extends Dialog> T latestDialog(Class<T> type) {
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Presses the dialog's positive button; its listener runs from the main looper. */
    public static void confirm(Dialog dialog) {
        Button button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static WorkShiftDB db() {
        return new WorkShiftDB(RuntimeEnvironment.getApplication(),
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    }

    /** The stored rows of the shift table, in start order. */
    public static Cursor rows() {
        Cursor cursor = db().getReadableDatabase().rawQuery("select * from WorkShift_Details order by shiftstart", null);
        cursor.moveToFirst();
        return cursor;
    }

    /** Stores a shift of the given hours starting at the given local time, as the shift form does. */
    public static void addShift(int year, int month, int day, int hour, double hours, String notes) throws InterruptedException {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, month, day, hour, 0);
        addShift(start, hours, notes);
    }

    public static void addShift(Calendar start, double hours, String notes) throws InterruptedException {
        store(start.getTimeInMillis(), hours, 0, 0, 0, 0, 0, "NO", notes, 0, 0);
    }

    /** Stores a shift with every column the totals read. */
    public static void store(long start, double hours, double breakHours, double expenses, double sales, double tips, double miles,
                             String holiday, String notes, double overtimeA, double overtimeB) throws InterruptedException {
        db().addShiftDetails(start, start + (long) (hours * 3600000), breakHours, hours, expenses, sales, tips, miles,
                "NO", holiday, notes, 0, overtimeA, overtimeB);
        Thread.sleep(2); // shiftId is the insert time in milliseconds
    }

    /** Taps a row of the shift list. */
    public static void tapRow(Activity list, int position) {
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The notes of the shown rows, top to bottom. */
    public static List<String> shownNotes(Activity list) {
        RecyclerView rows = laidOut(list);
        List<String> notes = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            notes.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.notestv)).getText().toString());
        }
        return notes;
    }

    private static RecyclerView laidOut(Activity list) {
        RecyclerView rows = list.findViewById(R.id.shiftview);
        rows.measure(0, 0);
        rows.layout(0, 0, 2000, 4000);
        return rows;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
