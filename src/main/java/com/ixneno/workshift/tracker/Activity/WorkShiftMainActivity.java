/*
 * Binds the toolbar and four buttons and sends each tap to its screen: punch in, a blank shift
 * form, the shift list, or settings. Settings is the only screen started for a result, under
 * SETTING_CODE_MAIN. The activity keeps no state besides its views.
 */
package com.ixneno.workshift.tracker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.ixneno.workshift.tracker.R;
import com.ixneno.workshift.tracker.utils.AppConstants;

/**
 * The hub: punch in, add a shift, view the shifts, settings.
 */
public class WorkShiftMainActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    Button punchshift, addshift, viewshift, setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_shift_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        punchshift = findViewById(R.id.punchshift);
        addshift = findViewById(R.id.addshift);
        viewshift = findViewById(R.id.viewshift);
        setting = findViewById(R.id.setting);
        punchshift.setOnClickListener(this);
        addshift.setOnClickListener(this);
        viewshift.setOnClickListener(this);
        setting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == punchshift)
            startActivity(new Intent(this, PunchInWorkShiftActivity.class));
        if (v == addshift)
            startActivity(new Intent(this, NewWorkShiftActivity.class).putExtra(getString(R.string.isfromPunchShift), false));
        if (v == viewshift)
            startActivity(new Intent(this, ViewWorkShiftActivity.class));
        if (v == setting)
            startActivityForResult(new Intent(this, WorkShiftSettingsActivity.class), AppConstants.SETTING_CODE_MAIN);
    }
}
