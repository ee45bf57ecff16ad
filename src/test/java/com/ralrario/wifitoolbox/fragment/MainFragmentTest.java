/*
 * Covers MainFragment's Wi-Fi controls. At start they show the current global settings and the
 * scan interval from the props file under DEVICE. Switches write "1" or "0", the spinner writes
 * its position, and edit dialogs write trimmed numeric input, with the scan interval going through
 * the root shell into that file. Explanation buttons open dialogs with their own texts. Each
 * counted change raises "click_count" in the preferences, and the seventh change shows the
 * interstitial and starts the count again.
 */
package com.ralrario.wifitoolbox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.ralrario.wifitoolbox.AppTestBase;
import com.ralrario.wifitoolbox.MainActivity;
import com.ralrario.wifitoolbox.R;
import com.ralrario.wifitoolbox.util.AdHolder;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class MainFragmentTest extends AppTestBase {

    private MainActivity main;

    /**
     * Pressing OK on the changelog first means latestDialog then refers to the dialogs these tests
     * open.
     */
    private void start() {
        main = startMain();
        // Close the changelog dialog, so that each dialog below is the latest one.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    private EditText field(int id) {
        return main.findViewById(id);
    }

    /** Opens a field's edit dialog, types the text and presses the button. */
    private void edit(int id, String text, int button) {
        field(id).performClick();
        AlertDialog dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        press(dialog, button);
    }

    /**
     * Counted changes since the last interstitial; 0 when nothing has been stored.
     */
    private int clicks() {
        return prefs().getInt("click_count", 0);
    }

    @Test
    public void showsCurrentValues() throws Exception {
        putGlobal("wifi_scan_always_enabled", "1");
        // A watchdog value of 2 shows the switch off (asserted below), while 1 shows scanning on.
        putGlobal("wifi_watchdog_on", "2");
        putGlobal("wifi_sleep_policy", "1");
        putGlobal("wifi_max_dhcp_retry_count", "9");
        putGlobal("wifi_mobile_data_transition_wakelock_timeout_ms", "60000");
        putGlobal("wifi_networks_available_repeat_delay", "900");
        putGlobal("wifi_num_open_networks_kept", "5");
        Files.createDirectories(DEVICE.resolve("props"));
        // The field shows "15" because read values are trimmed of the newline.
        Files.write(DEVICE.resolve("props/wifi.supplicant_scan_interval"), "15\n".getBytes());
        start();
        assertTrue(((Switch) main.findViewById(R.id.wifi_scanning)).isChecked());
        assertFalse(((Switch) main.findViewById(R.id.wifi_watchdog)).isChecked());
        assertEquals(1, ((Spinner) main.findViewById(R.id.wifi_sleep_policy)).getSelectedItemPosition());
        assertEquals("15", field(R.id.wifi_supplicant_scan_interval).getText().toString());
        // wifi_idle_ms is never set here, so the field shows 180000 for the missing setting.
        assertEquals("180000", field(R.id.wifi_idle).getText().toString());
        assertEquals("9", field(R.id.wifi_max_dhcp_retry_count).getText().toString());
        assertEquals("60000", field(R.id.wifi_mobile_data_transition_wakelock_timeout).getText().toString());
        assertEquals("900", field(R.id.wifi_networks_available_repeat_delay).getText().toString());
        assertEquals("5", field(R.id.wifi_num_open_networks_kept).getText().toString());
    }

    @Test
    public void switchesWriteOneOrZero() {
        start();
        Switch scanning = main.findViewById(R.id.wifi_scanning);
        // Each click flips the switch and writes the new state; the watchdog goes from unset to on
        // and writes "1".
        scanning.performClick();
        assertEquals("1", global("wifi_scan_always_enabled"));
        scanning.performClick();
        assertEquals("0", global("wifi_scan_always_enabled"));
        ((Switch) main.findViewById(R.id.wifi_watchdog)).performClick();
        assertEquals("1", global("wifi_watchdog_on"));
    }

    @Test
    public void spinnerWritesTheSelectedPolicy() {
        start();
        Spinner spinner = main.findViewById(R.id.wifi_sleep_policy);
        for (int position : new int[] {0, 1}) {
            // Idling lets the selection listener run before the stored value is checked; the
            // position is written as its decimal string.
            spinner.setSelection(position);
            ShadowLooper.idleMainLooper();
            assertEquals(String.valueOf(position), global("wifi_sleep_policy"));
        }
    }

    @Test
    public void editDialogsStoreTrimmedInput() {
        start();
        // The padded input is stored as the long 30000 and shown trimmed in the field.
        edit(R.id.wifi_idle, " 30000 ", DialogInterface.BUTTON_POSITIVE);
        assertEquals(30000L, Settings.Global.getLong(app.getContentResolver(), "wifi_idle_ms", 0));
        assertEquals("30000", field(R.id.wifi_idle).getText().toString());

        int[] ids = {R.id.wifi_max_dhcp_retry_count, R.id.wifi_mobile_data_transition_wakelock_timeout,
                R.id.wifi_networks_available_repeat_delay, R.id.wifi_num_open_networks_kept};
        String[] keys = {"wifi_max_dhcp_retry_count", "wifi_mobile_data_transition_wakelock_timeout_ms",
                "wifi_networks_available_repeat_delay", "wifi_num_open_networks_kept"};
        for (int i = 0; i < ids.length; i++) {
            // Inputs " 70 " through " 73 " are stored as "70" through "73". With the wifi_idle
            // edit above, that makes the 5 counted changes.
            edit(ids[i], " 7" + i + " ", DialogInterface.BUTTON_POSITIVE);
            assertEquals("7" + i, global(keys[i]));
            assertEquals("7" + i, field(ids[i]).getText().toString());
        }
        assertEquals(5, clicks());
    }

    @Test
    public void blankInputAndCancelWriteNothing() throws Exception {
        start();
        // Removing the grants file shows that blank input and cancel run no grant; the valid edit
        // below writes the file again.
        Files.delete(DEVICE.resolve("grants"));
        edit(R.id.wifi_max_dhcp_retry_count, "  ", DialogInterface.BUTTON_POSITIVE);
        edit(R.id.wifi_idle, "5000", DialogInterface.BUTTON_NEGATIVE);
        // Null because these keys were never written in this test.
        assertEquals(null, global("wifi_max_dhcp_retry_count"));
        assertEquals(null, global("wifi_idle_ms"));
        assertEquals(0, clicks());
        assertEquals("", read("grants"));

        edit(R.id.wifi_num_open_networks_kept, "3", DialogInterface.BUTTON_POSITIVE);
        assertEquals("com.example.wifitoolbox android.permission.WRITE_SECURE_SETTINGS", read("grants"));
    }

    @Test
    public void scanIntervalGoesThroughTheRootShell() throws Exception {
        start();
        // The value reaches the props file through the root shell, and reopening the dialog
        // prefills it with "45".
        edit(R.id.wifi_supplicant_scan_interval, " 45 ", DialogInterface.BUTTON_POSITIVE);
        assertEquals("45", read("props/wifi.supplicant_scan_interval"));
        assertEquals("45", field(R.id.wifi_supplicant_scan_interval).getText().toString());
        field(R.id.wifi_supplicant_scan_interval).performClick();
        assertEquals("45", ((EditText) shadowOf(latestDialog()).getView()).getText().toString());

        // "12a" is not a number, so the file keeps 45 and the count stays at 1 from the first
        // edit.
        edit(R.id.wifi_supplicant_scan_interval, "12a", DialogInterface.BUTTON_POSITIVE);
        assertEquals("45", read("props/wifi.supplicant_scan_interval"));
        assertEquals(1, clicks());
    }

    @Test
    public void explanationButtonsShowTheirOwnText() {
        start();
        int[][] buttons = {
                {R.id.wifi_scanning_explanation, R.string.wifi_scanning, R.string.wifi_scanning_explanation},
                {R.id.wifi_watchdog_explanation, R.string.wifi_watchdog, R.string.wifi_watchdog_explanation},
                {R.id.wifi_sleep_policy_explanation, R.string.wifi_sleep_policy, R.string.wifi_sleep_policy_explanation},
                {R.id.wifi_supplicant_scan_interval_explanation, R.string.wifi_supplicant_scan_interval,
                        R.string.wifi_supplicant_scan_interval_explanation},
                {R.id.wifi_idle_explanation, R.string.wifi_idle, R.string.wifi_idle_explanation},
                {R.id.wifi_max_dhcp_retry_count_explanation, R.string.wifi_max_dhcp_retry_count,
                        R.string.wifi_max_dhcp_retry_explanation},
                {R.id.wifi_mobile_data_transition_wakelock_explanation,
                        R.string.wifi_mobile_data_transition_wakelock_timeout,
                        R.string.wifi_mobile_data_transition_wakelock_explanation},
                {R.id.wifi_networks_available_repeat_delay_explanation, R.string.wifi_networks_available_repeat_delay,
                        R.string.wifi_networks_available_repeat_delay_explanation},
                {R.id.wifi_num_open_networks_kept_explanation, R.string.wifi_num_open_networks_kept,
                        R.string.wifi_num_open_networks_explanation}};
        // Each row is the button id, then its title string and its message string; none of these
        // clicks is counted.
        for (int[] button : buttons) {
            main.findViewById(button[0]).performClick();
            assertEquals(app.getString(button[1]), title(latestDialog()));
            assertEquals(app.getString(button[2]), message(latestDialog()));
        }
        assertEquals(0, clicks());
    }

    @Test
    public void everySeventhChangeShowsTheInterstitial() {
        start();
        // The spinner's first layout does not count; six changes over several controls follow.
        ((Switch) main.findViewById(R.id.wifi_scanning)).performClick();
        ((Switch) main.findViewById(R.id.wifi_scanning)).performClick();
        ((Switch) main.findViewById(R.id.wifi_watchdog)).performClick();
        edit(R.id.wifi_idle, "1000", DialogInterface.BUTTON_POSITIVE);
        edit(R.id.wifi_supplicant_scan_interval, "30", DialogInterface.BUTTON_POSITIVE);
        ((Spinner) main.findViewById(R.id.wifi_sleep_policy)).setSelection(0);
        ShadowLooper.idleMainLooper();
        assertEquals(6, clicks());
        // After six changes the interstitial is loaded but not yet shown.
        assertTrue(AdHolder.interstitial.isLoaded());

        ((Switch) main.findViewById(R.id.wifi_scanning)).performClick();
        // The seventh change brings the count back to 0 and shows the ad, so it no longer reports
        // loaded.
        assertEquals(0, clicks());
        assertFalse(AdHolder.interstitial.isLoaded());
        // Closing the ad loads the next one.
        ShadowLooper.idleMainLooper();
        assertTrue(AdHolder.interstitial.isLoaded());
    }
}
