/*
 * Keeps a work shift in progress: its start time, the start of any open break, the running break
 * total and free-text notes. All of these are stored through WorkShiftAppPref, so they survive
 * leaving and reopening the screen. On create, the views are bound first; setupView then restores
 * the stored values, or stamps the current time as the shift start when none is stored. The break
 * buttons switch between an open-break state and a no-break state, and saving a break adds its
 * elapsed time to the stored total. Punching out passes start, break total and notes to
 * NewWorkShiftActivity and then clears the stored state; cancelling from the menu clears it
 * without passing anything on.
 */
package com.ixneno.workshift.tracker.Activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixneno.workshift.tracker.R;
import com.ixneno.workshift.tracker.utils.AppConstants;
import com.ixneno.workshift.tracker.utils.WorkShiftAppPref;

import java.util.Calendar;

public class PunchInWorkShiftActivity extends AppCompatActivity implements View.OnClickListener {
    Button punchin, punchout;
    LinearLayout edittime;
    ImageView startbreak, closeBreak, savebreak, editbreaktotal;
    Toolbar toolbar;
    TextView shiftstarttime, breaktime, breaktotal;
    /**
     * Shared by setCurrentShiftTime and the time-picker callback, so the picker opens at the
     * displayed start and an edit keeps that start's date.
     */
    Calendar calendar;
    Calendar breakCalender;
    EditText notes;
    String shiftStartString;
    long breakmille;
    String breakStartString;

