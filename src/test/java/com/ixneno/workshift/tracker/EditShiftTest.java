/*
 * Seeds two shifts, opens the shift list, and drives an edit and a delete through the row dialog,
 * checking the database rows and the list's hour and wage totals after each step. The edit goes
 * through a real NewWorkShiftActivity opened with the intent the list started. The list sees the
 * change only after receiveResult delivers RESULT_OK. Helpers from Screens open screens, tap rows,
 * find dialogs and read the rows.
 */
package com.ixneno.workshift.tracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.ixneno.workshift.tracker.Activity.NewWorkShiftActivity;
import com.ixneno.workshift.tracker.Activity.ViewWorkShiftActivity;
import com.ixneno.workshift.tracker.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import static com.ixneno.workshift.tracker.Screens.addShift;
import static com.ixneno.workshift.tracker.Screens.confirm;
import static com.ixneno.workshift.tracker.Screens.latestDialog;
import static com.ixneno.workshift.tracker.Screens.open;
import static com.ixneno.workshift.tracker.Screens.rows;
import static com.ixneno.workshift.tracker.Screens.tapRow;
import static com.ixneno.workshift.tracker.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A shift is updated through the form and deleted after confirming; the list follows. */
@RunWith(RobolectricTestRunner.class)
public class EditShiftTest {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void updateAndDeleteReloadTheListAndTotals() throws Exception {
        // Wages are set at 10 per hour, so the wage total is the hour total times 10; for example,
        // 14.00 hours gives $ 140.00.
        prefs.edit().putBoolean("wages", true).putString("hours_wages", "10").commit();
        addShift(2026, Calendar.MARCH, 2, 9, 8, "first");
        addShift(2026, Calendar.MARCH, 3, 9, 6, "second");
        ViewWorkShiftActivity list = open(ViewWorkShiftActivity.class);
        assertEquals("14.00", text(list, R.id.totalhour));
        assertEquals("$ 140.00", text(list, R.id.totalwages));

        // Row 0 is the shift noted "first". The update button in its dialog must start the form
        // for a result under UPADATE_CODE.
        tapRow(list, 0);
        latestDialog(Dialog.class).findViewById(R.id.update).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AppConstants.UPADATE_CODE, edit.requestCode);
        NewWorkShiftActivity form = open(NewWorkShiftActivity.class, edit.intent);
        assertEquals("first", ((EditText) form.findViewById(R.id.notes)).getText().toString());
        ((EditText) form.findViewById(R.id.notes)).setText("edited");
        // Moving the end to 19:00 raises the total from 14.00 to 16.00, so the edited shift gains
        // 2 hours.
        NewShiftTest.setTime(form, R.id.endtime, 19, 0);
        form.findViewById(R.id.save).performClick();
        // Robolectric does not route the form's result back on its own, so the test hands
        // RESULT_OK to the list, which must then reload.
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, null);

        assertEquals(2, rows().getCount());
        assertEquals("edited", rows().getString(rows().getColumnIndex("notes")));
        assertEquals("16.00", text(list, R.id.totalhour));
        assertEquals("$ 160.00", text(list, R.id.totalwages));

        // Row 1 is the other shift. Delete removes it only after the confirmation dialog is
        // accepted.
        tapRow(list, 1);
        latestDialog(Dialog.class).findViewById(R.id.delete).performClick();
        confirm(latestDialog(AlertDialog.class));
        assertEquals(1, rows().getCount());
        assertEquals("edited", rows().getString(rows().getColumnIndex("notes")));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.shiftview)).getAdapter().getItemCount());
        // Only the edited shift remains, so the total is 16.00 - 6 = 10.00 hours.
        assertEquals("10.00", text(list, R.id.totalhour));
    }
}
