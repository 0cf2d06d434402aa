/*
 * Shows a full-screen splash with a frame animation and, after SPLASH_TIME_OUT milliseconds, opens
 * the main screen if the terms were accepted, or the disclosure screen if not.
 */
package com.ixneno.workshift.tracker.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixneno.workshift.tracker.R;
import com.ixneno.workshift.tracker.utils.WorkShiftAppPref;

public class WorkShiftSplashActivity extends AppCompatActivity {
    // Splash screen timer
    private static int SPLASH_TIME_OUT = 3000;
    AnimationDrawable drawableAnimation;
    ImageView splash_icon;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The no-title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_work_shift_splash_activity);
        splash_icon = findViewById(R.id.splash_icon);
        splash_icon.setBackgroundResource(R.drawable.stepbystep);
        // The cast works only because the stepbystep background resolves to an AnimationDrawable;
        // any other drawable type would throw here.
        drawableAnimation = (AnimationDrawable) splash_icon.getBackground();
        drawableAnimation.start();
        // Showing splash screen with a timer
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity

                GoToMainScreen();
            }

        }, SPLASH_TIME_OUT);

    }


    /**
     * The animation is stopped and the splash finished, so Back does not return here. If an
     * exception occurs, it is only printed and the splash stays open.
     */
    private void GoToMainScreen() {
        try {
            if (WorkShiftAppPref.IsTermsAccept(context)) {
                drawableAnimation.stop();
                Intent mainintent = new Intent(this, WorkShiftMainActivity.class);
                startActivity(mainintent);
            } else {
                drawableAnimation.stop();
                Intent mainintent = new Intent(this, WorkShiftDisclosureActivity.class);
                startActivity(mainintent);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
