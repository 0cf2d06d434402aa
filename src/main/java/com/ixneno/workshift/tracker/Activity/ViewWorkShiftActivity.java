/*
 * Lists stored work shifts for a chosen range (all shifts, pay period, week, month or year) and
 * shows totals and a paycheck breakdown below the list. Tab changes, the previous and next
 * buttons, horizontal flings and the date picker all move startCal and endCal and then call
 * setData. setData reloads the list from WorkShiftDB, re-sorts it by the saved date or hours
 * order, and recomputes the totals. Visibility and totals depend on many default SharedPreferences
 * keys, so both are refreshed after returning from settings or from editing a shift. The fields
 * tabpos, the two range calendars and the shared shift list are read and rewritten by every one of
 * these paths.
 */
package com.ixneno.workshift.tracker.Activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneno.workshift.tracker.Adapter.WorkShiftAdapter;
import com.ixneno.workshift.tracker.Db.WorkShiftDB;
import com.ixneno.workshift.tracker.Model.OverTimeHourModel;
import com.ixneno.workshift.tracker.Model.WorkShiftDetailsModel;
import com.ixneno.workshift.tracker.R;
import com.ixneno.workshift.tracker.utils.AppConstants;
import com.ixneno.workshift.tracker.utils.AppDateConstants;
import com.ixneno.workshift.tracker.utils.RecyclerItemClick;
import com.ixneno.workshift.tracker.utils.WorkShiftAppPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements RecyclerItemClick and is passed to WorkShiftAdapter as its last argument, so a tapped
 * row arrives here as onClick(int) with the row's index in shiftDetailsModelArrayList.
 */
public class ViewWorkShiftActivity extends AppCompatActivity implements RecyclerItemClick {
    Toolbar toolbar;
    /**
     * Created at the end of intialize and fed every touch from dispatchTouchEvent, so flings
     * anywhere on the screen can page the date range.
     */
    private GestureDetectorCompat mDetector;
    TabLayout tabLayout;
    /**
     * Each feature has a pair of views, such as paid and paidbt, that setupVIsibility always shows
     * or hides together.
     */
    LinearLayout hour, paid, breaks, wages, holidaypay, expenses, tips, sales, mileage, notes,
            paidbt, datebt, hourbt, breaksbt, wagesbt, holidaypaybt, expensesbt, tipsbt, mileagebt, notesbt, salesbt,
            overtimelayoutA, overtimeAbt, overtimelayoutB, overtimeBbt, prmAlayout, prmAbt, prmBlayout, prmBbt, baselayout, paychecklayout,
            date;
    /**
     * Text cells for the totals that totalBottumCalculation fills and clearView blanks.
     */
    TextView totalhour, totalbreak, totalwages, totalholidaypay, totalexpenses, totalsale, totaltips, totalmileage,
            totalovertimeA, totalovertimeB, totalPreA, totalPreB, totalCalculation, totalCalculationinfo, totalValueInfo, totalPaycheck;
    HorizontalScrollView scrollView;
    RecyclerView shiftview;
    /**
     * The one list instance the adapter holds. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    ArrayList<WorkShiftDetailsModel> shiftDetailsModelArrayList;
    /**
     * Replaced wholesale by the overtime queries in totalBottumCalculation. Only its first element
     * is ever read.
     */
    ArrayList<OverTimeHourModel> hourModelArrayList;
    WorkShiftAdapter shiftAdapter;
    Button datepicker;
    double finalsum = 0;
    ImageButton prevdate, nextdate;
    Set<String> days;

    SharedPreferences sharedPreferences;
    WorkShiftDB workShiftDB;
    DatePickerDialog datePickerDialog;
    /**
     * startCal and endCal bound the range on screen and are moved by the paging methods.
     * datePickerDialogCal remembers the last date chosen in the picker and seeds the next dialog.
     */
    Calendar startCal, endCal, datePickerDialogCal;
    /**
     * Index of the selected tab: 0 All, 1 PayPeriod, 2 Week, 3 Month, 4 Year. It matches the order
     * in which intialize adds the tabs.
     */
    int tabpos = 0;
    //These Time is Milisecond Variable
    long firstActivePremiumA_startTime = 0, firstActivePremiumA_endTime = 0,
            secondActivePremiumA_startTime = 0, secondActivePremiumA_endTime = 0,
            firstActivePremiumB_startTime = 0, firstActivePremiumB_endTime = 0,
            secondActivePremiumB_startTime = 0, secondActivePremiumB_endTime = 0;

    ImageView sortDate, sortHours, bottumCalculationicon;
    View viewbottum;

    /**
     * Tracks whether the paycheck detail area under the totals is expanded. The paychecklayout
     * click listener flips it.
     */
    boolean baselayoutvisible = false;

