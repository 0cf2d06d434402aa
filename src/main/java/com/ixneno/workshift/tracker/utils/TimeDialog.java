/*
 * Lets the user pick a shift's start time in the preference dialog, then its end time in a second
 * TimePickerDialog, and saves both as one string "startMillis:endMillis" under the preference key.
 * onSetInitialValue loads that string, onBindDialogView seeds the picker and both calendars from
 * it, onDialogClosed captures the start and opens the end picker, and setDialogTimeText writes the
 * result. When both premium flags are set, a range is saved only if compareOverLap finds it clear
 * of the range stored under the paired A/B key. Rejected ranges show a toast and nothing is saved.
 */
package com.ixneno.workshift.tracker.utils;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ixneno.workshift.tracker.R;

import java.util.Calendar;

public class TimeDialog extends DialogPreference {
    /**
     * Scratch calendars for compareOverLap: the edited range (sc1, ec1) and the paired slot's
     * range (sc2, ec2), each on today's date with seconds and milliseconds zeroed.
     */
    Calendar sc1, ec1, sc2, ec2;

    TimePicker picker;
    Calendar cal;
    int mHour, mMinute;
    Calendar startCal, endCal;

    /**
     * Persisted value in the form "startMillis:endMillis". Empty means nothing is stored yet and
     * the picker keeps its default time.
     */
    String shiftStartString = "";

    SharedPreferences sharedPreferences;
    String key;
    boolean isbothEnabled = false;
    long startTime = 0, endtime = 0;
    /**
     * Hour and minute of the paired slot's range, filled by getOverLapData. They stay 0 while that
     * slot has no stored value.
     */
    int start_hour = 0, start_minute = 0, end_hour = 0, end_minute = 0;
    private String timeforPrefrencre;

    public TimeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateDialogView() {
        key = this.getKey();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        startCal = Calendar.getInstance();
        endCal = Calendar.getInstance();
        picker = new TimePicker(getContext());
        // Overlap checking applies only when both premium_hour and premium_hour_b are true.
        isbothEnabled = sharedPreferences.getBoolean("premium_hour", false) && sharedPreferences.getBoolean("premium_hour_b", false);
        return picker;
    }

    /**
     * Splits the "start:end" string stored under the given key and keeps only the hour and minute
     * of each end, dropping the date. An empty value leaves the fields as they are.
     */
    private void getOverLapData(String key) {
        if (!sharedPreferences.getString(key, "").isEmpty()) {
            String[] split = sharedPreferences.getString(key, "").split(":");
            startTime = Long.parseLong(split[0]);
            endtime = Long.parseLong(split[1]);
            cal = Calendar.getInstance();
            cal.setTimeInMillis(startTime);
            start_hour = cal.get(Calendar.HOUR_OF_DAY);
            start_minute = cal.get(Calendar.MINUTE);
            cal.setTimeInMillis(endtime);
            end_hour = cal.get(Calendar.HOUR_OF_DAY);
            end_minute = cal.get(Calendar.MINUTE);
        }
    }


