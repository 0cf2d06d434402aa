/*
 * Collects one work shift's times, break, money fields and flags in a form and writes it through
 * WorkShiftDB, either as a new row or as an update of the shift passed in. onCreate binds the
 * views, then fills startCal, endCal and the fields from the intent: punch data, an existing
 * shift, or nothing, which leaves both calendars at now. The date and time buttons open pickers
 * that change those two Calendar objects in place and redraw the four buttons through
 * showDateTime, so the calendars hold the times that get saved. saveShift refuses an end that is
 * not after the start, derives paid hours and per-shift overtime tiers from the preferences,
 * saves, and finishes with RESULT_OK.
 */
package com.ixneno.workshift.tracker.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ixneno.workshift.tracker.Db.WorkShiftDB;
import com.ixneno.workshift.tracker.Model.WorkShiftDetailsModel;
import com.ixneno.workshift.tracker.R;
import com.ixneno.workshift.tracker.utils.AppConstants;

import java.util.Calendar;

/**
 * Adds a shift, or edits the one passed in as modelString. From punch out it opens with the
 * punched start, the end at now, the break and the notes; a blank form starts and ends at now.
 */
public class NewWorkShiftActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    Button startdate, starttime, enddate, endtime, save;
    EditText breakminute, expenses, sales, tips, mileage, notes;
    CheckBox paid, holiday;
    Calendar startCal, endCal;
    SharedPreferences sharedPreferences;
    WorkShiftDB workShiftDB;
    // the shift being edited; null for a new one
    WorkShiftDetailsModel shiftDetailsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_work_shift);
        // intialize must run before setupView, because setupView writes into the views and reads
        // the preferences that intialize binds.
        intialize();
        setupView();
    }

    private void intialize() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this toolbar only after setSupportActionBar, so these calls
        // must come in this order.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The database helper is built with the preferences, so they are loaded on the line before
        // it.
        workShiftDB = new WorkShiftDB(this, sharedPreferences);
        startdate = findViewById(R.id.startdate);
        starttime = findViewById(R.id.starttime);
        enddate = findViewById(R.id.enddate);
        endtime = findViewById(R.id.endtime);
        save = findViewById(R.id.save);
        breakminute = findViewById(R.id.breakminute);
        expenses = findViewById(R.id.expenses);
        sales = findViewById(R.id.sales);
        tips = findViewById(R.id.tips);
        mileage = findViewById(R.id.mileage);
        notes = findViewById(R.id.notes);
        paid = findViewById(R.id.paid);
        holiday = findViewById(R.id.holiday);
    }

    private void setupView() {
        startCal = Calendar.getInstance();
        endCal = Calendar.getInstance();
        // The model is read before the branch, so saveShift can tell an add from an update even
        // when the punch path fills the form. It is null when no model extra was sent.
        shiftDetailsModel = getIntent().getParcelableExtra(getString(R.string.modelString));
        // Punch data is checked before a model. On this path endCal stays at now, and the money
        // fields and checkboxes keep their layout defaults.
        if (getIntent().getBooleanExtra(getString(R.string.isfromPunchShift), false)) {
            startCal.setTimeInMillis(getIntent().getLongExtra(getString(R.string.shiftstartmille), System.currentTimeMillis()));
            // The break arrives in milliseconds and is shown as whole minutes. For example,
            // 1,770,000 ms / 60000.0 = 29.5, which rounds to 30.
            breakminute.setText(String.valueOf(Math.round(getIntent().getLongExtra(getString(R.string.breakinmille), 0) / 60000.0)));
            notes.setText(getIntent().getStringExtra(getString(R.string.noteinpunch)));
        } else if (shiftDetailsModel != null) {
            startCal.setTimeInMillis(shiftDetailsModel.getShiftStart());
            endCal.setTimeInMillis(shiftDetailsModel.getShiftEnd());
            breakminute.setText(String.valueOf(shiftDetailsModel.getBreakMinute()));
            expenses.setText(AppConstants.formatNumber(shiftDetailsModel.getExpenses()));
            sales.setText(AppConstants.formatNumber(shiftDetailsModel.getSales()));
            tips.setText(AppConstants.formatNumber(shiftDetailsModel.getTips()));
            mileage.setText(AppConstants.formatNumber(shiftDetailsModel.getMieage()));
            // A box is checked only when the stored value equals databaseYesValue. equals is
            // called on the resource string, so a null stored value leaves the box unchecked.
            paid.setChecked(getString(R.string.databaseYesValue).equals(shiftDetailsModel.getPaidOrNot()));
            holiday.setChecked(getString(R.string.databaseYesValue).equals(shiftDetailsModel.getHolidayPay()));
            notes.setText(shiftDetailsModel.getNotes());
        }
        // This runs on every path, so the buttons show the calendars even for a blank form.
        showDateTime();
        startdate.setOnClickListener(this);
        starttime.setOnClickListener(this);
        enddate.setOnClickListener(this);
        endtime.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    private void showDateTime() {
        startdate.setText(AppConstants.getFormattedDate(startCal.getTimeInMillis(), AppConstants.FORMAT_DATE_FORMAT));
        starttime.setText(AppConstants.getFormattedDate(startCal.getTimeInMillis(), AppConstants.DATE_FORMAT_TIME));
        enddate.setText(AppConstants.getFormattedDate(endCal.getTimeInMillis(), AppConstants.FORMAT_DATE_FORMAT));
        endtime.setText(AppConstants.getFormattedDate(endCal.getTimeInMillis(), AppConstants.DATE_FORMAT_TIME));
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, but v is a single view, so at most one branch runs per
        // tap.
        if (v == startdate)
            dateDialog(startCal);
        if (v == starttime)
            timeDialog(startCal);
        if (v == enddate)
            dateDialog(endCal);
        if (v == endtime)
            timeDialog(endCal);
        if (v == save)
            saveShift();
    }

    /**
     * Changes only the year, month and day of the given calendar and keeps its time of day. The
     * picker opens on the calendar's current date.
     */
    void dateDialog(final Calendar calendar) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(year, monthOfYear, dayOfMonth);
                showDateTime();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Sets the hour and minute and zeroes the seconds and milliseconds, so a time that started as
     * now is stored on a whole minute. The false argument shows the picker in 12-hour mode.
     */
    void timeDialog(final Calendar calendar) {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                showDateTime();
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    /**
     * Hours paid are the time worked less the break. With overtime by Shift, the hours past
     * starting_after_hour are tier A (up to starting_after_hour_second when the second tier is on)
     * and the hours past starting_after_hour_second are tier B, the rule WorkShiftDB applies to a
     * pay period's hours.
     */
    void saveShift() {
        // Equal instants are refused too. The check compares full instants, so an end on a later
        // date with an earlier clock time still passes.
        if (endCal.getTimeInMillis() <= startCal.getTimeInMillis()) {
            Toast.makeText(this, "End time should greater then start time", Toast.LENGTH_SHORT).show();
            return;
        }
        // The parsed break is cast to long, which drops any fraction of a minute.
        long breakInMinute = (long) AppConstants.convertStringToDouble(breakminute.getText().toString());
        // Example: 9:00 to 19:30 with a 30 minute break gives 10.5 - 30 / 60.0 = 10.0 paid hours.
        double hrPaid = AppConstants.formatNumberToDouble((endCal.getTimeInMillis() - startCal.getTimeInMillis()) / 3600000.0 - breakInMinute / 60.0);
        double overtimeA = 0, overtimeB = 0;
        // Tiers are computed here only when overtime is on and its type is exactly "Shift". Any
        // other type leaves both tiers at 0.
        if (sharedPreferences.getBoolean("overtime", false) && sharedPreferences.getString("ovrtime_type", "").equals("Shift")) {
            // The thresholds are parsed with Double.parseDouble, so a non-numeric stored string
            // throws NumberFormatException.
            double afterHour = Double.parseDouble(sharedPreferences.getString("starting_after_hour", "0"));
            double afterHourSecond = Double.parseDouble(sharedPreferences.getString("starting_after_hour_second", "0"));
            if (sharedPreferences.getBoolean("second_overtime", false)) {
                // With thresholds 8 and 9.5 and 10 paid hours, A = min(10, 9.5) - 8 = 1.5 and B =
                // 10 - 9.5 = 0.5. At 7 paid hours both clamp to 0.
                overtimeA = Math.max(0, Math.min(hrPaid, afterHourSecond) - afterHour);
                overtimeB = Math.max(0, hrPaid - afterHourSecond);
            } else {
                // A single tier takes every hour past afterHour; for example, 11 paid hours with a
                // threshold of 8 gives 3.
                overtimeA = Math.max(0, hrPaid - afterHour);
            }
        }
        overtimeA = AppConstants.formatNumberToDouble(overtimeA);
        overtimeB = AppConstants.formatNumberToDouble(overtimeB);
        double expensesValue = AppConstants.convertStringToDouble(expenses.getText().toString());
        double salesValue = AppConstants.convertStringToDouble(sales.getText().toString());
        double tipsValue = AppConstants.convertStringToDouble(tips.getText().toString());
        double mileageValue = AppConstants.convertStringToDouble(mileage.getText().toString());
        // An unchecked box stores the literal "NO".
        String paidValue = paid.isChecked() ? getString(R.string.databaseYesValue) : "NO";
        String holidayValue = holiday.isChecked() ? getString(R.string.databaseYesValue) : "NO";
        // A null model means the form was opened for a new shift. Otherwise the existing row is
        // updated by its id.
        if (shiftDetailsModel == null) {
            // The break is passed twice, once in hours (minutes / 60.0) and once as whole minutes.
            workShiftDB.addShiftDetails(startCal.getTimeInMillis(), endCal.getTimeInMillis(), breakInMinute / 60.0, hrPaid,
                    expensesValue, salesValue, tipsValue, mileageValue, paidValue, holidayValue,
                    notes.getText().toString(), breakInMinute, overtimeA, overtimeB);
        } else {
            workShiftDB.updateShiftDetails(startCal.getTimeInMillis(), endCal.getTimeInMillis(), breakInMinute / 60.0, hrPaid,
                    expensesValue, salesValue, tipsValue, mileageValue, paidValue, holidayValue,
                    notes.getText().toString(), breakInMinute, shiftDetailsModel.getId(), overtimeA, overtimeB);
        }
        // RESULT_OK tells a caller that started this form for a result that a row changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back and finishes the form without saving.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
