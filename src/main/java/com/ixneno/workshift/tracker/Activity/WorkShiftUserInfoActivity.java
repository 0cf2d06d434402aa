/*
 * Shows a page bundled in the app's assets, named by the "pageName" extra, in a WebView, with Up
 * navigation acting as Back.
 */
package com.ixneno.workshift.tracker.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.ixneno.workshift.tracker.R;

public class WorkShiftUserInfoActivity extends AppCompatActivity {

    Toolbar toolbar;
    WebView userInfo;
    String pagename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshift_user_info);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pagename = getIntent().getStringExtra("pageName");
        userInfo = findViewById(R.id.userInfo);
        // If the extra is missing, pagename is null and the string concatenation yields a path
        // ending in "null".
        userInfo.loadUrl("file:///android_asset/" + pagename);
    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
