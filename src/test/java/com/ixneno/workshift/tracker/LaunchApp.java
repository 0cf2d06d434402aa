package com.ixneno.workshift.tracker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host as a launcher would: the manifest's MAIN/LAUNCHER screen, past the
 * splash timer, then prints the screen it lands on. Run by name (see README); the test suite
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity screen = Screens.open((Class<? extends Activity>) Class.forName(launcher.activityInfo.name), main);
        System.out.println("Started " + screen.getClass().getSimpleName());
        Screens.waitSeconds(3);
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            screen = Screens.open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        }
        System.out.println("Landed on " + screen.getClass().getSimpleName());
    }
}
