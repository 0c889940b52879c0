/*
 * Walks the app's screens in a single test run, building each started intent into the next
 * activity until a screen starts nothing. The code property is used once, on the first setup
 * screen reached.
 */
package com.obdavan.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, the host here: builds MainActivity as the launcher would, then
 * each activity that the current one starts, as the activity manager would, and prints each
 * screen. With -Dcode=..., the code is typed into the setup screen and sent with its button.
 * Run: mvn -B test -Dtest=Launcher [-Dcode=ab12]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() takes the activity through create, start and resume, where the routing
        // activities decide which screen comes next.
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Without the property, code is null and a setup screen is only printed.
        String code = System.getProperty("code");
        while (true) {
            System.out.println("Screen: " + activity.getClass().getName());
            if (activity instanceof SetupActivity && code != null) {
                SetupActivity setup = (SetupActivity) activity;
                setup.codeInput.setText(code);
                setup.validateButton.performClick();
                // Cleared so the code is typed only once, even if setup is reached again.
                code = null;
            }
            if (activity instanceof DisplayActivity) {
                System.out.println("URL: " + shadowOf(((DisplayActivity) activity).webView).getLastLoadedUrl());
            }
            // Pops the next started intent; earlier activities are never finished or destroyed
            // here.
            intent = shadowOf(activity).getNextStartedActivity();
            // A screen that starts nothing, such as setup with no code typed, ends the walk.
            if (intent == null) {
                return;
            }
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The started intent is passed on so the next activity sees its extras.
            activity = Robolectric.buildActivity(next, intent).setup().get();
        }
    }
}
