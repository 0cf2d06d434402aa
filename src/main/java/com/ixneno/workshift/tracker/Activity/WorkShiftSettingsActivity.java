/*
 * Shows a settings screen that hosts one of five pages, picked by the "INTENT_KEY" string extra,
 * and titles the toolbar to match. The main page writes currency, pay period type, period length,
 * week start and period start date straight to WorkShiftAppPref through spinners, a text field and
 * a date picker. It opens each detail page as a new instance of this activity for result. The
 * detail pages are PreferenceFragments loaded from XML, and one shared static listener keeps their
 * summaries in step with saved values and rejects blank or "." input for the numeric keys. Leaving
 * by back or up always returns SETTING_RESULTS_CODE to the caller.
 */
package com.ixneno.workshift.tracker.Activity;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixneno.workshift.tracker.Adapter.CustomSpinnerAdapter;
import com.ixneno.workshift.tracker.Model.SpinnerRowModel;
import com.ixneno.workshift.tracker.R;
import com.ixneno.workshift.tracker.utils.AppConstants;
import com.ixneno.workshift.tracker.utils.WorkShiftAppPref;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One activity class serves both the main settings page and every detail page; the extra read in
 * onCreate is the only thing that tells them apart.
 */
public class WorkShiftSettingsActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance and lasts as long as the process; the only write
     * shown is the false set by WagesSetting.onCreate.
     */
    public static boolean isfirsTimeLoad = true;
    /**
     * Set once in onCreate and read again in onOptionsItemSelected to pick the help page; it stays
     * null for the main page.
     */
    String INTENT_KEY;
    TextView toolbarText;

    /**
     * Shared by every detail fragment. It returns false to veto a change, which leaves both the
     * stored value and the summary untouched, and returns true after setting the summary. Only the
     * summary text is rewritten here; when true is returned, the preference saves the raw value it
     * was given, not valueStr.
     */
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // valueStr starts as the raw text and becomes the summary; only the four premium-time
            // keys below replace it with a formatted range.
            String valueStr = value.toString();
            // The empty check comes first, because an empty string has no ":" and valueFromMille
            // would throw. For example, "0:3600000" becomes two formatted times joined by " - ",
            // while "" leaves the summary blank.
            if (!value.toString().isEmpty() && preference.getKey().equals("firstActivePremiumA")) {
                valueStr = valueFromMille(value.toString());
            }
            if (!value.toString().isEmpty() && preference.getKey().equals("secondActivePremiumA")) {
                valueStr = valueFromMille(value.toString());
            }
            if (!value.toString().isEmpty() && preference.getKey().equals("firstActivePremiumB")) {
                valueStr = valueFromMille(value.toString());
            }
            if (!value.toString().isEmpty() && preference.getKey().equals("secondActivePremiumB")) {
                valueStr = valueFromMille(value.toString());
            }
            // From here to the ListPreference branch, each numeric key is rejected when its text
            // is empty or only ".". So "." or "" is never saved, while "1." or ".5" passes. When
            // bindPreferenceSummaryToValue feeds in a "" default for one of these keys, the return
            // of false just leaves the summary as the XML set it.
            if (preference.getKey().equals("per_saleEarned") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            if (preference.getKey().equals("rate_per_mile_value") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            if (preference.getKey().equals("hours_wages") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            if (preference.getKey().equals("holiday_wages") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            if (preference.getKey().equals("per_deductions") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            if (preference.getKey().equals("flate_deductions") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            if (preference.getKey().equals("per_bonus") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            if (preference.getKey().equals("flate_bonus") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }

            // The increase-by amounts for both premium groups follow the same blank-or-dot rule as
            // the wage keys.
            if (preference.getKey().equals("prmA_IncreaseBy") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }

            if (preference.getKey().equals("prmB_IncreaseBy") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            if (preference.getKey().equals("starting_after_hour") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            if (preference.getKey().equals("overtime_pay_second") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            if (preference.getKey().equals("starting_after_hour_second") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            if (preference.getKey().equals("overtime_pay") &&
                    (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))) {
                return false;
            }
            // For a list, the summary shows the human-readable entry, not the stored entry value.
            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue looks the stored value up among the entry values. For example,
                // if the entry values are {"0","1"} with entries {"Daily","Weekly"}, a value of
                // "1" gives index 1 and the summary "Weekly"; a value that is not listed gives -1
                // and clears the summary.
                int index = listPreference.findIndexOfValue(valueStr);
                preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
            } else {
                // Any other preference type shows valueStr as text, so the premium keys show the
                // formatted time range instead of the raw millis.
                preference.setSummary(valueStr);
            }
            return true;
        }
    };

    /**
     * Expects "start:end", with both parts as decimal epoch millis. For example, "1000:2000"
     * becomes two times formatted with DATE_FORMAT_TIME and joined by " - ". A value without ":"
     * throws ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    static String valueFromMille(String value) {
        String valueSplit[] = value.toString().split(":");
        // Each half is parsed and formatted on its own, in the order given, and the two are joined
        // as start, then end.
        return AppConstants.getFormattedDate(Long.parseLong(valueSplit[0]), AppConstants.DATE_FORMAT_TIME) + " - " + AppConstants.getFormattedDate(Long.parseLong(valueSplit[1]), AppConstants.DATE_FORMAT_TIME);

    }

    /**
     * Masks out only the size bits of screenLayout, so any size class at or above extra-large
     * counts.
     */
    private static boolean isXLargeTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Attaches the shared listener, then calls it once by hand with the stored string so the
     * summary is filled in as soon as the page opens. The direct call saves nothing, and its
     * return value is ignored. getString throws ClassCastException if the key holds a non-String
     * value. If the key is absent from the XML, findPreference gives null and
     * setOnPreferenceChangeListener throws NullPointerException.
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

    /**
     * Same as bindPreferenceSummaryToValue, except the caller chooses the default used when the
     * key has never been saved.
     */
    private static void bindPreferenceSummaryToValueWage(Preference preference, String emtpyString) {
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), emtpyString));
    }

    static void setemptyDefault() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_shift_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarText = findViewById(R.id.toolbarText);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A plain Fragment is the fallback: an extra that matches no case leaves an empty frame
        // and the toolbar text from the layout.
        Fragment fragment = new Fragment();
        FrameLayout frameLayout = findViewById(R.id.content_frame);
        // Each case label must equal the string resource that MainFragement.onClick sends,
        // otherwise the detail page opens empty.
        INTENT_KEY = getIntent().getStringExtra("INTENT_KEY");
        if (INTENT_KEY != null) {
            switch (INTENT_KEY) {
                case "Tracking":
                    fragment = new TrackingFragement();
                    toolbarText.setText(getString(R.string.tracking));
                    break;
                case "Wages":
                    fragment = new WagesSetting();
                    toolbarText.setText(getString(R.string.Wages));
                    break;
                case "Overtime":
                    fragment = new OverTimeSetting();
                    toolbarText.setText(getString(R.string.overtime));
                    break;
                case "Premium Hours":
                    fragment = new PremiumHours();
                    toolbarText.setText(getString(R.string.premiumhours));
                    break;
            }
        } else {
            // A null extra is the entry from outside the settings flow and shows the main page.
            toolbarText.setText("Setting");
            fragment = new MainFragement();
        }

        // replace runs on every onCreate, so after recreation, for example rotation, a fresh
        // fragment takes the place of any restored one.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Compares fully qualified class names; a name not in this chain returns false.
     */
    protected boolean isValidFragment(String fragmentName) {
        return PreferenceFragment.class.getName().equals(fragmentName)
                || TrackingFragement.class.getName().equals(fragmentName)
                || WagesSetting.class.getName().equals(fragmentName)
                || OverTimeSetting.class.getName().equals(fragmentName);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super, because super finishes the activity and the result must
        // already be in place. Whatever request code the caller used, it gets SETTING_RESULTS_CODE
        // on every back or up exit.
        setResult(AppConstants.SETTING_RESULTS_CODE);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settng_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item picks a page by INTENT_KEY, with the main page and any unknown key falling
        // back to settings.html. Home goes through onBackPressed so the result code is set.
        switch (item.getItemId()) {

            case R.id.userinfo:
                if (INTENT_KEY != null && INTENT_KEY.equals("Tracking")) {
                    AppConstants.userInfoPage(this, "tracking.html");
                } else if (INTENT_KEY != null && INTENT_KEY.equals("Wages")) {
                    AppConstants.userInfoPage(this, "wages.html");
                } else if (INTENT_KEY != null && INTENT_KEY.equals("Overtime")) {
                    AppConstants.userInfoPage(this, "overtime.html");
                } else if (INTENT_KEY != null && INTENT_KEY.equals("Premium Hours")) {
                    AppConstants.userInfoPage(this, "premiumhours.html");
                } else {
                    AppConstants.userInfoPage(this, "settings.html");
                }
                return true;
            // Handled here so the up arrow returns the same result code as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onBackPressed runs first so the result is set before the superclass handles up navigation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * Main settings screen: currency, pay period and links to the detailed settings pages.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class MainFragement extends PreferenceFragment implements View.OnClickListener {

        /**
         * Kept from onCreateView because every lookup in onActivityCreated is made on this view,
         * which must already exist.
         */
        View fragmentView;
        TextView periodstartday;
        LinearLayout tracking, wage, overtime, primhours, startdatelayout;

        /**
         * Shared by the stored start day and the date picker: it starts at now, is moved to the
         * saved start if one exists, and the picker both opens on it and writes the picked day
         * back into it.
         */
        Calendar calendar;
        DatePickerDialog datePickerDialog;
        /**
         * Filled from calendar only when the date picker opens, and passed to it as its initial
         * date.
         */
        int mYear, mMonth, mDay;
        EditText payperiodvalue;
        SharedPreferences sharedPreferences;
        Spinner payperiodtype, weekdaystart;
        ImageView payperiodtypespinnerclick, weekdayspinnerClick;
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            fragmentView = inflater.inflate(R.layout.fragment_setting_main, container, false);
            return fragmentView;
        }
        Spinner spinner;
        ArrayList<SpinnerRowModel> spinnerList;
        /**
         * Index of the last chosen currency row, updated by the currency spinner listener.
         */
        int pos = 0;
        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Must be set before showCustomSpinner and the reads below, since both take their
            // saved values from it.
            sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(getActivity());
            payperiodtype = fragmentView.findViewById(R.id.payperiodtype);
            weekdaystart = fragmentView.findViewById(R.id.weekdaystart);
            spinner= fragmentView.findViewById(R.id.spinner);

            // The list must be built before showCustomSpinner, which passes it to the adapter and
            // looks up the saved currency in it.
            fillSpinnerList();
            showCustomSpinner(getActivity(),spinner,spinnerList,WorkShiftAppPref.getSelectedCurrency(sharedPreferences));
            calendar = Calendar.getInstance();
            tracking = fragmentView.findViewById(R.id.tracking);
            wage = fragmentView.findViewById(R.id.wage);
            overtime = fragmentView.findViewById(R.id.overtime);
            primhours = fragmentView.findViewById(R.id.primhours);
            payperiodvalue = fragmentView.findViewById(R.id.payperiodvalue);
            periodstartday = fragmentView.findViewById(R.id.periodstartday);
            startdatelayout = fragmentView.findViewById(R.id.startdatelayout);
            payperiodtypespinnerclick = fragmentView.findViewById(R.id.payperiodtypespinnerclick);
            weekdayspinnerClick = fragmentView.findViewById(R.id.weekdayspinnerClick);
            // Selections are restored before the listeners are attached. Spinner still reports its
            // selection once it is laid out, so the listeners usually fire on open and write back
            // the same position.
            payperiodtype.setSelection(WorkShiftAppPref.getPayPeriodType(sharedPreferences));
            weekdaystart.setSelection(WorkShiftAppPref.getWeekDayStart(sharedPreferences));
            // Zero means no length has been saved, so the field stays empty rather than showing
            // "0".
            if (WorkShiftAppPref.getPayPeriodValue(sharedPreferences) != 0) {
                payperiodvalue.setText(String.valueOf(WorkShiftAppPref.getPayPeriodValue(sharedPreferences)));
            }
            // Zero means no start day, for example after the 1–15/16–end type cleared it, so
            // placeholder text is shown instead of a date.
            if (WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences) != 0) {
                calendar.setTimeInMillis(WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences));
                periodstartday.setText(AppConstants.getFormattedDate(calendar.getTimeInMillis(), AppConstants.FORMAT_DATE_FORMAT));

            } else {
                periodstartday.setText("first day of pay period");
            }
            tracking.setOnClickListener(this);
            wage.setOnClickListener(this);
            overtime.setOnClickListener(this);
            startdatelayout.setOnClickListener(this);
            payperiodtypespinnerclick.setOnClickListener(this);
            primhours.setOnClickListener(this);
            weekdayspinnerClick.setOnClickListener(this);
            // Each edit is saved as it is typed; there is no save button.
            payperiodvalue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the field saves nothing, so the last non-empty value stays stored.
                    // Any other text must parse as a long, for example "14" saves 14L; text that
                    // does not parse throws NumberFormatException.
                    if (!editable.toString().isEmpty()) {
                        WorkShiftAppPref.setPayPeriodValue(getActivity(),Long.parseLong(editable.toString()));
                    }

                }
            });
            // The spinner position is stored as the type itself, so the order of the spinner
            // entries must match the PAY_PERIOD constants.
            payperiodtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Choosing the 1–15/16–end type resets the stored start date to 0 (unset)
                    // before the new type is saved.
                    if (position == AppConstants.PAY_PERIOD_1_15_16_END) {
                        WorkShiftAppPref.setPayPeriodSTARTDATE(getActivity(),0L);
                    }
                    WorkShiftAppPref.setPayPeriodType(getActivity(),position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Stores the raw spinner position as the week start index, so it relies on the entry
            // order in the layout.
            weekdaystart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    Log.d("pos", "" + position);

                    WorkShiftAppPref.setWeekDayStart(getActivity(),position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);


        }



        /**
         * Every listener in this fragment is this one method, so each branch compares the clicked
         * view by identity; the two arrow icons just open their spinners.
         */
        @Override
        public void onClick(View view) {
            if (view == tracking) {
                // The activity starts each sub-screen, so the result for PREFERENCE_RESULT_CODE goes
                // to the activity and not to this fragment. The extra is a string resource that
                // must match a case in WorkShiftSettingsActivity.onCreate.
                getActivity().startActivityForResult(new Intent(getActivity(), WorkShiftSettingsActivity.class).putExtra("INTENT_KEY", getString(R.string.tracking)), AppConstants.PREFERENCE_RESULT_CODE);
            }
            if (view == wage) {
                getActivity().startActivityForResult(new Intent(getActivity(), WorkShiftSettingsActivity.class).putExtra("INTENT_KEY", getString(R.string.Wages)), AppConstants.PREFERENCE_RESULT_CODE);
            }
            if (view == overtime) {
                getActivity().startActivityForResult(new Intent(getActivity(), WorkShiftSettingsActivity.class).putExtra("INTENT_KEY", getString(R.string.overtime)), AppConstants.PREFERENCE_RESULT_CODE);
            }
            if (view == primhours) {
                getActivity().startActivityForResult(new Intent(getActivity(), WorkShiftSettingsActivity.class).putExtra("INTENT_KEY", getString(R.string.premiumhours)), AppConstants.PREFERENCE_RESULT_CODE);
            }
            if (view == startdatelayout) {
                startDateDialog();
            }
            if (view == payperiodtypespinnerclick) {
                payperiodtype.performClick();
            }
            if (view == weekdayspinnerClick) {
                weekdaystart.performClick();
            }


        }

        /**
         * Opens on the date held in calendar, which is either the saved start day or today.
         */
        void startDateDialog() {


            // Calendar and DatePicker both count months from 0, so mMonth goes through without
            // adjustment.
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);

            datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // Calendar applies set calls lazily on getTimeInMillis, so setting
                            // DATE before MONTH still lands on the picked day.
                            calendar.set(Calendar.DATE, dayOfMonth);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.YEAR, year);
                            // Hour, minute, second and millisecond are set to zero, so the stored
                            // value falls at the start of the picked day.
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            periodstartday.setText(AppConstants.getFormattedDate(calendar.getTimeInMillis(), AppConstants.FORMAT_DATE_FORMAT));
                            // In 1–15/16–end mode the picked date is still shown, but 0 is stored,
                            // which matches the reset made when that type is chosen.
                            if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_1_15_16_END) {
                                WorkShiftAppPref.setPayPeriodSTARTDATE(getActivity(),0L);
                            } else {
                                WorkShiftAppPref.setPayPeriodSTARTDATE(getActivity(), calendar.getTimeInMillis());
                            }
                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }
        /**
         * Builds the currency spinner. It restores the saved symbol and saves the new one on each
         * pick; the adapter's third argument is passed as false.
         */
        private void showCustomSpinner(Context context, final Spinner spinner, final ArrayList<SpinnerRowModel> spinnerList, String tag) {
            spinner.setAdapter(new CustomSpinnerAdapter(context, spinnerList, false));
            // Matches the saved symbol against each row value; an unknown or empty symbol selects
            // row 0.
            spinner.setSelection(getPositionByValue(spinnerList,tag));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Clearing every flag first keeps exactly one row marked as selected, so the
                    // adapter can highlight a single row.
                    setSelectionAll(spinnerList, false);
                    spinnerList.get(position).setSelected(true);
                    pos = position;
                    // The symbol is saved, not the label or the position, so a saved choice
                    // survives reordering of the list.
                    WorkShiftAppPref.setSelectedCurrency(getActivity(),spinnerList.get(position).getValue());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        /**
         * Returns the first row whose value equals the given text, ignoring case; with no match or
         * an empty list it returns 0. A null value matches nothing, because equalsIgnoreCase(null)
         * is false.
         */
        private static int getPositionByValue(ArrayList<SpinnerRowModel> data, String value) {
            int position = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getValue().equalsIgnoreCase(value)) {
                    return i;
                }
            }

            return position;
        }
        /**
         * Rebuilt on every onActivityCreated. The order of adds sets the spinner positions, and
         * the first row is the fallback chosen by getPositionByValue.
         */
        private void fillSpinnerList() {
            spinnerList = new ArrayList<>();
            SpinnerRowModel model = new SpinnerRowModel();
            model.setLabel("USD ");
            model.setValue("\u0024");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("INR");
            model.setValue("\u20b9");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Cent");
            model.setValue("\u00A2");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Pound");
            model.setValue("\u00A3");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Yen");
            model.setValue("\u00A5");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Armenian Dram");
            model.setValue("\u058F");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Afghani");
            model.setValue("\u060B");
            spinnerList.add(model);


            model = new SpinnerRowModel();
            model.setLabel("Bengali Rupee");
            model.setValue("\u09F3");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Thai Baht");
            model.setValue("\u0E3F");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Khmer Riel");
            model.setValue("\u17DB");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Euro");
            model.setValue("\u20AC");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Colon");
            model.setValue("\u20A1");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Cruzeiro");
            model.setValue("\u20A2");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Franc");
            model.setValue("\u20A3");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Lira");
            model.setValue("\u20A4");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Mill");
            model.setValue("\u20A5");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Naira");
            model.setValue("\u20A6");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Peseta");
            model.setValue("\u20A7");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Won");
            model.setValue("\u20A9");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("New Sheqel");
            model.setValue("\u20AA");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Dong");
            model.setValue("\u20AB");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Kip");
            model.setValue("\u20AD");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Tugrik");
            model.setValue("\u20AE");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("German Penny");
            model.setValue("\u20B0");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Peso");
            model.setValue("\u20B1");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Guarani");
            model.setValue("\u20B2");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Austral");
            model.setValue("\u20B3");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Hryvnia");
            model.setValue("\u20B4");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Cedi");
            model.setValue("\u20B5");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Livre Tournois");
            model.setValue("\u20B6");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Spesmilo");
            model.setValue("\u20B7");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Tenge");
            model.setValue("\u20B8");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Turkish Lira");
            model.setValue("\u20BA");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Manat");
            model.setValue("\u20BC");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Ruble");
            model.setValue("\u20BD");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Lari");
            model.setValue("\u20BE");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Bitcoin");
            model.setValue("\u20BF");
            spinnerList.add(model);
model = new SpinnerRowModel();
            model.setLabel("Rial");
            model.setValue("\uFDFC");
            spinnerList.add(model);

            model = new SpinnerRowModel();
            model.setLabel("Won");
            model.setValue("\uFFE6");
            spinnerList.add(model);
        }



        /**
         * Sets the same selected flag on every row of the list.
         */
        private void setSelectionAll(ArrayList<SpinnerRowModel> data, boolean selected) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelected(selected);
            }
        }

    }

    /**
     * Tracking preferences.
     */
    public static class TrackingFragement extends PreferenceFragment {
        /**
         * Loads the tracking XML and binds summaries for two numeric keys, and each of them falls
         * under the blank-or-dot veto in the shared listener.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.setting_traking);
            setHasOptionsMenu(true);
            bindPreferenceSummaryToValue(findPreference("per_saleEarned"));
            bindPreferenceSummaryToValue(findPreference("rate_per_mile_value"));
        }

        /**
         * Home starts a new WorkShiftSettingsActivity with no extra, which shows the main page.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), WorkShiftSettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Wage, deduction and bonus preferences.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class WagesSetting extends PreferenceFragment {
        /**
         * Binds the six wage, deduction and bonus keys, each covered by the blank-or-dot veto.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.setting_wages);
            setHasOptionsMenu(true);
            bindPreferenceSummaryToValue(findPreference("hours_wages"));
            bindPreferenceSummaryToValue(findPreference("holiday_wages"));
            bindPreferenceSummaryToValue(findPreference("per_deductions"));
            bindPreferenceSummaryToValue(findPreference("flate_deductions"));
            bindPreferenceSummaryToValue(findPreference("per_bonus"));
            bindPreferenceSummaryToValue(findPreference("flate_bonus"));
            // Runs after the bindings, so the flag turns false only once the wage summaries are
            // filled in.
            isfirsTimeLoad = false;
        }

        /**
         * Same home handling as the other detail pages: it opens the main page in a new activity.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), WorkShiftSettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Overtime preferences.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class OverTimeSetting extends PreferenceFragment {
        /**
         * Binds the overtime keys. Every key bound here except ovrtime_type is covered by the
         * blank-or-dot veto.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.setting_overtime);
            setHasOptionsMenu(true);
            bindPreferenceSummaryToValue(findPreference("overtime_pay"));
            // ovrtime_type is not in the veto list, so any value is accepted; if it is a
            // ListPreference, its summary shows the matching entry label.
            bindPreferenceSummaryToValue(findPreference("ovrtime_type"));
            bindPreferenceSummaryToValue(findPreference("starting_after_hour"));
            bindPreferenceSummaryToValue(findPreference("overtime_pay_second"));
            bindPreferenceSummaryToValue(findPreference("starting_after_hour_second"));
        }

        /**
         * Home opens the main page in a new activity instance.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), WorkShiftSettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Premium hours preferences.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class PremiumHours extends PreferenceFragment {


        /**
         * Binds both premium groups. The four active-time keys must hold "start:end" millis or be
         * empty, because the shared listener formats them through valueFromMille.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.setting_premiumhour);
            setHasOptionsMenu(true);
            bindPreferenceSummaryToValue(findPreference("firstActivePremiumA"));
            bindPreferenceSummaryToValue(findPreference("secondActivePremiumA"));
            bindPreferenceSummaryToValue(findPreference("firstActivePremiumB"));
            bindPreferenceSummaryToValue(findPreference("secondActivePremiumB"));
            // The increase-by keys are vetoed when blank or ".", unlike the four time keys above.
            bindPreferenceSummaryToValue(findPreference("prmA_IncreaseBy"));
            bindPreferenceSummaryToValue(findPreference("prmB_IncreaseBy"));
            // The difference-type keys are not in the veto list, so any value is saved; a
            // ListPreference shows its entry label.
            bindPreferenceSummaryToValue(findPreference("diff_type_A"));
            bindPreferenceSummaryToValue(findPreference("diff_type_B"));

        }

        /**
         * Home opens the main page in a new activity instance, as the other detail pages do.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), WorkShiftSettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }


}