    SharedPreferences sharedPreferences;
    int mHour, mMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_in_work_shift);
        calendar = Calendar.getInstance();
        breakCalender = Calendar.getInstance();


        // Must run before setupView, which reads sharedPreferences and the views that are assigned
        // here.
        intialize();
        setupView();

    }

    /*
    View the viewstatement ..  dynamiclly
     */
    private void setupView() {
        // Marks the punch schedule as started every time this screen opens.
        WorkShiftAppPref.setpunchSheduleStart(getApplicationContext(), true);
        // A stored start of 0 means no shift is running; setCurrentShiftTime returns the millis it
        // displayed, so the current time is shown and saved in one step.
        if (WorkShiftAppPref.getPunchStartTime(sharedPreferences) != 0)
            setCurrentShiftTime(WorkShiftAppPref.getPunchStartTime(sharedPreferences));

        else
            WorkShiftAppPref.setPunchStartTime(getApplicationContext(), setCurrentShiftTime(System.currentTimeMillis()));
        // A non-zero break start means a break was still open when the screen was left, so the
        // open-break buttons and its start time are restored.
        if (WorkShiftAppPref.getPunchBreakstartTime(sharedPreferences) != 0) {
            visibleBreakPunch(true);
            setBreakTime(WorkShiftAppPref.getPunchBreakstartTime(sharedPreferences));
        } else
            visibleBreakPunch(false);

        if (WorkShiftAppPref.getPunchBreakTotal(sharedPreferences) != 0)
            breaktotal.setText(getMinutefromMille(WorkShiftAppPref.getPunchBreakTotal(sharedPreferences)));
        // Notes are restored only when the stored text is non-empty.
        if (!(WorkShiftAppPref.getPunchNotes(sharedPreferences)).equals(""))
            notes.setText(WorkShiftAppPref.getPunchNotes(sharedPreferences));
        punchin.setOnClickListener(this);
        edittime.setOnClickListener(this);
        startbreak.setOnClickListener(this);
        closeBreak.setOnClickListener(this);
        savebreak.setOnClickListener(this);
        editbreaktotal.setOnClickListener(this);
        punchout.setOnClickListener(this);
        // The watcher is attached after the restore at the line above, so restoring the notes does
        // not write them straight back.
        notes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is saved at once, so the notes need no separate save step.
                WorkShiftAppPref.setPunchNotes(getApplicationContext(), s.toString());

            }
        });

    }

    /*
    Initialize the views
     */
    private void intialize() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        punchin = findViewById(R.id.punchin);
        edittime = findViewById(R.id.edittime);
        startbreak = findViewById(R.id.startbreak);
        closeBreak = findViewById(R.id.closeBreak);
        savebreak = findViewById(R.id.savebreak);
        punchout = findViewById(R.id.punchout);
        editbreaktotal = findViewById(R.id.editbreaktotal);
        shiftstarttime = findViewById(R.id.shiftstarttime);
        breaktime = findViewById(R.id.breaktime);
        breaktotal = findViewById(R.id.breaktotal);
        notes = findViewById(R.id.notes);


    }

    /*
    View Onclick event to manage ui ..
     */
    @Override
    public void onClick(View v) {
        // The checks are independent, but v is a single view, so at most one branch runs per
        // click.
        if (v == edittime)
            startTimeDialog();
        if (v == startbreak)
            WorkShiftAppPref.setPunchBreakStartTime(getApplicationContext(), setBreakTime(System.currentTimeMillis()));
        if (v == closeBreak) {
            // Discards the open break without adding its time to the total.
            WorkShiftAppPref.setPunchBreakStartTime(getApplicationContext(), 0);
            breaktime.setText("");
            visibleBreakPunch(false);
        }
        if (v == editbreaktotal) {
            setupBreakDialog();

        }
        if (v == savebreak) {
            // setupBreakTotal does nothing when no break is open, but the buttons are reset either
            // way.
            setupBreakTotal();
            visibleBreakPunch(false);

        }
        if (v == punchout) {
            Intent intent = new Intent(this, NewWorkShiftActivity.class);
            intent.putExtra(getString(R.string.isfromPunchShift), true);
            // All extras are read from preferences here, before the clearing below, so the next
            // screen gets the values of the finished shift.
            intent.putExtra(getString(R.string.shiftstartmille), WorkShiftAppPref.getPunchStartTime(sharedPreferences));
            intent.putExtra(getString(R.string.breakinmille), WorkShiftAppPref.getPunchBreakTotal(sharedPreferences));
            intent.putExtra(getString(R.string.noteinpunch), WorkShiftAppPref.getPunchNotes(sharedPreferences));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            // Resets every stored value to its "no shift" state: false, 0, or empty notes.
            WorkShiftAppPref.setpunchSheduleStart(getApplicationContext(), false);
            WorkShiftAppPref.setPunchStartTime(getApplicationContext(), 0);
            WorkShiftAppPref.setPunchBreakTotal(getApplicationContext(), 0);
            WorkShiftAppPref.setPunchBreakStartTime(getApplicationContext(), 0);
            WorkShiftAppPref.setPunchNotes(getApplicationContext(), "");
            startActivity(intent);


        }
    }

    /*
    Dialog setup to enter Minutes
     */
    private void setupBreakDialog() {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_punchbreak, null);
        mBuilder.setView(view);
        final EditText minuteBreak = view.findViewById(R.id.minuteBreak);
        Button submit = view.findViewById(R.id.submit);
        Button cancel = view.findViewById(R.id.cancel);

        final Dialog dialog = mBuilder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!minuteBreak.getText().toString().isEmpty()) {
                    // The typed minutes replace the stored total rather than adding to it; for
                    // example, 45 becomes 45 × 60 × 1000 = 2,700,000 ms.
                    WorkShiftAppPref.setPunchBreakTotal(getApplicationContext(), (Long.parseLong(minuteBreak.getText().toString()) * 60 * 1000));
                    breaktotal.setText(getMinutefromMille(Long.parseLong(minuteBreak.getText().toString()) * 60 * 1000));

                } else {
                    // An empty field clears the break total to 0.
                    breaktotal.setText("");
                    WorkShiftAppPref.setPunchBreakTotal(getApplicationContext(), 0);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /*
    View break and punch  button based on condition
     */

    private void visibleBreakPunch(boolean b) {
        // true means a break is open: close and save are shown and start is hidden; false is the
        // reverse.
        if (b) {
            closeBreak.setVisibility(View.VISIBLE);
            startbreak.setVisibility(View.GONE);
            savebreak.setVisibility(View.VISIBLE);

        } else {
            closeBreak.setVisibility(View.GONE);
            startbreak.setVisibility(View.VISIBLE);
            savebreak.setVisibility(View.GONE);
        }
    }

    /*
    Get current time and set to view
     */

    long setCurrentShiftTime(long shiftInMille) {
        // Formats the time in 12-hour form, using HOUR_OF_DAY to pick AM or PM and HOUR for the
        // digits. For example, 13:05 gives "1:05 PM", and 00:30 gives HOUR 0, shown as "12:30 AM".
        // Minutes under 10 get a leading zero, and the formatted date is appended.
        calendar.setTimeInMillis(shiftInMille);
        if (calendar.get(Calendar.HOUR_OF_DAY) >= 12) {
            shiftStartString = (calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get(Calendar.MINUTE) + " PM";

        } else {
            shiftStartString = (calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get(Calendar.MINUTE) + " AM";


        }
        shiftStartString = shiftStartString + " " + AppConstants.getFormattedDate(calendar.getTimeInMillis(), AppConstants.DATE_FORMATE_PUNCH);
        shiftstarttime.setText(shiftStartString);
        return calendar.getTimeInMillis();
    }

    /*
    Get Current Break stat time and set to view
     */
    long setBreakTime(long startbreakinmille) {
        // Uses the same 12-hour formatting as the shift start but adds no date, and also switches
        // the buttons to the open-break state.
        breakCalender.setTimeInMillis(startbreakinmille);
        if (breakCalender.get(Calendar.HOUR_OF_DAY) >= 12) {
            breakStartString = (breakCalender.get(Calendar.HOUR) == 0 ? 12 : breakCalender.get(Calendar.HOUR)) + ":" + (breakCalender.get(Calendar.MINUTE) < 10 ? "0" : "") + breakCalender.get(Calendar.MINUTE) + " PM";
        } else {
            breakStartString = (breakCalender.get(Calendar.HOUR) == 0 ? 12 : breakCalender.get(Calendar.HOUR)) + ":" + (breakCalender.get(Calendar.MINUTE) < 10 ? "0" : "") + breakCalender.get(Calendar.MINUTE) + " AM";

        }
        visibleBreakPunch(true);
        breaktime.setText(breakStartString);
        return breakCalender.getTimeInMillis();

    }

    private void setupBreakTotal() {
        if (WorkShiftAppPref.getPunchBreakstartTime(sharedPreferences) != 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());

            // Adds the elapsed break to the earlier total. For example, a break started at 10:00
            // and saved at 10:20, with 15 minutes already stored, gives 1,200,000 + 900,000 =
            // 2,100,000 ms, shown as "35 m".
            long diff = c.getTimeInMillis() - WorkShiftAppPref.getPunchBreakstartTime(sharedPreferences) + WorkShiftAppPref.getPunchBreakTotal(sharedPreferences);
            WorkShiftAppPref.setPunchBreakTotal(getApplicationContext(), diff);
            Log.d("diff", diff + " " + WorkShiftAppPref.getPunchBreakstartTime(sharedPreferences) + "start" + WorkShiftAppPref.getPunchStartTime(sharedPreferences));
            breaktotal.setText(getMinutefromMille(diff));
            breaktime.setText("");
            // Resetting the break start ensures the same interval cannot be added twice and marks
            // that no break is open.
            WorkShiftAppPref.setPunchBreakStartTime(getApplicationContext(), 0);
        }
    }

    /*
 Time picker for the shift start
  */
    void startTimeDialog() {
        // The picker opens at the hour and minute of the calendar, which holds the last shown
        // start time.
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog.OnTimeSetListener callBack = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only the hour and minute change, so the picked start keeps the date already in
                // the calendar.
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);

                if (hourOfDay >= 12) {
                    shiftStartString = (calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get(Calendar.MINUTE) + " PM";

                } else {
                    shiftStartString = (calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get(Calendar.MINUTE) + " AM";


                }
                shiftStartString = shiftStartString + " " + AppConstants.getFormattedDate(calendar.getTimeInMillis(), AppConstants.DATE_FORMATE_PUNCH);
                // The edited time is saved as the new shift start, which punch out later passes
                // on.
                WorkShiftAppPref.setPunchStartTime(getApplicationContext(), calendar.getTimeInMillis());

                shiftstarttime.setText(shiftStartString);
            }
        };
        // false makes the picker use 12-hour mode, matching the AM/PM text.
        new TimePickerDialog(this, callBack, mHour, mMinute, false).show();
    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return super.onSupportNavigateUp();
    }

    String getMinutefromMille(long milliseconds) {
        {
            String mString = "";
            // For example, 5,400,000 ms gives mins 90.0, val 30.0 and div 1, so the text is "1 h
            // 30 m". Below one hour div is 0 and only the minutes are formatted. The integer
            // division drops any partial hour.
            double mins = milliseconds / 60000.0;
            double val = mins % 60;
            long div = milliseconds / (1000 * 60 * 60);
            try {
                mString = (div != 0 ? div + " h " + (long) val + " m" : AppConstants.formatNumber(mins) + " m");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns an empty string if the formatting threw.
            return mString;

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.punch_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case (R.id.cancel_punch):
                // Asks for confirmation before discarding the shift.
                punchCloseDialog();
                break;
            case (R.id.userinfo):
                AppConstants.userInfoPage(this, "punchshift.html");
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * YES clears all stored punch values and the shown fields, then closes the screen without
     * opening the new-shift form. NO adds no action, so the dialog just closes.
     */
    private void punchCloseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to cancel shift?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                WorkShiftAppPref.setpunchSheduleStart(getApplicationContext(), false);
                WorkShiftAppPref.setPunchBreakStartTime(getApplicationContext(), 0);
                WorkShiftAppPref.setPunchBreakTotal(getApplicationContext(), 0);
                WorkShiftAppPref.setPunchNotes(getApplicationContext(), "");
                WorkShiftAppPref.setPunchStartTime(getApplicationContext(), 0);

                breaktime.setText("");
                breaktotal.setText("");
                // This also fires the notes watcher, which stores the empty text again.
                notes.setText("");
                finish();
                dialogInterface.dismiss();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
