package com.ralrario.wifitoolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app under Robolectric as a phone would, from the launcher activity to the
 * Wi-Fi screen, and prints what the screen shows. Run it with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Builds the splash and waits for its root check: the background task, then the main looper. */
    static Intent launch() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void start() throws InterruptedException {
        // The setting that a phone has and MainFragment cannot start without.
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "wifi_sleep_policy", "2");
        Intent next = launch();
        if (next == null) {
            System.out.println("The splash started nothing: root was not granted.");
            return;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("== " + main.getTitle() + " ==");
        print(main.findViewById(android.R.id.custom));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / "
                        + shadowOf((AlertDialog) dialog).getMessage());
            }
        }
    }

    private static void print(View view) {
        if (view instanceof Switch) {
            System.out.println(((Switch) view).getText() + ": " + (((Switch) view).isChecked() ? "on" : "off"));
        } else if (view instanceof Spinner) {
            System.out.println("Sleep policy: " + ((Spinner) view).getSelectedItem());
        } else if (view instanceof EditText) {
            System.out.println(((EditText) view).getHint() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
