/*
 * Shows the disclosure layout and waits for the accept button, which is its only action. Accepting
 * stores the acceptance flag through WorkShiftAppPref, opens WorkShiftMainActivity, and finishes
 * this screen so back does not return to it.
 */
package com.ixneno.workshift.tracker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.ixneno.workshift.tracker.R;
import com.ixneno.workshift.tracker.utils.WorkShiftAppPref;

/**
 * Shown by the splash screen until the terms are accepted. Accepting records it and opens the
 * main screen.
 */
public class WorkShiftDisclosureActivity extends AppCompatActivity {
    Button accept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_shift_disclosure);
        accept = findViewById(R.id.accept);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before navigating, so the acceptance is kept once the main
                // screen opens.
                WorkShiftAppPref.setIsTermsAccept(WorkShiftDisclosureActivity.this, true);
                startActivity(new Intent(WorkShiftDisclosureActivity.this, WorkShiftMainActivity.class));
                finish();
            }
        });
    }
}
