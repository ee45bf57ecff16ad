/*
 * Reads hidden Wi-Fi keys from Settings.Global, writes the sleep policy, and runs commands on a
 * root shell session only while it is open. Readers other than getWifiIdleMs return the raw
 * string, which is null when the key is not set. Writing needs WRITE_SECURE_SETTINGS, which
 * PermissionUtils can check. Without that permission the write is reported and the user sees a
 * toast instead of a crash.
 */
package com.ralrario.wifitoolbox.util;

import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import com.ralrario.wifitoolbox.R;

/**
 * Used to fetch or alter hidden Wifi settings
 */

public final class WifiSettings {

    public static long getWifiIdleMs(Context context) {
        // Falls back to 180000 ms, which is three minutes, when the key is missing or is not a
        // valid long.
        return Settings.Global.getLong(context.getContentResolver(), "wifi_idle_ms", 180000);
    }

    public static String getSleepPolicy(Context context) {
        return Settings.Global.getString(context.getContentResolver(), "wifi_sleep_policy");
    }

    public static String getNetworksAvailableRepeatDelay(Context context) {
        return Settings.Global.getString(context.getContentResolver(), "wifi_networks_available_repeat_delay");
    }

    public static String getNumOpenNetworksKept(Context context) {
        return Settings.Global.getString(context.getContentResolver(), "wifi_num_open_networks_kept");
    }

    public static String getMaxDhcpRetryCount(Context context) {
        return Settings.Global.getString(context.getContentResolver(), "wifi_max_dhcp_retry_count");
    }

    public static String getMobileDataWakelockTimeoutMs(Context context) {
        return Settings.Global.getString(context.getContentResolver(), "wifi_mobile_data_transition_wakelock_timeout_ms");
    }

    public static String executeIfOpen(String command, RootShell.ShellSession shellSession) {
        String output;
        // A session that failed but is not closed is still used. A null or closed session yields
        // an empty string without running anything.
        if (shellSession == null || shellSession.closed) {
            output = "";
        } else {
            output = shellSession.execute(command);
        }
        return output;
    }

    public static void setSleepPolicy(Context context, String value) {
        try {
            Settings.Global.putString(context.getContentResolver(),
                    "wifi_sleep_policy", value);
        } catch (SecurityException security) {
            // The SecurityException is passed to a_2.a, and the user sees a short toast instead of
            // a crash.
            com.crashlytics.android.a_2.a(security);
            Toast.makeText(context, R.string.fatal_exception, Toast.LENGTH_SHORT).show();
        }
    }
}