    /**
     * Direction the next sort will use. Both sort methods read it inside their comparator and then
     * invert it, so after a sort it holds the opposite of the order just applied.
     */
    public boolean isInAscOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // intialize must run before setUpView, because setUpView loads data into the views and
        // attaches listeners to fields that intialize assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_workshift_shift);
        intialize();
        setUpView();
    }


    /**
     * Binds every view, creates the calendars, preferences and database helper, builds the five
     * tabs and the gesture detector. It performs no data loading.
     */
    private void intialize() {
        sortDate = findViewById(R.id.sortDate);
        date = findViewById(R.id.date);
        sortHours = findViewById(R.id.sortHour);
        bottumCalculationicon = findViewById(R.id.bottumCalculationicon);
        // All three calendars start at the current time, so the first range shown for any dated
        // tab is the one containing today.
        startCal = Calendar.getInstance();
        endCal = Calendar.getInstance();
        datePickerDialogCal = Calendar.getInstance();
        startCal.setTimeInMillis(System.currentTimeMillis());
        endCal.setTimeInMillis(System.currentTimeMillis());
        datePickerDialogCal.setTimeInMillis(System.currentTimeMillis());
        shiftDetailsModelArrayList = new ArrayList<>();
        hourModelArrayList = new ArrayList<>();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // WorkShiftDB receives the same SharedPreferences instance that this activity reads.
        workShiftDB = new WorkShiftDB(this, sharedPreferences);
        //setting toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is hidden and the up arrow is enabled. The arrow is handled by
        // onSupportNavigateUp.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        paid = findViewById(R.id.paid);
        hour = findViewById(R.id.hour);
        breaks = findViewById(R.id.breaks);
        wages = findViewById(R.id.wages);
        holidaypay = findViewById(R.id.holidaypay);
        expenses = findViewById(R.id.expenses);
        tips = findViewById(R.id.tips);
        mileage = findViewById(R.id.mileage);
        notes = findViewById(R.id.notes);
        shiftview = findViewById(R.id.shiftview);
        sales = findViewById(R.id.sales);

        paidbt = findViewById(R.id.paidbt);
        datebt = findViewById(R.id.datebt);
        hourbt = findViewById(R.id.hourbt);
        breaksbt = findViewById(R.id.breaksbt);
        wagesbt = findViewById(R.id.wagesbt);
        holidaypaybt = findViewById(R.id.holidaypaybt);
        expensesbt = findViewById(R.id.expensesbt);
        tipsbt = findViewById(R.id.tipsbt);
        mileagebt = findViewById(R.id.mileagebt);
        notesbt = findViewById(R.id.notesbt);
        salesbt = findViewById(R.id.salesbt);

        baselayout = findViewById(R.id.baselayout);

        overtimelayoutA = findViewById(R.id.overtimelayoutA);
        overtimelayoutB = findViewById(R.id.overtimelayoutB);
        overtimeAbt = findViewById(R.id.overtimeAbt);
        overtimeBbt = findViewById(R.id.overtimeBbt);
        prmAlayout = findViewById(R.id.prmAlayout);
        prmBlayout = findViewById(R.id.prmBlayout);
        prmAbt = findViewById(R.id.prmAbt);
        prmBbt = findViewById(R.id.prmBbt);

        totalhour = findViewById(R.id.totalhour);
        totalbreak = findViewById(R.id.totalbreak);
        totalwages = findViewById(R.id.totalwages);
        totalholidaypay = findViewById(R.id.totalholidaypay);
        totalexpenses = findViewById(R.id.totalexpenses);
        totalsale = findViewById(R.id.totalsale);
        totaltips = findViewById(R.id.totaltips);
        totalmileage = findViewById(R.id.totalmileage);
        totalCalculationinfo = findViewById(R.id.totalCalculationinfo);
        totalCalculation = findViewById(R.id.totalCalculation);

        paychecklayout = findViewById(R.id.paychecklayout);
        totalPaycheck = findViewById(R.id.totalPaycheck);

        totalValueInfo = findViewById(R.id.totalValue);
        totalovertimeB = findViewById(R.id.totalovertimeB);
        totalovertimeA = findViewById(R.id.totalovertimeA);
        totalPreA = findViewById(R.id.totalPreA);
        totalPreB = findViewById(R.id.totalPreB);
        prevdate = findViewById(R.id.prevdate);
        nextdate = findViewById(R.id.nextdate);
        datepicker = findViewById(R.id.datepicker);
        scrollView = findViewById(R.id.scrollview);
        viewbottum = findViewById(R.id.viewbottum);
        tabLayout = findViewById(R.id.slidinglayout);

        // The order of these addTab calls defines the tabpos values 0 to 4. setupTabIcons and the
        // tab listener index tabs by the same positions.
        tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.addTab(tabLayout.newTab().setText("PayPeriod"));
        tabLayout.addTab(tabLayout.newTab().setText("Week"));
        tabLayout.addTab(tabLayout.newTab().setText("Month"));
        tabLayout.addTab(tabLayout.newTab().setText("year"));

        setupTabIcons();

        mDetector = new GestureDetectorCompat(this, new CustomGestureListener());
    }

    /**
     * Loads the initial list, applies feature visibility, computes totals and attaches every
     * listener.
     */
    void setUpView() {
        // The list must be loaded before totalBottumCalculation, which sums
        // shiftDetailsModelArrayList.
        setAdapter();
        setupVIsibility();
        totalBottumCalculation();

        // Each dated tab resets both calendars to now before getCurrentData, so switching tabs
        // always lands on the period containing today, not the one being browsed.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) { //All Shifts
                    // tabpos starts at 0 and setAdapter already loaded every shift, so the All
                    // branch reloads only when coming back from another tab.
                    if (tabpos != 0) {
                        tabpos = 0;
                        datepicker.setText("All Shifts");
                        getCurrentData();
                    }

                }
                if (tab.getPosition() == 1) { //PayPeriod
                    if (tabpos != 1) {
                        tabpos = 1;
                        startCal.setTimeInMillis(System.currentTimeMillis());
                        endCal.setTimeInMillis(System.currentTimeMillis());
                        getCurrentData();
                    }

                }
                if (tab.getPosition() == 2) { //Week
                    if (tabpos != 2) {
                        tabpos = 2;
                        startCal.setTimeInMillis(System.currentTimeMillis());
                        endCal.setTimeInMillis(System.currentTimeMillis());
                        getCurrentData();
                    }

                }
                if (tab.getPosition() == 3) { //Month
                    if (tabpos != 3) {
                        tabpos = 3;
                        startCal.setTimeInMillis(System.currentTimeMillis());
                        endCal.setTimeInMillis(System.currentTimeMillis());
                        getCurrentData();
                    }
                }
                if (tab.getPosition() == 4) { //Year
                    if (tabpos != 4) {
                        tabpos = 4;
                        startCal.setTimeInMillis(System.currentTimeMillis());
                        endCal.setTimeInMillis(System.currentTimeMillis());
                        getCurrentData();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        prevdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPreviousDate();
            }
        });

        nextdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNextDate();
            }
        });

        datepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The All tab has no range to move, so the picker opens only on the dated tabs.
                if (tabpos != 0) {
                    datedialog();
                }
            }
        });

        // Tapping the date column header sorts by shift start and saves date sorting as the
        // preferred mode for later reloads.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is saved before sortByStartDateTime inverts it. The stored preference
                // is therefore the direction actually applied, which sortPerformonData restores on
                // the next reload.
                if (isInAscOrder == true) {
                    WorkShiftAppPref.setDateAse(getApplicationContext(), true);
                } else {
                    WorkShiftAppPref.setDateAse(getApplicationContext(), false);
                }
                WorkShiftAppPref.setDateSortingEnable(getApplicationContext(), true);
                sortDate.setVisibility(View.VISIBLE);
                sortHours.setVisibility(View.GONE);
                // The list is reordered in place and the adapter is then told to redraw it.
                sortByStartDateTime();
                shiftAdapter.notifyDataSetChanged();
            }
        });

        // Same pattern as the date header, but it stores the hours direction and turns date
        // sorting off in preferences.
        hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInAscOrder == true) {
                    WorkShiftAppPref.setHourAse(getApplicationContext(), true);
                } else {
                    WorkShiftAppPref.setHourAse(getApplicationContext(), false);
                }
                WorkShiftAppPref.setDateSortingEnable(getApplicationContext(), false);
                sortHours.setVisibility(View.VISIBLE);
                sortDate.setVisibility(View.GONE);
                sortByHours();
                shiftAdapter.notifyDataSetChanged();
            }
        });

        sortDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Re-sorts by hours with the current flag without writing the direction to preferences. A
        // later reload falls back to whatever direction the hour header last saved.
        sortHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByHours();
                shiftAdapter.notifyDataSetChanged();
            }
        });

        // Toggles the expanded paycheck area and its divider, and swaps the arrow icon to match
        // the new state.
        paychecklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (baselayoutvisible == false) {
                    baselayout.setVisibility(View.VISIBLE);
                    viewbottum.setVisibility(View.VISIBLE);
                    baselayoutvisible = true;
                    bottumCalculationicon.setImageResource(R.drawable.base_down);
                } else {
                    baselayoutvisible = false;
                    bottumCalculationicon.setImageResource(R.drawable.base_up);
                    baselayout.setVisibility(View.GONE);
                    viewbottum.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Sorts the shared list by getTotalHourPaid in place, ascending when isInAscOrder is true.
     * Example: paid hours 8, 4, 6 become 4, 6, 8 when ascending and 8, 6, 4 when descending.
     * Collections.sort is stable, so shifts with equal hours keep their relative order.
     */
    private void sortByHours() {
        Collections.sort(shiftDetailsModelArrayList, new Comparator<WorkShiftDetailsModel>() {
            @Override
            public int compare(WorkShiftDetailsModel obj1, WorkShiftDetailsModel obj2) {
                if (isInAscOrder == true) {
                    if (obj1.getTotalHourPaid() > obj2.getTotalHourPaid()) {
                        return 1;
                    } else if (obj1.getTotalHourPaid() < obj2.getTotalHourPaid()) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    // The descending case swaps the two arguments rather than negating the result.
                    if (obj2.getTotalHourPaid() > obj1.getTotalHourPaid()) {
                        return 1;
                    } else if (obj2.getTotalHourPaid() < obj1.getTotalHourPaid()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        {
            // After the sort the flag is inverted and the icon follows the inverted flag. After an
            // ascending sort the flag becomes false and the icon shows down, the direction of the
            // next tap.
            isInAscOrder = !isInAscOrder;
            if (isInAscOrder == true) {
                sortHours.setImageResource(R.drawable.up);
            } else {
                sortHours.setImageResource(R.drawable.down);
            }
        }
    }


    /**
     * Orders the shared list by getShiftStart through Calendar.compareTo, which compares the same
     * millisecond values. Two Calendar objects are built on every comparison.
     */
    private void sortByStartDateTime() {
        Collections.sort(shiftDetailsModelArrayList, new Comparator<WorkShiftDetailsModel>() {
            @Override
            public int compare(WorkShiftDetailsModel obj1, WorkShiftDetailsModel obj2) {
                Calendar obj1Cal = Calendar.getInstance();
                obj1Cal.setTimeInMillis(obj1.getShiftStart());
                Calendar obj2Cal = Calendar.getInstance();
                obj2Cal.setTimeInMillis(obj2.getShiftStart());

                // Ascending puts the earliest start first. Descending reverses the comparison by
                // swapping obj1 and obj2.
                if (isInAscOrder == true) {
                    return obj1Cal.compareTo(obj2Cal);
                } else {
                    return obj2Cal.compareTo(obj1Cal);
                }
            }
        });
        Log.i("compare", "" + isInAscOrder);
        {
            // Same inversion as in sortByHours. The flag and the sortDate icon now describe the
            // direction the next tap will use.
            isInAscOrder = !isInAscOrder;
            if (isInAscOrder == true) {
                sortDate.setImageResource(R.drawable.up);
            } else {
                sortDate.setImageResource(R.drawable.down);
            }
        }
    }


    /**
     * Reads one boolean preference per optional feature, defaulting to false, so any feature never
     * enabled in settings stays hidden. Called at startup and again after settings return.
     */
    void setupVIsibility() {

        if (!sharedPreferences.getBoolean("track_paid_shif", false)) {
            paid.setVisibility(View.GONE);
            paidbt.setVisibility(View.GONE);
        } else {
            paid.setVisibility(View.VISIBLE);
            paidbt.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("show_breaks", false)) {
            breaks.setVisibility(View.GONE);
            breaksbt.setVisibility(View.GONE);
        } else {
            breaks.setVisibility(View.VISIBLE);
            breaksbt.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("track_sale", false)) {
            sales.setVisibility(View.GONE);
            salesbt.setVisibility(View.GONE);
        } else {
            sales.setVisibility(View.VISIBLE);
            salesbt.setVisibility(View.VISIBLE);
        }

        if (!sharedPreferences.getBoolean("track_tips", false)) {
            tips.setVisibility(View.GONE);
            tipsbt.setVisibility(View.GONE);
        } else {
            tips.setVisibility(View.VISIBLE);
            tipsbt.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("track_expenses", false)) {
            expenses.setVisibility(View.GONE);
            expensesbt.setVisibility(View.GONE);
        } else {
            expenses.setVisibility(View.VISIBLE);
            expensesbt.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("track_mileage", false)) {
            mileage.setVisibility(View.GONE);
            mileagebt.setVisibility(View.GONE);
        } else {
            mileage.setVisibility(View.VISIBLE);
            mileagebt.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("wages", false)) {
            wages.setVisibility(View.GONE);
            wagesbt.setVisibility(View.GONE);
        } else {
            wages.setVisibility(View.VISIBLE);
            wagesbt.setVisibility(View.VISIBLE);
        }
        if (!sharedPreferences.getBoolean("holidey_pay", false)) {
            holidaypay.setVisibility(View.GONE);
            holidaypaybt.setVisibility(View.GONE);
        } else {
            holidaypay.setVisibility(View.VISIBLE);
            holidaypaybt.setVisibility(View.VISIBLE);
        }

        // OverTime Setup Visibility
        if (sharedPreferences.getString("ovrtime_type", "").equals("Shift") == true) {
            // The overtime A and B views appear only when the overtime type is "Shift" and
            // overtime is on. B also needs second_overtime. With the other overtime types, the
            // overtime figures go into the totalhour column instead, labelled through
            // totalValueInfo.
            if (sharedPreferences.getBoolean("overtime", false) == true) {
                // Exactly one of the two inner checks can match, because both require overtime and
                // differ only in second_overtime.
                if (sharedPreferences.getBoolean("overtime", false) == true && sharedPreferences.getBoolean("second_overtime", false) != true) {
                    overtimelayoutA.setVisibility(View.VISIBLE);
                    overtimeAbt.setVisibility(View.VISIBLE);
                    overtimelayoutB.setVisibility(View.GONE);
                    overtimeBbt.setVisibility(View.GONE);
                }
                if (sharedPreferences.getBoolean("second_overtime", false) == true && sharedPreferences.getBoolean("overtime", false) == true) {
                    overtimelayoutA.setVisibility(View.VISIBLE);
                    overtimeAbt.setVisibility(View.VISIBLE);
                    overtimelayoutB.setVisibility(View.VISIBLE);
                    overtimeBbt.setVisibility(View.VISIBLE);
                }
            } else {
                overtimelayoutA.setVisibility(View.GONE);
                overtimelayoutB.setVisibility(View.GONE);
                overtimeAbt.setVisibility(View.GONE);
                overtimeBbt.setVisibility(View.GONE);
            }
        } else {
            overtimelayoutA.setVisibility(View.GONE);
            overtimelayoutB.setVisibility(View.GONE);
            overtimeAbt.setVisibility(View.GONE);
            overtimeBbt.setVisibility(View.GONE);
        }

        // Premium hours visibility
        if (sharedPreferences.getBoolean("premium_hour", false) == true && sharedPreferences.getBoolean("premium_hour_b", false) != true) {
            // Premium A alone, A with B, or neither. A premium_hour_b setting without premium_hour
            // falls into the last branch and hides both.
            prmAlayout.setVisibility(View.VISIBLE);
            prmAbt.setVisibility(View.VISIBLE);
            prmBlayout.setVisibility(View.GONE);
            prmBbt.setVisibility(View.GONE);
        } else if (sharedPreferences.getBoolean("premium_hour", false) == true && sharedPreferences.getBoolean("premium_hour_b", false) == true) {
            prmAlayout.setVisibility(View.VISIBLE);
            prmAbt.setVisibility(View.VISIBLE);
            prmBlayout.setVisibility(View.VISIBLE);
            prmBbt.setVisibility(View.VISIBLE);
        } else {
            prmAlayout.setVisibility(View.GONE);
            prmAbt.setVisibility(View.GONE);
            prmBlayout.setVisibility(View.GONE);
            prmBbt.setVisibility(View.GONE);
        }
    }


    /**
     * The list is filled before the adapter is built. sortPerformonData runs after the constructor
     * because it calls shiftAdapter.notifyDataSetChanged and would fail while shiftAdapter is
     * still null.
     */
    void setAdapter() {
        getArrayListData();
        shiftAdapter = new WorkShiftAdapter(this, shiftDetailsModelArrayList, sharedPreferences, this);
                sortPerformonData();
        shiftview.setLayoutManager(new LinearLayoutManager(this));
        shiftview.setAdapter(shiftAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.viewshiftmenu, menu);
        return true;
    }

    /**
     * The settings screen is opened for a result, so coming back runs onActivityResult, which
     * reloads data and visibility under any changed preferences.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.setting:
                Intent settingintent = new Intent(this, WorkShiftSettingsActivity.class);
                settingintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(settingintent, AppConstants.SETTING_RESULTS_CODE);
                return true;

            case R.id.userinfo:

                // Opens a help page identified by the given HTML file name through an AppConstants
                // helper.
                AppConstants.userInfoPage(this, "shiftdetails.html");


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both returning from settings and returning from an edit reset the range to today and
        // reload the current tab. resultCode is not checked, so leaving either screen with back
        // also reloads.
        if (requestCode == AppConstants.SETTING_RESULTS_CODE || requestCode == AppConstants.UPADATE_CODE) { //setting
            startCal.setTimeInMillis(System.currentTimeMillis());
            endCal.setTimeInMillis(System.currentTimeMillis());
            getCurrentData();
            // Visibility is reapplied after the reload because settings may have switched features
            // on or off.
            setupVIsibility();
        }

    }

    /**
     * Sums every per-shift figure in the list, fills the total cells, works out wages according to
     * the overtime mode and builds the paycheck breakdown. For the Pay Period and Week overtime
     * modes, wages come from a fresh database query over the current range instead of the
     * per-shift sums.
     */
    void totalBottumCalculation() {
        double totalhours = 0.0, totalwages = 0.0, totalBreak = 0.0, totalExpenes = 0.0, totalSales = 0.0, totalTips = 0.0, totalMiles = 0.0,
                totalHoliday = 0.0, totalOverA = 0.0, totalOverB = 0.0, primiumhrA = 0.0, primumhrB = 0.0;

        // Hourly base rate, stored as a string preference and parsed here. When the key is absent
        // it falls back to "0", giving a zero base rate.
        double basepay = Double.parseDouble(sharedPreferences.getString("hours_wages", "0"));

        // An empty list skips every calculation and shows the no-record message through clearView
        // instead.
        if (shiftDetailsModelArrayList.size() > 0) {
            for (int i = 0; i < shiftDetailsModelArrayList.size(); i++) {

                // Each total is a plain sum over the rows now in the list, so it covers exactly
                // the range loaded by setData.
                totalhours = totalhours + shiftDetailsModelArrayList.get(i).getTotalHourPaid();
                totalwages = totalwages + shiftDetailsModelArrayList.get(i).getTotalhoursewage();
                totalBreak = totalBreak + shiftDetailsModelArrayList.get(i).getBreak_time();
                totalExpenes = totalExpenes + shiftDetailsModelArrayList.get(i).getExpenses();
                totalSales = totalSales + shiftDetailsModelArrayList.get(i).getSales();
                totalTips = totalTips + shiftDetailsModelArrayList.get(i).getTips();
                totalMiles = totalMiles + shiftDetailsModelArrayList.get(i).getMieage();
                totalHoliday = totalHoliday + shiftDetailsModelArrayList.get(i).getHolidayAmt();
                totalOverA = totalOverA + shiftDetailsModelArrayList.get(i).getOvertimeA();
                totalOverB = totalOverB + shiftDetailsModelArrayList.get(i).getOvertimeB();
                primiumhrA = primiumhrA + shiftDetailsModelArrayList.get(i).getPrimumHourA();
                primumhrB = primumhrB + shiftDetailsModelArrayList.get(i).getPrimiumHourB();
            }
            totalholidaypay.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalHoliday)));

            totalbreak.setText(AppConstants.formatNumber(totalBreak));
            // Expenses are shown with a leading minus unless add_expenses marks them as money
            // added rather than subtracted.
            if (sharedPreferences.getBoolean("add_expenses", false)) {
                totalexpenses.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalExpenes)));
            } else {
                totalexpenses.setText("-" + AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalExpenes)));
            }
            totaltips.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalTips)));

            totalovertimeA.setText(AppConstants.formatNumber(totalOverA));
            totalovertimeB.setText(AppConstants.formatNumber(totalOverB));
            totalPreA.setText(AppConstants.formatNumber(primiumhrA));
            totalPreB.setText(AppConstants.formatNumber(primumhrB));

            // Price Per overtime A
            double priceperOvertimeA = Double.parseDouble(sharedPreferences.getString("overtime_pay", "0"));
            // Rates and thresholds for the two overtime tiers. They are read here once and reused
            // by every overtime branch below.
            double priceperOvertimeB = Double.parseDouble(sharedPreferences.getString("overtime_pay_second", "0"));
            double startingAfterHourSecond = Double.parseDouble(sharedPreferences.getString("starting_after_hour_second", "0"));
            double startingAfterHour = Double.parseDouble(sharedPreferences.getString("starting_after_hour", "0"));
            // When set, the overtime wage cells show only the extra over base pay for each
            // overtime hour, not the full overtime rate.
            boolean timeandHalf = sharedPreferences.getBoolean("off_recommended", false);

            // Pay Period overtime: hours are regrouped per pay period in the database, so overtime
            // is counted per period and not per shift.
            if (sharedPreferences.getBoolean("overtime", false) && sharedPreferences.getString("ovrtime_type", "").equals("Pay Period")) {
                String strtotalcalculation = "Total";
                //overtimeA
                if (sharedPreferences.getBoolean("overtime", false) == true && sharedPreferences.getBoolean("second_overtime", false) != true) {
                    // First tier only. The list is cleared so that an unknown pay period type
                    // leaves it empty and the wage falls to zero further down.
                    hourModelArrayList.clear();
                    String wagecalculationString = "", totalcalculationString = "";
                    strtotalcalculation = "OverTime\n" + "Total";
                    // Day and week pay periods pass their length in days through
                    // payPeriodgetInDay. Month periods pass the raw period value plus a day
                    // computed from the start day. The 1–15/16–end split needs neither.
                    if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_DAY || WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_WEEK) {
                        // On the All tab, 0 and 0 are passed as the range, the same pair setData
                        // receives for that tab.
                        if (tabpos == 0) {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOnePayPeriodWise(0, 0, WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), payPeriodgetInDay(WorkShiftAppPref.getPayPeriodValue(sharedPreferences)), startingAfterHour);
                        } else {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOnePayPeriodWise(startCal.getTimeInMillis(), endCal.getTimeInMillis(), WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), payPeriodgetInDay(WorkShiftAppPref.getPayPeriodValue(sharedPreferences)), startingAfterHour);
                        }
                    } else if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_MONTH) {
                        if (tabpos == 0) {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOnePayPeriodMonthWise(0, 0, WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), WorkShiftAppPref.getPayPeriodValue(sharedPreferences), AppDateConstants.getOneDayForMonthPayPeriod(WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences)), startingAfterHour);
                        } else {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOnePayPeriodMonthWise(startCal.getTimeInMillis(), endCal.getTimeInMillis(), WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), WorkShiftAppPref.getPayPeriodValue(sharedPreferences), AppDateConstants.getOneDayForMonthPayPeriod(WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences)), startingAfterHour);
                        }
                    } else if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_1_15_16_END) {
                        if (tabpos == 0) {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOnePayPeriodWise15Days(0, 0, startingAfterHour);
                        } else {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOnePayPeriodWise15Days(startCal.getTimeInMillis(), endCal.getTimeInMillis(), startingAfterHour);
                        }
                    }
                    if (hourModelArrayList != null && hourModelArrayList.size() > 0) {
                        double actulwage = hourModelArrayList.get(0).getWorkhour() * basepay;
                        // Wage = first-tier hours × first-tier rate + regular hours × base rate.
                        // Example: 40 regular hours at 10 and 5 overtime hours at 15 give 400 + 75
                        // = 475.
                        totalwages = hourModelArrayList.get(0).getFirstot() * priceperOvertimeA + hourModelArrayList.get(0).getWorkhour() * basepay;
                        if (sharedPreferences.getBoolean("premium_hour", false)) {
                            // The wage is replaced by the database helper's result, given the
                            // summed premium A and B hours and the base rate.
                            totalwages = workShiftDB.getTotalWageAfterPremiumHour(totalwages, primiumhrA, primumhrB, basepay);
                            Log.i("baseamt", "actulwage:" + actulwage + "  totalPrmA_Bottom" + primiumhrA + " totalPrmB_Bottom" + primumhrB + " wage" + basepay);
                        }
                        if (timeandHalf == true) {
                            // Time-and-a-half display shows only the premium over base for
                            // overtime hours. Example: 5 hours × (15 − 10) = 25. The second line
                            // is always the full wage.
                            wagecalculationString = AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot() * (priceperOvertimeA - basepay))) + "\n" +
                                    AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages));
                        } else {
                            wagecalculationString = AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot() * priceperOvertimeA)) + "\n" +
                                    AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages));
                        }
                        // The hours cell gets two lines, overtime hours then total hours, matching
                        // the two label lines in strtotalcalculation.
                        totalcalculationString = AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot()) + "\n" +
                                AppConstants.formatNumber(hourModelArrayList.get(0).getTotalhour());
                        totalValueInfo.setText(strtotalcalculation);
                        totalhour.setText(totalcalculationString);
                        this.totalwages.setText(wagecalculationString);
                    } else {
                        // When no period rows come back, the wage is zero and the hours, wage and
                        // label cells keep their previous text.
                        totalwages = 0;
                    }
                }
                // Both tiers. This runs only when the block above did not, because that block
                // requires second_overtime to be off.
                if (sharedPreferences.getBoolean("second_overtime", false) == true && sharedPreferences.getBoolean("overtime", false) == true) {
                    String wagecalculationString = "", totalcalculationString = "";
                    if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_DAY || WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_WEEK) {
                        if (tabpos == 0) {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOneandTwoPayPeriod(0, 0, WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), payPeriodgetInDay(WorkShiftAppPref.getPayPeriodValue(sharedPreferences)), startingAfterHour, startingAfterHourSecond);
                        } else {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOneandTwoPayPeriod(startCal.getTimeInMillis(), endCal.getTimeInMillis(), WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), payPeriodgetInDay(WorkShiftAppPref.getPayPeriodValue(sharedPreferences)), startingAfterHour, startingAfterHourSecond);
                        }
                    } else if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_MONTH) {
                        if (tabpos == 0) {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOneandTwoPayPeriodMonthWise(0, 0, WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), WorkShiftAppPref.getPayPeriodValue(sharedPreferences), AppDateConstants.getOneDayForMonthPayPeriod(WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences)), startingAfterHour, startingAfterHourSecond);
                        } else {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOneandTwoPayPeriodMonthWise(startCal.getTimeInMillis(), endCal.getTimeInMillis(), WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), WorkShiftAppPref.getPayPeriodValue(sharedPreferences), AppDateConstants.getOneDayForMonthPayPeriod(WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences)), startingAfterHour, startingAfterHourSecond);
                        }
                    } else if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_1_15_16_END) {
                        if (tabpos == 0) {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOneandTwoPayPeriod15Days(0, 0, startingAfterHour, startingAfterHourSecond);
                        } else {
                            hourModelArrayList = workShiftDB.getHourWithOvertimeOneandTwoPayPeriod15Days(startCal.getTimeInMillis(), endCal.getTimeInMillis(), startingAfterHour, startingAfterHourSecond);
                        }
                    }
                    if (hourModelArrayList != null && hourModelArrayList.size() > 0) {
                        // Example: 40 regular hours at 10, 4 first-tier hours at 15 and 2
                        // second-tier hours at 20 give 400 + 60 + 40 = 500.
                        totalwages = hourModelArrayList.get(0).getFirstot() * priceperOvertimeA + hourModelArrayList.get(0).getSecondot() * priceperOvertimeB + hourModelArrayList.get(0).getWorkhour() * basepay;
                        if (sharedPreferences.getBoolean("premium_hour", false)) {
                            totalwages = workShiftDB.getTotalWageAfterPremiumHour(totalwages, primiumhrA, primumhrB, basepay);
                        }

                        if (timeandHalf == true) {
                            wagecalculationString = AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot() * (priceperOvertimeA - basepay))) + "\n" +
                                    AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getSecondot() * (priceperOvertimeB - basepay))) + "\n" +
                                    AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages));
                        } else {

                            wagecalculationString = AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot() * (priceperOvertimeA))) + "\n" +
                                    AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getSecondot() * (priceperOvertimeB))) + "\n" +
                                    AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages));
                        }
                        totalcalculationString = AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot()) + "\n" +
                                AppConstants.formatNumber(hourModelArrayList.get(0).getSecondot()) + "\n" +
                                AppConstants.formatNumber(hourModelArrayList.get(0).getTotalhour());
                        // Three label lines line up with the three lines written to the hours and
                        // wage cells.
                        strtotalcalculation = "OverTime\n" +
                                "Second OverTime" + "\n" + "Total";
                        totalValueInfo.setText(strtotalcalculation);
                        totalhour.setText(totalcalculationString);
                        this.totalwages.setText(wagecalculationString);

                    }

                }

            } else if (sharedPreferences.getBoolean("overtime", false) && sharedPreferences.getString("ovrtime_type", "").equals("Shift")) {

                // Shift overtime is already part of each shift's stored wage, so the summed totals
                // are shown directly with a single "total" label.
                totalhour.setText(AppConstants.formatNumber(totalhours));
                this.totalwages.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages)));
                totalValueInfo.setText("total");

            } else if (sharedPreferences.getBoolean("overtime", false) && sharedPreferences.getString("ovrtime_type", "").equals("Week")) {
                // Week overtime: same wage formula as the Pay Period mode, but hours are grouped
                // by week starting on the configured weekday.
                if (sharedPreferences.getBoolean("overtime", false) == true && sharedPreferences.getBoolean("second_overtime", false) != true) {
                    String wagecalculationString = "", totalcalculationString = "";
                    String strtotalcalculation = "OverTime\n" + "Total";
                    if (tabpos == 0) {
                        hourModelArrayList = workShiftDB.getHourWithOvertimeOneWeekWise(0, 0, WorkShiftAppPref.getWeekDayStart(sharedPreferences), startingAfterHour);
                    } else {
                        hourModelArrayList = workShiftDB.getHourWithOvertimeOneWeekWise(startCal.getTimeInMillis(), endCal.getTimeInMillis(), WorkShiftAppPref.getWeekDayStart(sharedPreferences), startingAfterHour);
                    }

                    // The first row is read without a size check, unlike the Pay Period branch.
                    totalwages = hourModelArrayList.get(0).getFirstot() * priceperOvertimeA + hourModelArrayList.get(0).getWorkhour() * basepay;
                    if (sharedPreferences.getBoolean("premium_hour", false)) {
                        totalwages = workShiftDB.getTotalWageAfterPremiumHour(totalwages, primiumhrA, primumhrB, basepay);
                    }
                    if (timeandHalf == true) {
                        wagecalculationString = AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot() * (priceperOvertimeA - basepay))) + "\n" +
                                AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages));

                    } else {
                        wagecalculationString = AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot() * (priceperOvertimeA))) + "\n" +
                                AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages));
                    }

                    totalcalculationString = AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot()) + "\n" +
                            AppConstants.formatNumber(hourModelArrayList.get(0).getTotalhour());
                    totalValueInfo.setText(strtotalcalculation);
                    totalhour.setText(totalcalculationString);
                    this.totalwages.setText(wagecalculationString);

                } else {
                    // Reached when second_overtime is on. The wage is zeroed here and then
                    // recomputed by the two-tier block that follows.
                    totalwages = 0;
                }

                if (sharedPreferences.getBoolean("second_overtime", false) == true && sharedPreferences.getBoolean("overtime", false) == true) {
                    String wagecalculationString = "", totalcalculationString = "";
                    if (tabpos == 0) {
                        hourModelArrayList = workShiftDB.getHourWithOvertimeOneandTwoWeekWise(0, 0, WorkShiftAppPref.getWeekDayStart(sharedPreferences), startingAfterHour, startingAfterHourSecond);
                    } else {
                        hourModelArrayList = workShiftDB.getHourWithOvertimeOneandTwoWeekWise(startCal.getTimeInMillis(), endCal.getTimeInMillis(), WorkShiftAppPref.getWeekDayStart(sharedPreferences), startingAfterHour, startingAfterHourSecond);
                    }
                    {
                        // Same two-tier formula as the Pay Period branch, applied to the
                        // week-grouped hours.
                        totalwages = hourModelArrayList.get(0).getFirstot() * priceperOvertimeA + hourModelArrayList.get(0).getSecondot() * priceperOvertimeB + hourModelArrayList.get(0).getWorkhour() * basepay;
                        if (sharedPreferences.getBoolean("premium_hour", false)) {
                            totalwages = workShiftDB.getTotalWageAfterPremiumHour(totalwages, primiumhrA, primumhrB, basepay);
                        }
                        totalcalculationString = AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot()) + "\n" +
                                AppConstants.formatNumber(hourModelArrayList.get(0).getSecondot()) + "\n" +
                                AppConstants.formatNumber(hourModelArrayList.get(0).getTotalhour());

                        if (timeandHalf == true) {
                            wagecalculationString = AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot() * (priceperOvertimeA - basepay))) + "\n" +
                                    AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getSecondot() * (priceperOvertimeB - basepay))) + "\n" +
                                    AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages));
                        } else {
                            wagecalculationString = AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getFirstot() * (priceperOvertimeA))) + "\n" +
                                    AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(hourModelArrayList.get(0).getSecondot() * (priceperOvertimeB))) + "\n" +
                                    AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages));
                        }


                        totalValueInfo.setText("OverTime\n" +
                                "Second OverTime" + "\n" + "Total");
                        totalhour.setText(totalcalculationString);
                        this.totalwages.setText(wagecalculationString);

                    }
                }
            } else {
                // No overtime, or an unrecognised overtime type: the summed hours and wages are
                // shown unchanged.
                totalhour.setText(AppConstants.formatNumber(totalhours));

                this.totalwages.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages)));
                totalValueInfo.setText("total");
            }
            // Both helpers also write their own text cells. They return the money amounts used in
            // the paycheck, which for mileage is 0 when no rate per mile is set.
            totalMiles = mileageCalculation(totalMiles);
            totalSales = saleCalculation(totalSales);

            //calculate Total Pay check
            paychecklayout.setVisibility(View.GONE);// shown again below when any item is added to the paycheck
            // basePay collects labels and payCheckAmount collects amounts as two parallel
            // newline-separated columns. Every addition below appends one line to each, so labels
            // and amounts stay aligned row by row.
            String basePay = "BasePay",
                    payCheckAmount = AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages));
            // Holiday pay is added to totalwages itself, so the bonus and deduction percentages
            // later apply to it too.
            if (sharedPreferences.getBoolean("holidey_pay", false) == true && sharedPreferences.getBoolean("wages", false)) {
                basePay = "BasePay" + "\n" + getString(R.string.holidaypay);
                payCheckAmount = payCheckAmount + "\n" + AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalHoliday));
                totalwages = totalwages + Double.parseDouble(AppConstants.formatNumber(totalHoliday));
                paychecklayout.setVisibility(View.VISIBLE);
                totalPaycheck.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages)));
            }
            // The sales figure added here is what saleCalculation returned: the earned percentage
            // when one is set, otherwise the raw sales sum.
            if (sharedPreferences.getBoolean("sale_to_paycheck", false) == true && sharedPreferences.getBoolean("track_sale", false)) {
                basePay = basePay + "\n" + getString(R.string.sale);
                payCheckAmount = payCheckAmount + "\n" + AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalSales));
                totalwages = totalwages + Double.parseDouble(AppConstants.formatNumber(totalSales));
                paychecklayout.setVisibility(View.VISIBLE);
                totalPaycheck.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages)));
            }
            if (sharedPreferences.getBoolean("add_tips_toPayCheck", false) == true && sharedPreferences.getBoolean("track_tips", false)) {
                basePay = basePay + "\n" + getString(R.string.Tips);
                payCheckAmount = payCheckAmount + "\n" + AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalTips));
                totalwages = totalwages + Double.parseDouble(AppConstants.formatNumber(totalTips));
                paychecklayout.setVisibility(View.VISIBLE);
                totalPaycheck.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages)));

            }
            // Only the money value of mileage, miles × rate, is added, never the distance itself.
            if (sharedPreferences.getBoolean("add_mileage_topaycheck", false) == true && sharedPreferences.getBoolean("track_mileage", false)) {
                totalValueInfo.setMinLines(2);
                basePay = basePay + "\n" + getString(R.string.Mileage);
                payCheckAmount = payCheckAmount + "\n" + AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalMiles));
                totalwages = totalwages + Double.parseDouble(AppConstants.formatNumber(totalMiles));
                paychecklayout.setVisibility(View.VISIBLE);
                totalPaycheck.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalwages)));

            }
            // From here payCheckTotal carries the running paycheck while totalwages stays fixed,
            // so both bonus and deductions are worked out on the same pre-bonus amount.
            double payCheckTotal = totalwages;
            if (sharedPreferences.getBoolean("bonus", false) == true && sharedPreferences.getBoolean("wages", false)) {
                basePay = basePay + "\n" + getString(R.string.Bonus);
                // Example: totalwages 505 with a 10% bonus and no flat bonus gives 50.5, so
                // payCheckTotal becomes 555.5.
                double amount = totalBonusCalculation(totalwages);
                payCheckAmount = payCheckAmount + "\n" + AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(amount));
                payCheckTotal = totalwages + Double.parseDouble(AppConstants.formatNumber(amount));
                paychecklayout.setVisibility(View.VISIBLE);
                totalPaycheck.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(payCheckTotal)));
            }
            if (sharedPreferences.getBoolean("deductions", false) == true && sharedPreferences.getBoolean("wages", false)) {
                basePay = basePay + "\n" + getString(R.string.Deductions);
                // deductions are computed on the amount before the bonus
                double amount = totalDeductionCalculation(totalwages);
                // Example continued: a 5% deduction on 505 is 25.25, so payCheckTotal drops from
                // 555.5 to 530.25.
                payCheckAmount = payCheckAmount + "\n" + "-" + AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(amount));
                payCheckTotal = payCheckTotal - Double.parseDouble(AppConstants.formatNumber(amount));
                paychecklayout.setVisibility(View.VISIBLE);
                totalPaycheck.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(payCheckTotal)));
            }
            // Expenses are added to or subtracted from payCheckTotal according to add_expenses,
            // matching the sign used in the expenses cell.
            if (sharedPreferences.getBoolean("add_expenses_to_paycheck", false) == true && sharedPreferences.getBoolean("track_expenses", false)) {
                basePay = basePay + "\n" + getString(R.string.expenses);
                if (sharedPreferences.getBoolean("add_expenses", false) == true) {
                    payCheckTotal = payCheckTotal + Double.parseDouble(AppConstants.formatNumber(totalExpenes));
                    payCheckAmount = payCheckAmount + "\n" + AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalExpenes));
                    paychecklayout.setVisibility(View.VISIBLE);
                    totalPaycheck.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(payCheckTotal)));
                } else {

                    payCheckAmount = payCheckAmount + "\n" + "-" + AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalExpenes));
                    payCheckTotal = payCheckTotal - Double.parseDouble(AppConstants.formatNumber(totalExpenes));
                    paychecklayout.setVisibility(View.VISIBLE);
                    totalPaycheck.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(payCheckTotal)));
                }
            }
            // The label and amount columns are written once, after every row has been appended.
            totalCalculationinfo.setText(basePay);
            totalCalculation.setText(payCheckAmount);
        } else {
            clearView("No record available");
        }
    }

    // Total Mileage calculation
    double mileageCalculation(double totalMileageToatal) {
        // Returns miles × rate per mile. Example: 120 miles at 0.5 returns 60. With a rate of zero
        // or less it returns 0 and the cell shows only the distance and unit.
        double totalMileage = 0;
        double rateValue = Double.parseDouble(sharedPreferences.getString("rate_per_mile_value", "0"));
        String formatemileage = sharedPreferences.getString("mileage_formate", "miles");
        if (rateValue > 0) {
            totalMileage = totalMileageToatal * rateValue;
            Log.d("totalMileage", "" + totalMileage);
            Log.d("sdddd", "" + totalMileage);
            // With a rate, the cell shows two lines: the distance with its unit, then the money
            // value.
            totalmileage.setText(AppConstants.formatNumber(totalMileageToatal) + formatemileage + "\n " + AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(totalMileage)));
        } else {
            totalmileage.setText(AppConstants.formatNumber(totalMileageToatal) + formatemileage);
        }
        return totalMileage;
    }

    // total Sale calculation
    double saleCalculation(double tottalSales) {
        // When a sales percentage is set, returns sales × percent / 100. Example: 2000 at 5 gives
        // 100. Without one, it shows and returns the raw sales sum.
        if (!sharedPreferences.getString("per_saleEarned", "").isEmpty()) {
            try {
                // A value that does not parse returns 0 straight away and leaves the sales cell
                // unchanged.
                tottalSales = (tottalSales * (Double.parseDouble(sharedPreferences.getString("per_saleEarned", null)))) / 100;
            } catch (Exception e) {
                tottalSales = 0;
                e.printStackTrace();
                return tottalSales;
            }
            try {
                totalsale.setText(AppConstants.getSymbolicPrice(sharedPreferences, AppConstants.formatNumber(tottalSales)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            totalsale.setText(AppConstants.formatNumber(tottalSales));
        }
        return tottalSales;
    }

    //Total DeductionCalcualtion
    double totalDeductionCalculation(double mainAmt) {

        // Returns percentage × mainAmt / 100 plus the flat deduction multiplied by the number of
        // pay periods in range. Example: 10% of 500 is 50, plus a flat 20 over 2 periods is 40,
        // total 90.
        double totalAmount = 0;
        double flatDeduction = Double.parseDouble(sharedPreferences.getString("flate_deductions", "0"));
        double percentageDeduction = Double.parseDouble(sharedPreferences.getString("per_deductions", "0")) * mainAmt / 100;
        totalAmount = totalAmount + percentageDeduction;
        //flat deduction
        if (flatDeduction != 0) {
            // The flat amount is multiplied only when a pay period start day and length are both
            // set. The database counts how many periods fall in the current range, and the All tab
            // passes 0 and 0.
            if (WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences) != 0 && WorkShiftAppPref.getPayPeriodValue(sharedPreferences) != 0) {
                int payPeriodCount = 0;
                if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_DAY || WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_WEEK) {
                    if (tabpos == 0) {
                        payPeriodCount = workShiftDB.getNoOfPayPeriodDayWise(0, 0, WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), payPeriodgetInDay(WorkShiftAppPref.getPayPeriodValue(sharedPreferences)));
                    } else {
                        payPeriodCount = workShiftDB.getNoOfPayPeriodDayWise(startCal.getTimeInMillis(), endCal.getTimeInMillis(), WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), payPeriodgetInDay(WorkShiftAppPref.getPayPeriodValue(sharedPreferences)));
                    }
                } else if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_MONTH) {
                    if (tabpos == 0) {
                        payPeriodCount = workShiftDB.getNoOfPayPeriodMonthWise(0, 0, WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), WorkShiftAppPref.getPayPeriodValue(sharedPreferences), AppDateConstants.getOneDayForMonthPayPeriod(WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences)));
                    } else {
                        payPeriodCount = workShiftDB.getNoOfPayPeriodMonthWise(startCal.getTimeInMillis(), endCal.getTimeInMillis(), WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), WorkShiftAppPref.getPayPeriodValue(sharedPreferences), AppDateConstants.getOneDayForMonthPayPeriod(WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences)));
                    }
                }
                totalAmount = totalAmount + (flatDeduction * payPeriodCount);

            } else if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_1_15_16_END) {
                // The 1–15/16–end split is counted by its own query without start day or length.
                int payPeriodCount = 0;
                if (tabpos == 0) {
                    payPeriodCount = workShiftDB.getNoOfPayPeriod15DaysWise(0, 0);
                } else {
                    payPeriodCount = workShiftDB.getNoOfPayPeriod15DaysWise(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                }
                totalAmount = totalAmount + (flatDeduction * payPeriodCount);
            } else {
                // With no pay period configured, the flat deduction is applied exactly once.
                totalAmount = totalAmount + flatDeduction;
            }
        }

        return totalAmount;
    }

    // total bonus calculaion
    double totalBonusCalculation(double mainAmt) {
        // Same structure as totalDeductionCalculation. Example: 10% of 500 plus a flat 25 over 3
        // periods gives 50 + 75 = 125.
        double totalAmount = 0;
        double percentageBonus = Double.parseDouble(sharedPreferences.getString("per_bonus", "0")) * mainAmt / 100;
        totalAmount = totalAmount + percentageBonus;
        double flateBonus = Double.parseDouble(sharedPreferences.getString("flate_bonus", "0"));
        if (flateBonus != 0) {
            if (WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences) != 0 && WorkShiftAppPref.getPayPeriodValue(sharedPreferences) != 0) {
                int payPeriodCount = 0;
                if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_DAY || WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_WEEK) {
                    if (tabpos == 0) {
                        payPeriodCount = workShiftDB.getNoOfPayPeriodDayWise(0, 0, WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), payPeriodgetInDay(WorkShiftAppPref.getPayPeriodValue(sharedPreferences)));
                    } else {
                        payPeriodCount = workShiftDB.getNoOfPayPeriodDayWise(startCal.getTimeInMillis(), endCal.getTimeInMillis(), WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), payPeriodgetInDay(WorkShiftAppPref.getPayPeriodValue(sharedPreferences)));
                    }
                } else if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_MONTH) {
                    if (tabpos == 0) {
                        payPeriodCount = workShiftDB.getNoOfPayPeriodMonthWise(0, 0, WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), WorkShiftAppPref.getPayPeriodValue(sharedPreferences), AppDateConstants.getOneDayForMonthPayPeriod(WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences)));
                    } else {
                        payPeriodCount = workShiftDB.getNoOfPayPeriodMonthWise(startCal.getTimeInMillis(), endCal.getTimeInMillis(), WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), WorkShiftAppPref.getPayPeriodValue(sharedPreferences), AppDateConstants.getOneDayForMonthPayPeriod(WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences)));
                    }
                }
                totalAmount = totalAmount + (flateBonus * payPeriodCount);

            } else if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_1_15_16_END) {
                int payPeriodCount = 0;
                if (tabpos == 0) {
                    payPeriodCount = workShiftDB.getNoOfPayPeriod15DaysWise(0, 0);
                } else {
                    payPeriodCount = workShiftDB.getNoOfPayPeriod15DaysWise(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                }
                totalAmount = totalAmount + (flateBonus * payPeriodCount);
            } else {
                totalAmount = totalAmount + flateBonus;
            }
        }
        return totalAmount;
    }

    // on Click Adapter Item
    @Override
    public void onClick(int pos) {
        // pos is the row's index in the list as currently sorted, and it is used directly against
        // shiftDetailsModelArrayList.
        setupChangeDialog(pos);
    }

    // alet dialog for change shift
    private void setupChangeDialog(final int pos) {
        // A dialog inflated from a custom layout with update and delete buttons. Its window
        // background is made transparent so the layout's own background shows.
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(ViewWorkShiftActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_changeshift, null);
        mBuilder.setView(mView);

        Button btnupdate;
        Button btndelete;
        btnupdate = mView.findViewById(R.id.update);
        btndelete = mView.findViewById(R.id.delete);

        final AlertDialog dialog = mBuilder.create();

        btnupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Log.d("valuForUpdate", "" + shiftDetailsModelArrayList.get(pos).getOvertimeA());

                Intent in = new Intent(ViewWorkShiftActivity.this, NewWorkShiftActivity.class);
                // The edit screen is told this is not a punch shift and receives the selected
                // model as an extra.
                in.putExtra(getString(R.string.isfromPunchShift), false);
                in.putExtra(getString(R.string.modelString), shiftDetailsModelArrayList.get(pos));
                // Launched with UPADATE_CODE so that onActivityResult reloads the list and totals
                // after the edit.
                startActivityForResult(in, AppConstants.UPADATE_CODE);

            }
        });

        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deletedialog(pos);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    // confirm and delete the shift at pos
    private void deletedialog(final int pos) {
        // Confirmation dialog. Only YES deletes, and NO just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(ViewWorkShiftActivity.this);
        builder.setMessage("Are you sure  want to delete shift?");
        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (shiftDetailsModelArrayList != null) {
                            // The row is deleted from the database by id first, then removed from
                            // the in-memory list at the same index, so the list matches storage
                            // without a reload.
                            workShiftDB.deleteShifts(shiftDetailsModelArrayList.get(pos).getId());
                            shiftDetailsModelArrayList.remove(pos);
                            shiftAdapter.notifyDataSetChanged();
                            // Totals are recomputed after the removal. When the list becomes
                            // empty, the summing is skipped and clearView runs.
                            totalBottumCalculation();
                            ListEmpty();
                        }
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Shows the no-record message after a delete empties the list.
     */
    private void ListEmpty() {
        if (shiftDetailsModelArrayList.size() == 0) {
            clearView("No record available");
        }
    }

    // pay period length in days for day and week pay periods
    private long payPeriodgetInDay(long val) {
        // Pay period length in days. Week type: value × 7, so 2 gives 14. Day type: value as is.
        // Any other type gives 0.
        long payperioddays = 0;
        if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_WEEK) {
            payperioddays = val * 7;
        }
        if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_DAY) {
            payperioddays = val;
        }
        return payperioddays;
    }

    //Next date presed thi called and show data respective date
    private void getNextDate() {
        // Moves the range forward one unit for the current tab. The All tab has no range, so
        // nothing happens there.
        if (tabpos == 2) { // if for week data change
            // The week start is recomputed from the old start with a step of 7 and the preferred
            // first weekday. The end is then derived from the new start with an offset of 6.
            startCal = AppDateConstants.getFirstDateofWeek(startCal.getTimeInMillis(), 7, WorkShiftAppPref.getWeekDayStart(sharedPreferences));
            endCal = AppDateConstants.getLastDayofWeek(startCal.getTimeInMillis(), 6);
            setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
        }
        if (tabpos == 1) { // if for payperiod data change

            int payPeriodType = WorkShiftAppPref.getPayPeriodType(sharedPreferences);
            // The stored length is cast to int for the date helpers.
            int payPeriodValue = (int) WorkShiftAppPref.getPayPeriodValue(sharedPreferences);

            if (WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences) != 0 && WorkShiftAppPref.getPayPeriodValue(sharedPreferences) != 0) { // if for payperiod data change
                if (payPeriodType == AppConstants.PAY_PERIOD_WEEK) {
                    // Example: a 2-week pay period moves the start by 14 days and puts the end 13
                    // days after the new start.
                    startCal = AppDateConstants.getPeriodFirstDayofWeek(startCal.getTimeInMillis(), payPeriodValue * 7);
                    endCal = AppDateConstants.getPeriodLastDayofWeek(startCal.getTimeInMillis(), (payPeriodValue * 7) - 1);
                    setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                }
                if (payPeriodType == AppConstants.PAY_PERIOD_MONTH) {
                    // Month pay periods step by the period length in months, and the end is
                    // derived from the new start.
                    startCal = AppDateConstants.getPeriodFirstDayofMonth(startCal.getTimeInMillis(), payPeriodValue);
                    endCal = AppDateConstants.getPeriodLastDayofMonth(startCal.getTimeInMillis(), payPeriodValue);
                    setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                }
                if (payPeriodType == AppConstants.PAY_PERIOD_DAY) {
                    // Day pay periods step by the period length in days.
                    startCal = AppDateConstants.getPeriodFirstDay(startCal.getTimeInMillis(), payPeriodValue);
                    endCal = AppDateConstants.getPeriodLastDay(startCal.getTimeInMillis(), payPeriodValue);
                    setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                }

            } else if (payPeriodType == AppConstants.PAY_PERIOD_1_15_16_END) { //if for 15/16 to endofmonth
                // The half-month split alternates between 1–15 and 16–end of month. A start on 1
                // moves to 16 and the end moves to the month's last day in the same month.
                if (startCal.get(Calendar.DAY_OF_MONTH) == 1) { // show 16 to end of month
                    startCal.set(Calendar.DAY_OF_MONTH, 16);
                    endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                } else if (startCal.get(Calendar.DAY_OF_MONTH) == 16) {
                    // From the 16th, both calendars advance a month. Example: an end of 31 January
                    // plus one month becomes 28 or 29 February, because Calendar clamps the day,
                    // and is then set to 15.
                    startCal.add(Calendar.MONTH, 1);
                    startCal.set(Calendar.DAY_OF_MONTH, 1);
                    endCal.add(Calendar.MONTH, 1);
                    endCal.set(Calendar.DAY_OF_MONTH, 15);
                    setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                }
            } else {
                // Without a usable pay period setting, the list is emptied and the user is pointed
                // to settings instead of paging.
                if (shiftDetailsModelArrayList != null && shiftDetailsModelArrayList.size() > 0) {
                    shiftDetailsModelArrayList.clear();
                    shiftAdapter.notifyDataSetChanged();
                    clearView("Set Pay period date and length from settings");
                }
                datepicker.setText("");
            }
        }
        if (tabpos == 3) { // if for Month data change
                // Month and year paging move start and end independently, each from its own
                // previous value.
                startCal = AppDateConstants.geSwipeMonthFirstDate(startCal.getTimeInMillis(), 1);
                endCal = AppDateConstants.getSwipeMonthLastDate(endCal.getTimeInMillis(), 1);
                setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
        }
        if (tabpos == 4) { // if for Year data change
                startCal = AppDateConstants.getFirstDateofYear(startCal.getTimeInMillis(), 1);
                endCal = AppDateConstants.getLastDateofYear(endCal.getTimeInMillis(), 1);
                setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
        }
    }

    //previos date presed thi called and show data respective date
    void getPreviousDate() {
        // Mirror of getNextDate, using negative steps.
        if (tabpos == 2) {
            startCal = AppDateConstants.getFirstDateofWeek(startCal.getTimeInMillis(), -7, WorkShiftAppPref.getWeekDayStart(sharedPreferences));
            endCal = AppDateConstants.getLastDayofWeek(startCal.getTimeInMillis(), 6);
            setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
        }
        if (tabpos == 1) {

            int payPeriodType = WorkShiftAppPref.getPayPeriodType(sharedPreferences);
            int payPeriodValue = (int) WorkShiftAppPref.getPayPeriodValue(sharedPreferences);
            {
                if (WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences) != 0 && WorkShiftAppPref.getPayPeriodValue(sharedPreferences) != 0) { // if for payperiod data change
                    if (payPeriodType == AppConstants.PAY_PERIOD_WEEK) {
                        // The start moves back by −(value × 7) days, but the end offset stays
                        // positive because it is measured forward from the new start.
                        startCal = AppDateConstants.getPeriodFirstDayofWeek(startCal.getTimeInMillis(), -(payPeriodValue * 7));
                        endCal = AppDateConstants.getPeriodLastDayofWeek(startCal.getTimeInMillis(), (payPeriodValue * 7) - 1);
                        setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                    }
                    if (payPeriodType == AppConstants.PAY_PERIOD_MONTH) {
                        startCal = AppDateConstants.getPeriodFirstDayofMonth(startCal.getTimeInMillis(), -payPeriodValue);
                        endCal = AppDateConstants.getPeriodLastDayofMonth(startCal.getTimeInMillis(), payPeriodValue);
                        setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                    }
                    if (payPeriodType == AppConstants.PAY_PERIOD_DAY) {
                        startCal = AppDateConstants.getPeriodFirstDay(startCal.getTimeInMillis(), -payPeriodValue);
                        endCal = AppDateConstants.getPeriodLastDay(startCal.getTimeInMillis(), payPeriodValue);
                        setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                    }
                } else if (payPeriodType == AppConstants.PAY_PERIOD_1_15_16_END) { //if for 1 to 15 -16 to endofmonth
                    // From the 1st, both calendars step back a month to 16–end. Example: 1–15
                    // March becomes 16 to 28 or 29 February, where the end day is the actual
                    // maximum of the new month.
                    if (startCal.get(Calendar.DAY_OF_MONTH) == 1) { // show 16 to end of previous month
                        startCal.add(Calendar.MONTH, -1);
                        startCal.set(Calendar.DAY_OF_MONTH, 16);
                        endCal.add(Calendar.MONTH, -1);
                        endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                        setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                    } else if (startCal.get(Calendar.DAY_OF_MONTH) == 16) {
                        // From the 16th, the range stays in the same month and becomes 1–15.
                        startCal.set(Calendar.DAY_OF_MONTH, 1);
                        endCal.set(Calendar.DAY_OF_MONTH, 15);
                        setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                    }
                } else {
                    if (shiftDetailsModelArrayList != null && shiftDetailsModelArrayList.size() > 0) {
                        shiftDetailsModelArrayList.clear();
                        shiftAdapter.notifyDataSetChanged();
                        clearView("Set Pay period date and length from settings");
                    }
                    datepicker.setText("");
                }
            }
        }
        if (tabpos == 3) {// if for month

                startCal = AppDateConstants.geSwipeMonthFirstDate(startCal.getTimeInMillis(), -1);
                endCal = AppDateConstants.getSwipeMonthLastDate(endCal.getTimeInMillis(), -1);
                setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
        }
        if (tabpos == 4) { // if for Year
                startCal = AppDateConstants.getFirstDateofYear(startCal.getTimeInMillis(), -1);
                endCal = AppDateConstants.getLastDateofYear(endCal.getTimeInMillis(), -1);
                setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
        }
    }

    //get Current date Data
    void getCurrentData() {
        // Rebuilds the range for the current tab around startCal, which the callers set to now or
        // to a picked date beforehand.
        if (tabpos == 0) {
            setData(0, 0);
            // setData labels the button with the formatted 0–0 range, so this overwrite must come
            // after it.
            datepicker.setText("All Shifts");
        }
        if (tabpos == 1) {
            if (WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences) != 0 && WorkShiftAppPref.getPayPeriodValue(sharedPreferences) != 0) { // if for payperiod data change
                if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_WEEK) {
                    // Week pay periods start at the configured start day, aligned to the period of
                    // value × 7 days that contains startCal.
                    startCal = AppDateConstants.getPayPeriodFirstDayofWeekorDay(startCal.getTimeInMillis(), WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), (int) WorkShiftAppPref.getPayPeriodValue(sharedPreferences) * 7);
                    endCal = AppDateConstants.getPeriodLastDayofWeek(startCal.getTimeInMillis(), ((int) WorkShiftAppPref.getPayPeriodValue(sharedPreferences) * 7) - 1);
                    setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                }
                if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_MONTH) {
                    startCal = AppDateConstants.getPayPeriodFirstDayofMonth(startCal.getTimeInMillis(), WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), (int) WorkShiftAppPref.getPayPeriodValue(sharedPreferences));
                    endCal = AppDateConstants.getPeriodLastDayofMonth(startCal.getTimeInMillis(), (int) WorkShiftAppPref.getPayPeriodValue(sharedPreferences));
                    setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                }
                if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_DAY) {
                    startCal = AppDateConstants.getPayPeriodFirstDayofWeekorDay(startCal.getTimeInMillis(), WorkShiftAppPref.getPayPeriodSTARTDAY(sharedPreferences), (int) WorkShiftAppPref.getPayPeriodValue(sharedPreferences));
                    endCal = AppDateConstants.getPeriodLastDay(startCal.getTimeInMillis(), (int) WorkShiftAppPref.getPayPeriodValue(sharedPreferences));
                    setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());

                }
            } else if (WorkShiftAppPref.getPayPeriodType(sharedPreferences) == AppConstants.PAY_PERIOD_1_15_16_END) {
                // Snaps to the half containing startCal. Example: day 20 gives 16 to the month's
                // last day, such as 30 in a 30-day month. Day 15 gives 1–15.
                if (startCal.get(Calendar.DAY_OF_MONTH) <= 15) { // show 1 to 15
                    startCal.set(Calendar.DAY_OF_MONTH, 1);
                    endCal.set(Calendar.DAY_OF_MONTH, 15);
                    setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                } else if (startCal.get(Calendar.DAY_OF_MONTH) > 15) {
                    startCal.set(Calendar.DAY_OF_MONTH, 16);
                    endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    Log.d("stattTime", startCal.getTimeInMillis() + " " + endCal.getTimeInMillis());
                    setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
                }
            } else {
                // No usable pay period setting: the list is emptied and a settings hint is shown.
                if (shiftDetailsModelArrayList != null) {
                    shiftDetailsModelArrayList.clear();
                    shiftAdapter.notifyDataSetChanged();
                    clearView("Set Pay period date and length from settings");
                }
                datepicker.setText("");
            }
        }
        if (tabpos == 2) {
            // Week tab: the range runs from the preferred first weekday on or before startCal to
            // the end date derived from it.
            startCal = AppDateConstants.getSwipeWeekCurrentFirstDate(startCal.getTimeInMillis(), WorkShiftAppPref.getWeekDayStart(sharedPreferences));
            endCal = AppDateConstants.getSwipeWeekCurrentLasttDate(startCal.getTimeInMillis());
            setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
        }
        if (tabpos == 3) { //month
            setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
            // Only the second setData result stays on screen, for the month containing startCal.
            startCal = AppDateConstants.geSwipeMonthCurrentFirstDate(startCal.getTimeInMillis());
            endCal = AppDateConstants.getSwipeMonthCurrentLastDate(endCal.getTimeInMillis());
            setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
        }
        if (tabpos == 4) { //year
            // Year tab spans the calendar year containing startCal and endCal.
            startCal = AppDateConstants.getSwipeYearCurrentFirstDate(startCal.getTimeInMillis());
            endCal = AppDateConstants.getSwipeYearCurrentLastDate(endCal.getTimeInMillis());
            setData(startCal.getTimeInMillis(), endCal.getTimeInMillis());
        }
    }

    // on Touch Horizontally event
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch reaches the normal view tree first and is then also given to the gesture
        // detector. The detector's answer is returned as the dispatch result.
        super.dispatchTouchEvent(event);
        return mDetector.onTouchEvent(event);
    }

    /**
     * Central reload for a range in milliseconds. It clears and refills the shared list, re-sorts
     * it by the saved preference, labels the date button and recomputes the totals.
     */
    void setData(long sTime, long eTime) {
        shiftDetailsModelArrayList.clear();
        // The adapter is told about the empty list at once, before the database query runs.
        shiftAdapter.notifyDataSetChanged();
        // With premium hours on, the premium windows are reloaded from preferences first, so the
        // query uses the current settings. The active days for both tiers are passed in every
        // premium query.
        if (sharedPreferences.getBoolean("premium_hour", false) == true && sharedPreferences.getBoolean("premium_hour_b", false) != true) {
            setPrimiumDates();
            // Only tier A is active here, so the four tier-B times are passed as zeros.
            shiftDetailsModelArrayList.addAll(workShiftDB.getAllShiftDetailsBetweenDataPremiumHour(sTime, eTime, true, false, getPrimuamHourA_activeDay(),
                    getPrimuamHourB_activeDay(), firstActivePremiumA_startTime, firstActivePremiumA_endTime, secondActivePremiumA_startTime,
                    secondActivePremiumA_endTime, 0, 0, 0, 0));
        } else if (sharedPreferences.getBoolean("premium_hour", false) == true && sharedPreferences.getBoolean("premium_hour_b", false) == true) {
            // Both premium tiers are active, so all eight window times are passed.
            setPrimiumDates();
            shiftDetailsModelArrayList.addAll(workShiftDB.getAllShiftDetailsBetweenDataPremiumHour(sTime, eTime, true, true, getPrimuamHourA_activeDay(),
                    getPrimuamHourB_activeDay(), firstActivePremiumA_startTime, firstActivePremiumA_endTime, secondActivePremiumA_startTime,
                    secondActivePremiumA_endTime, firstActivePremiumB_startTime, firstActivePremiumB_endTime, secondActivePremiumB_startTime,
                    secondActivePremiumB_endTime));
        } else {
            // Without premium hours, the plain range query is used.
            shiftDetailsModelArrayList.addAll(workShiftDB.getAllShiftDetailsBetweenData(sTime, eTime));
        }
        // Re-sorting here keeps the order the user chose across every reload.
        sortPerformonData();
        // Start and end are written on two lines, separated by a dash.
        datepicker.setText(AppConstants.getFormattedDate(sTime, AppConstants.FORMAT_DATE_FORMAT) + "-\n" + AppConstants.getFormattedDate(eTime, AppConstants.FORMAT_DATE_FORMAT));
        totalBottumCalculation();
    }

    /**
     * Initial fill used only by setAdapter. It appends to the list without clearing it and always
     * passes 0 and 0, the same pair the All tab uses.
     */
    void getArrayListData() {
        if (sharedPreferences.getBoolean("premium_hour", false) == true && sharedPreferences.getBoolean("premium_hour_b", false) != true) {
            setPrimiumDates();
            shiftDetailsModelArrayList.addAll(workShiftDB.getAllShiftDetailsBetweenDataPremiumHour(0, 0, true, false, getPrimuamHourA_activeDay(),
                    getPrimuamHourB_activeDay(), firstActivePremiumA_startTime, firstActivePremiumA_endTime, secondActivePremiumA_startTime,
                    secondActivePremiumA_endTime, 0, 0, 0, 0));
        } else if (sharedPreferences.getBoolean("premium_hour", false) == true && sharedPreferences.getBoolean("premium_hour_b", false) == true) {
            setPrimiumDates();
            shiftDetailsModelArrayList.addAll(workShiftDB.getAllShiftDetailsBetweenDataPremiumHour(0, 0, true, true, getPrimuamHourA_activeDay(),
                    getPrimuamHourB_activeDay(), firstActivePremiumA_startTime, firstActivePremiumA_endTime, secondActivePremiumA_startTime,
                    secondActivePremiumA_endTime, firstActivePremiumB_startTime, firstActivePremiumB_endTime, secondActivePremiumB_startTime,
                    secondActivePremiumB_endTime));
        } else {
            shiftDetailsModelArrayList.addAll(workShiftDB.getAllShiftDetailsBetweenData(0, 0));
        }

    }

    /**
     * Restores the saved sort mode and direction before sorting. The sort then inverts
     * isInAscOrder, leaving it ready for the next header tap.
     */
    void sortPerformonData() {
        if (WorkShiftAppPref.getDateSortingEnable(sharedPreferences)) {
            sortHours.setVisibility(View.GONE);
            sortDate.setVisibility(View.VISIBLE);
            if (WorkShiftAppPref.getDateAse(sharedPreferences)) {
                isInAscOrder = true;
                sortByStartDateTime();
            } else {
                isInAscOrder = false;
                sortByStartDateTime();
            }
        } else {
            if (WorkShiftAppPref.getHourAse(sharedPreferences)) {
                isInAscOrder = true;
                sortByHours();
            } else {
                isInAscOrder = false;
                sortByHours();
            }
            sortHours.setVisibility(View.VISIBLE);
            sortDate.setVisibility(View.GONE);
        }
        shiftAdapter.notifyDataSetChanged();
    }

    // if no aay record then clear view
    void clearView(String message) {
        // Blanks every total cell, resets the label to "Total", collapses the paycheck area and
        // shows the given message as a short toast.
        totalhour.setText("");
        totalwages.setText("");
        totalbreak.setText("");
        totalwages.setText("");
        totalholidaypay.setText("");
        totalexpenses.setText("");
        totalsale.setText("");
        totaltips.setText("");
        totalmileage.setText("");
        totalovertimeB.setText("");
        totalValueInfo.setText("Total");
        totalovertimeA.setText("");
        totalPreA.setText("");
        totalPreB.setText("");
        paychecklayout.setVisibility(View.GONE);
        baselayout.setVisibility(View.GONE);
        viewbottum.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    // customize date picker dialog
    int mYear;
    /**
     * The year, month and day last used to open the picker.
     */
    int mMonth;
    int mDay;

    /**
     * Opens a date picker on the last picked date, not on the range currently shown.
     */
    void datedialog() {

        // A previous dialog is dismissed first, so repeated taps never stack pickers.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
        mYear = datePickerDialogCal.get(Calendar.YEAR);
        mMonth = datePickerDialogCal.get(Calendar.MONTH);
        mDay = datePickerDialogCal.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePickerDialog reports months from 0, the same convention as
                        // Calendar.MONTH, so the value is stored unchanged.
                        datePickerDialogCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        datePickerDialogCal.set(Calendar.MONTH, monthOfYear);
                        datePickerDialogCal.set(Calendar.YEAR, year);

                        // Both calendars are set to the picked day, and getCurrentData then
                        // expands them to the whole period that contains it for the current tab.
                        startCal.setTimeInMillis(datePickerDialogCal.getTimeInMillis());
                        endCal.setTimeInMillis(datePickerDialogCal.getTimeInMillis());
                        getCurrentData();
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Turns horizontal flings into previous or next paging, but only when the horizontal scroll
     * view is already at the matching edge. A swipe meant to scroll the columns does not also
     * page.
     */
    private class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean enableRightScroll = false;
        private boolean enableLeftScroll = false;

        /**
         * Edge state is captured when the finger goes down. A view that cannot scroll left, for
         * example, allows paging backwards. Returning true lets the detector go on to report a
         * fling.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            enableRightScroll = false;
            enableLeftScroll = false;
            if (!scrollView.canScrollHorizontally(-1)) {
                enableLeftScroll = true;
            }
            if (!scrollView.canScrollHorizontally(1)) {
                enableRightScroll = true;
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 != null && e2 != null) {
                float distanceX = e2.getX() - e1.getX();
                float distanceY = e2.getY() - e1.getY();
                // A fling counts only when it is more horizontal than vertical, longer than 100 px
                // and faster than 100 px/s. Example: a drag from x 300 to x 100 gives −200, which
                // pages forward when the view is at its right edge.
                if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > 100 && Math.abs(velocityX) > 100) {
                    if (distanceX > 0) {
                        // A rightward fling goes to the previous range and a leftward fling to the
                        // next. Both flags are cleared so that one gesture pages at most once.
                        if (enableLeftScroll) {
                            getPreviousDate();
                            enableRightScroll = false;
                            enableLeftScroll = false;
                        }
                    } else {
                        if (enableRightScroll) {
                            getNextDate();
                            enableRightScroll = false;
                            enableLeftScroll = false;

                        }
                    }
                }
            }
            return true;
        }
    }


    /**
     * The toolbar up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    //Custom Tab Layout Create
    private void setupTabIcons() {
        // Gives each tab a custom view using the TextView from customtablayout. The indices 0 to 4
        // must match the order of addTab in intialize. "Pay\nPeriod" spreads that label over two
        // lines.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.customtablayout, null);
        TextView textView = view.findViewById(R.id.tabContent);
        textView.setText("All");
        tabLayout.getTabAt(0).setCustomView(textView);

        LinearLayout view1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.customtablayout, null);
        TextView textView1 = view1.findViewById(R.id.tabContent);
        textView1.setText("Pay\nPeriod");
        tabLayout.getTabAt(1).setCustomView(textView1);

        LinearLayout view2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.customtablayout, null);
        TextView textView2 = view2.findViewById(R.id.tabContent);
        textView2.setText("Week");
        tabLayout.getTabAt(2).setCustomView(textView2);

        LinearLayout view3 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.customtablayout, null);
        TextView textView3 = view3.findViewById(R.id.tabContent);
        textView3.setText("Month");
        tabLayout.getTabAt(3).setCustomView(textView3);

        LinearLayout view4 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.customtablayout, null);
        TextView textView4 = view4.findViewById(R.id.tabContent);
        textView4.setText("Year");
        tabLayout.getTabAt(4).setCustomView(textView4);
    }

    /**
     * Turns the stored weekday set into a comma-separated string by stripping the brackets from
     * Set.toString. Example: a set of 1 and 3 gives "1, 3", in the set's own iteration order. The
     * default is every value in week_day_val, and an empty set gives "-1".
     */
    String getPrimuamHourA_activeDay() {
        String activeday = sharedPreferences.getStringSet("active_day", new HashSet<String>(Arrays.asList(getResources().getStringArray(R.array.week_day_val)))).toString().replace("[", "").replace("]", "");
        if (activeday.isEmpty()) {
            activeday = "-1";
        }
        return activeday;
    }

    /**
     * Same conversion for premium tier B's active days, read from active_day_B.
     */
    String getPrimuamHourB_activeDay() {
        String activeday = sharedPreferences.getStringSet("active_day_B", new HashSet<String>(Arrays.asList(getResources().getStringArray(R.array.week_day_val)))).toString().replace("[", "").replace("]", "");
        if (activeday.isEmpty()) {
            activeday = "-1";
        }
        return activeday;

    }

    /**
     * Each premium window is stored as a "start:end" string of two longs. Example:
     * "3600000:7200000" gives a start of 3600000 and an end of 7200000. An empty preference sets
     * both times to 0.
     */
    void setPrimiumDates() {
        if (!sharedPreferences.getString("firstActivePremiumA", "").isEmpty()) {
            String[] primiumTimeStrartEndTime = sharedPreferences.getString("firstActivePremiumA", "").split(":");
            firstActivePremiumA_startTime = Long.parseLong(primiumTimeStrartEndTime[0]);
            firstActivePremiumA_endTime = Long.parseLong(primiumTimeStrartEndTime[1]);
        } else {
            firstActivePremiumA_startTime = 0;
            firstActivePremiumA_endTime = 0;
        }
        if (!sharedPreferences.getString("secondActivePremiumA", "").isEmpty()) {
            String[] primiumTimeStrartEndTime = sharedPreferences.getString("secondActivePremiumA", "").split(":");
            secondActivePremiumA_startTime = Long.parseLong(primiumTimeStrartEndTime[0]);
            secondActivePremiumA_endTime = Long.parseLong(primiumTimeStrartEndTime[1]);
        } else {
            secondActivePremiumA_startTime = 0;
            secondActivePremiumA_endTime = 0;
        }

        if (!sharedPreferences.getString("firstActivePremiumB", "").isEmpty()) {
            String[] primiumTimeStrartEndTime = sharedPreferences.getString("firstActivePremiumB", "").split(":");
            firstActivePremiumB_startTime = Long.parseLong(primiumTimeStrartEndTime[0]);
            firstActivePremiumB_endTime = Long.parseLong(primiumTimeStrartEndTime[1]);
        } else {
            firstActivePremiumB_startTime = 0;
            firstActivePremiumB_endTime = 0;
        }

        if (!sharedPreferences.getString("secondActivePremiumB", "").isEmpty()) {
            String[] primiumTimeStrartEndTime = sharedPreferences.getString("secondActivePremiumB", "").split(":");
            secondActivePremiumB_startTime = Long.parseLong(primiumTimeStrartEndTime[0]);
            secondActivePremiumB_endTime = Long.parseLong(primiumTimeStrartEndTime[1]);
        } else {
            secondActivePremiumB_startTime = 0;
            secondActivePremiumB_endTime = 0;
        }
    }

}