    /**
     * Returns true when the edited range lies wholly before or wholly after the paired range,
     * comparing times of day only. Example: editing 09:00-12:00 against a stored 13:00-17:00 gives
     * sc1 <= sc2 and 12:00 <= 13:00, so the result is true. Against 11:00-14:00, the end 12:00
     * passes 11:00, so it is false. Ranges that only touch, such as 12:00-13:00 after 09:00-12:00,
     * count as clear.
     */
    boolean compareOverLap() {
        sc1 = Calendar.getInstance();
        ec1 = Calendar.getInstance();
        sc2 = Calendar.getInstance();
        ec2 = Calendar.getInstance();
        sc1.set(Calendar.HOUR_OF_DAY, startCal.get(Calendar.HOUR_OF_DAY));
        sc1.set(Calendar.MINUTE, startCal.get(Calendar.MINUTE));
        sc1.set(Calendar.SECOND, 0);
        sc1.set(Calendar.MILLISECOND, 0);

        ec1.set(Calendar.HOUR_OF_DAY, endCal.get(Calendar.HOUR_OF_DAY));
        ec1.set(Calendar.MINUTE, endCal.get(Calendar.MINUTE));
        ec1.set(Calendar.SECOND, 0);
        ec1.set(Calendar.MILLISECOND, 0);
        // load the range stored for the paired A/B slot
        if (this.getKey().equals("firstActivePremiumA")) {
            getOverLapData("firstActivePremiumB");
        }
        if (this.getKey().equals("firstActivePremiumB")) {
            getOverLapData("firstActivePremiumA");
        }
        if (this.getKey().equals("secondActivePremiumA")) {
            getOverLapData("secondActivePremiumB");
        }
        if (this.getKey().equals("secondActivePremiumB")) {
            getOverLapData("secondActivePremiumA");
        }

        // All four values at zero is taken as no paired range, so any edited range passes.
        if (start_hour == 0 && end_hour == 0 && start_minute == 0 && end_minute == 0) {
            return true;
        }
        sc2.set(Calendar.HOUR_OF_DAY, start_hour);
        sc2.set(Calendar.MINUTE, start_minute);
        sc2.set(Calendar.SECOND, 0);
        sc2.set(Calendar.MILLISECOND, 0);

        ec2.set(Calendar.HOUR_OF_DAY, end_hour);
        ec2.set(Calendar.MINUTE, end_minute);
        ec2.set(Calendar.SECOND, 0);
        ec2.set(Calendar.MILLISECOND, 0);

        if (sc1.getTimeInMillis() <= sc2.getTimeInMillis()) {
            return ec1.getTimeInMillis() <= sc2.getTimeInMillis();
        } else {
            // Reached when the edited range starts after the paired start, so it passes only if it
            // starts at or after the paired end.
            return sc1.getTimeInMillis() >= ec2.getTimeInMillis() && ec1.getTimeInMillis() >= ec2.getTimeInMillis();
        }
    }

    void endTimeDialog() {
        // The end picker opens on the stored end time, or on the current time when nothing is
        // stored.
        mHour = endCal.get(Calendar.HOUR_OF_DAY);
        mMinute = endCal.get(Calendar.MINUTE);
        TimePickerDialog endTimePickerDialog = new TimePickerDialog(getContext(),R.style.themeWithFontDialog, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                endCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                endCal.set(Calendar.MINUTE, minute);
                endCal.set(Calendar.SECOND, 0);
                Log.d("starttime", startCal.getTimeInMillis() + " " + endCal.getTimeInMillis());
                // Compares full millisecond values, so the date part of each calendar counts too.
                // An end equal to the start is rejected.
                if (startCal.getTimeInMillis() < endCal.getTimeInMillis()) {
                    if (!isbothEnabled) {
                        setDialogTimeText();
                    } else {
                        if (compareOverLap()) {
                            setDialogTimeText();
                        } else {
                            Toast.makeText(getContext(), "A & B time should not be overlap", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "End time should greater then start time", Toast.LENGTH_SHORT).show();
                }
            }
        }, mHour, mMinute, false);
        endTimePickerDialog.setTitle("End time");
        endTimePickerDialog.show();
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        if (!shiftStartString.isEmpty()) {
            String[] split = shiftStartString.split(":");
            // Both calendars take the stored date as well as the time, and the end-time check
            // later compares both.
            startCal.setTimeInMillis(Long.parseLong(split[0]));
            endCal.setTimeInMillis(Long.parseLong(split[1]));
            picker.setCurrentHour(startCal.get(Calendar.HOUR_OF_DAY));
            picker.setCurrentMinute(startCal.get(Calendar.MINUTE));
        }

    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // The start is read from the inline picker only on a positive result. Because it is
            // saved only after the end picker succeeds, cancelling that picker leaves the new
            // start unsaved.
            startCal.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
            startCal.set(Calendar.MINUTE, picker.getCurrentMinute());
            startCal.set(Calendar.SECOND, 0);
            endTimeDialog();
        }
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        super.onSetInitialValue(restoreValue, defaultValue);
        // Loads the persisted string, falling back to the XML default. The cast expects the
        // default to be a String or null.
        shiftStartString = this.getPersistedString((String) defaultValue);
    }

    private void setDialogTimeText() {
        shiftStartString = startCal.getTimeInMillis() + ":" + endCal.getTimeInMillis();
        setSummary(getSummary());
        // The value is persisted and listeners notified only if the change listener accepts it.
        if (callChangeListener(shiftStartString)) {
            persistString(shiftStartString);
            notifyChanged();
        }
    }
}
