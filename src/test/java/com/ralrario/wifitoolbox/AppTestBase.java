/*
 * Base for the app's Robolectric tests. Before each test it resets both root shell sessions and
 * the shared interstitial, empties and recreates the directory named by DEVICE_DIR, whose files
 * the tests read as device state, and seeds the sleep policy setting. Subclasses then use the
 * helpers to write or read global settings and the app's preferences, start MainActivity with its
 * posted work done, and inspect or press the latest AlertDialog.
 */
package com.ralrario.wifitoolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.ralrario.wifitoolbox.util.AdHolder;
import com.ralrario.wifitoolbox.util.RootShell;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Resets the app's static state and the device stand-ins' state before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Read once at class load; Paths.get throws if DEVICE_DIR is unset, so the tests cannot run
     * without it.
     */
    protected static final Path DEVICE = Paths.get(System.getenv("DEVICE_DIR"));

    protected Application app;

    @Before
    public void resetDevice() throws IOException {
        // Both flag values are reset so that no open session from a previous test is reused.
        RootShell.resetShell(true);
        RootShell.resetShell(false);
        AdHolder.interstitial = null;
        if (Files.exists(DEVICE)) {
            try (Stream<Path> files = Files.walk(DEVICE)) {
                // Reverse order visits children before their directories, because File.delete
                // cannot remove a directory that is not empty.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(DEVICE);
        app = RuntimeEnvironment.getApplication();
        // A phone has this setting; MainFragment cannot start without it.
        putGlobal("wifi_sleep_policy", "2");
    }

    protected void putGlobal(String key, String value) {
        Settings.Global.putString(app.getContentResolver(), key, value);
    }

    protected String global(String key) {
        return Settings.Global.getString(app.getContentResolver(), key);
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * setup() runs create, start and resume; idling the main looper then runs work posted during
     * start, such as the dialogs shown at launch.
     */
    protected MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Gives null when no dialog has been shown; the cast assumes the latest dialog is an
     * AlertDialog.
     */
    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog; its listener runs once the main looper idles. */
    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    protected static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * A missing file reads as "" and contents are trimmed, so a file holding "15\n" compares equal
     * to "15".
     */
    protected static String read(String deviceFile) throws IOException {
        Path path = DEVICE.resolve(deviceFile);
        return Files.exists(path) ? new String(Files.readAllBytes(path)).trim() : "";
    }
}
