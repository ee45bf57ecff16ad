/*
 * Shows and edits Wi-Fi system values: two switches backed by Settings.Global integers, a
 * sleep-policy spinner, six numeric fields that each open an input dialog, and nine buttons that
 * open explanation dialogs. a inflates fragment_main and sets the title. c then finds every view
 * through j(), fills each control from Settings.Global, a WifiSettings getter or a getprop
 * command, and only afterwards attaches listeners. Handlers write through Settings.Global,
 * WifiSettings.setSleepPolicy or a setprop command on RootShell.getShell(). Every handler that
 * gets past its own input check then advances the click_count counter in the app_preferences
 * SharedPreferences, which all handlers share.
 */
package com.ralrario.wifitoolbox.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.f;
import android.support.v7.app.b;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.ralrario.wifitoolbox.R;
import com.ralrario.wifitoolbox.util.AdHolder;
import com.ralrario.wifitoolbox.util.PermissionUtils;
import com.ralrario.wifitoolbox.util.RootShell;
import com.ralrario.wifitoolbox.util.WifiSettings;

/**
 * Its only state is the view references, the preferences and two helper instances. Each change and
 * dialog listener that needs a context calls j() again when it runs, instead of holding one
 * captured at setup.
 */
public final class MainFragment extends f {

    WifiSettings settingsHelper = new WifiSettings();
    /**
     * Consulted only by the OK handlers of the six input dialogs, before their writes. The switch
     * and spinner listeners write without any permission check.
     */
    PermissionUtils permissionHelper = new PermissionUtils();

    /**
     * Null until c assigns it, which happens before any listener is attached, so every handler can
     * use it. The only key this class reads or writes here is click_count.
     */
    SharedPreferences preferences;

    private SwitchCompat scanningSwitch;
    private SwitchCompat watchdogSwitch;
    private AppCompatSpinner sleepPolicySpinner;
    /**
     * The six inputs are not private and also act as displays. After an accepted OK, each handler
     * writes the trimmed entered text back into its own field without rereading the stored value.
     */
    EditText supplicantScanIntervalInput;
    EditText idleInput;
    EditText maxDhcpRetryCountInput;
    EditText mobileDataTransitionWakelockTimeoutInput;
    EditText networksAvailableRepeatDelayInput;
    EditText numOpenNetworksKeptInput;
    /**
     * These nine buttons only open dialogs built from two string resources. None of them writes a
     * setting or touches click_count.
     */
    private AppCompatImageButton scanningExplanationButton;
    private AppCompatImageButton watchdogExplanationButton;
    private AppCompatImageButton sleepPolicyExplanationButton;
    private AppCompatImageButton supplicantScanIntervalExplanationButton;
    private AppCompatImageButton idleExplanationButton;
    private AppCompatImageButton maxDhcpRetryCountExplanationButton;
    private AppCompatImageButton mobileDataTransitionWakelockExplanationButton;
    private AppCompatImageButton networksAvailableRepeatDelayExplanationButton;
    private AppCompatImageButton numOpenNetworksKeptExplanationButton;

    /**
     * Inflates fragment_main with attachToRoot false, so the root is returned unattached to
     * container. It also sets the title on j() each time it runs.
     */
    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        j().setTitle("WiFi Toolbox");

        return view;
    }

    /**
     * The setup order matters. Preferences are opened first because the listeners use them, then
     * the views are found, then their initial values are set, and only then are listeners
     * attached. Because setChecked runs before the switch listeners exist, loading the switch
     * states neither writes settings back nor advances click_count.
     */
    @Override
    public final void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        preferences = j().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);

        // findViewById is called on j(), not on the view returned by a, so these lookups find the
        // views only once that view is reachable from j(). If a lookup returns null, the first
        // call on that field below, such as setChecked, throws NullPointerException.
        scanningSwitch = j().findViewById(R.id.wifi_scanning);
        watchdogSwitch = j().findViewById(R.id.wifi_watchdog);
        sleepPolicySpinner = j().findViewById(R.id.wifi_sleep_policy);
        supplicantScanIntervalInput = j().findViewById(R.id.wifi_supplicant_scan_interval);
        idleInput = j().findViewById(R.id.wifi_idle);
        maxDhcpRetryCountInput = j().findViewById(R.id.wifi_max_dhcp_retry_count);
        mobileDataTransitionWakelockTimeoutInput = j().findViewById(R.id.wifi_mobile_data_transition_wakelock_timeout);
        networksAvailableRepeatDelayInput = j().findViewById(R.id.wifi_networks_available_repeat_delay);
        numOpenNetworksKeptInput = j().findViewById(R.id.wifi_num_open_networks_kept);
        scanningExplanationButton = j().findViewById(R.id.wifi_scanning_explanation);
        watchdogExplanationButton = j().findViewById(R.id.wifi_watchdog_explanation);
        sleepPolicyExplanationButton = j().findViewById(R.id.wifi_sleep_policy_explanation);
        supplicantScanIntervalExplanationButton = j().findViewById(R.id.wifi_supplicant_scan_interval_explanation);
        idleExplanationButton = j().findViewById(R.id.wifi_idle_explanation);
        maxDhcpRetryCountExplanationButton = j().findViewById(R.id.wifi_max_dhcp_retry_count_explanation);
        mobileDataTransitionWakelockExplanationButton = j().findViewById(R.id.wifi_mobile_data_transition_wakelock_explanation);
        networksAvailableRepeatDelayExplanationButton = j().findViewById(R.id.wifi_networks_available_repeat_delay_explanation);
        numOpenNetworksKeptExplanationButton = j().findViewById(R.id.wifi_num_open_networks_kept_explanation);

        // A missing wifi_scan_always_enabled reads as the default 0. Only a stored 1 shows the
        // switch on, so a stored 2 would also appear off.
        scanningSwitch.setChecked((Settings.Global.getInt(j().getContentResolver(),
                "wifi_scan_always_enabled", 0) == 1));

        // The watchdog switch follows the same rule: only a stored 1 under wifi_watchdog_on shows
        // it checked.
        watchdogSwitch.setChecked((Settings.Global.getInt(j().getContentResolver(),
                "wifi_watchdog_on", 0) == 1));

        // Maps the stored policy string "0", "1" or "2" to the spinner position with the same
        // number. Any other string matches no case and leaves the spinner at its initial
        // selection.
        switch (WifiSettings.getSleepPolicy(j())) {
            case "0": {
                sleepPolicySpinner.setSelection(0);
                break;
            }
            case "1": {
                sleepPolicySpinner.setSelection(1);
                break;
            }
            case "2": {
                sleepPolicySpinner.setSelection(2);
                break;
            }
        }

        // This field is filled from a shell command rather than from Settings.Global or a
        // WifiSettings getter. The text shown is whatever executeIfOpen returns for getprop
        // wifi.supplicant_scan_interval on RootShell.getShell().
        supplicantScanIntervalInput.setText(WifiSettings.executeIfOpen("getprop wifi.supplicant_scan_interval", RootShell.getShell()));
        // Only the idle value is passed through String.valueOf; the four getters below hand their
        // results to setText directly.
        idleInput.setText(String.valueOf(WifiSettings.getWifiIdleMs(j())));
        // These four fields take their text from WifiSettings getters called with j(). The getters
        // are read once here and again each time the matching dialog opens.
        maxDhcpRetryCountInput.setText(WifiSettings.getMaxDhcpRetryCount(j()));
        mobileDataTransitionWakelockTimeoutInput.setText(WifiSettings.getMobileDataWakelockTimeoutMs(j()));
        networksAvailableRepeatDelayInput.setText(WifiSettings.getNetworksAvailableRepeatDelay(j()));
        numOpenNetworksKeptInput.setText(WifiSettings.getNumOpenNetworksKept(j()));

        // Writes 1 when checked and 0 when unchecked. A SecurityException is caught and reported
        // with a toast, but the switch keeps its new position and the counter below still
        // advances, because the catch falls through.
        scanningSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Context context = j();
            try {
                Settings.Global.putInt(context.getContentResolver(), "wifi_scan_always_enabled", isChecked ? 1 : 0);
            } catch (SecurityException e) {
                com.crashlytics.android.a_2.a(e);
                Toast.makeText(context, R.string.fatal_exception, Toast.LENGTH_SHORT).show();
            }

            // Every seventh change resets the counter and shows the ad
            int clickCount = preferences.getInt("click_count", 0);

            // Trace: a stored 0 is written as 1, and so on up to a stored 6. That value is written
            // as 7 and then as 0 by a second apply(), and the later edit wins, before
            // AdHolder.interstitial.a.b() is called. A stored value of 7 or more skips the whole
            // block and is never changed.
            if (clickCount < 7) {
                preferences.edit().putInt("click_count", clickCount + 1).apply();

                if (clickCount == 6) {
                    preferences.edit().putInt("click_count", 0).apply();
                    AdHolder.interstitial.a.b();
                }
            }
        });

        // Same shape as the scanning listener, writing wifi_watchdog_on. All controls share the
        // one click_count key, so toggling either switch or changing any other control adds to the
        // same count.
        watchdogSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Context context = j();
            try {
                Settings.Global.putInt(context.getContentResolver(), "wifi_watchdog_on", isChecked ? 1 : 0);
            } catch (SecurityException e) {
                com.crashlytics.android.a_2.a(e);
                Toast.makeText(context, R.string.fatal_exception, Toast.LENGTH_SHORT).show();
            }

            int clickCount = preferences.getInt("click_count", 0);

            if (clickCount < 7) {
                preferences.edit().putInt("click_count", clickCount + 1).apply();

                if (clickCount == 6) {
                    preferences.edit().putInt("click_count", 0).apply();
                    AdHolder.interstitial.a.b();
                }
            }
        });

        // A spinner also reports its initial selection once it is laid out. That call finds the
        // policy already set and returns before the counter.
        sleepPolicySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The policy is read again on every call. Selecting the current policy therefore
                // writes nothing and does not advance the counter below.
                String currentPolicy = WifiSettings.getSleepPolicy(j());
                if (String.valueOf(position).equals(currentPolicy)) return;
                // Past the early return, the position never equals the stored policy, so each
                // inequality check below holds whenever its position test does. A position other
                // than 0, 1 or 2 writes nothing but still falls through to the counter.
                if (position == 0 && !currentPolicy.equals("0")) {
                    WifiSettings.setSleepPolicy(j(), "0");
                } else if (position == 1 && !currentPolicy.equals("1")) {
                    WifiSettings.setSleepPolicy(j(), "1");
                } else if (position == 2 && !currentPolicy.equals("2")) {
                    WifiSettings.setSleepPolicy(j(), "2");
                }

                int clickCount = preferences.getInt("click_count", 0);

                if (clickCount < 7) {
                    preferences.edit().putInt("click_count", clickCount + 1).apply();

                    if (clickCount == 6) {
                        preferences.edit().putInt("click_count", 0).apply();
                        AdHolder.interstitial.a.b();
                    }
                }
            }

            // Deselection is ignored: the policy stays as last written and click_count does not
            // move.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The dialog's EditText is prefilled by running getprop again rather than by copying the
        // field, so it shows the property as read at click time. Its input type is limited to
        // numbers.
        supplicantScanIntervalInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.a_2 builder = new b.a_2(j());

                final EditText text = new EditText(j());
                text.setGravity(Gravity.CENTER);
                text.setText(WifiSettings.executeIfOpen("getprop wifi.supplicant_scan_interval", RootShell.getShell()));
                text.setInputType(InputType.TYPE_CLASS_NUMBER);
                builder.a(text);

                // For example, " 15 " trims to "15" and runs setprop wifi.supplicant_scan_interval
                // 15. Input such as "", "-5" or "1 5" fails the whole-string digit match, and the
                // handler then does nothing: no command, no field update and no count.
                builder.a(a(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only plain digits are passed on to the root shell
                        if (text.getText().toString().trim().matches("\\d+")) {
                            //Check if we have permission. IF, then we already have. If not, then we allow it.
                            if (!permissionHelper.hasWriteSecureSettings(j())) {
                                permissionHelper.grantPermission("android.permission.WRITE_SECURE_SETTINGS");
                            }

                            //Set wifi supplicant scan interval
                            WifiSettings.executeIfOpen("setprop wifi.supplicant_scan_interval " + text.getText().toString().trim(), RootShell.getShell());

                            //Set new supplicant scanning interval
                            supplicantScanIntervalInput.setText(text.getText().toString().trim());

                            // The result of the setprop call is ignored, so the field text and the
                            // counter update regardless of what executeIfOpen returned.
                            int clickCount = preferences.getInt("click_count", 0);

                            if (clickCount < 7) {
                                preferences.edit().putInt("click_count", clickCount + 1).apply();

                                if (clickCount == 6) {
                                    preferences.edit().putInt("click_count", 0).apply();
                                    AdHolder.interstitial.a.b();
                                }
                            }
                        }
                    }
                });
                // Cancel calls dialog.cancel() and leaves the property, the field and click_count
                // as they were.
                builder.b(a(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                builder.b();
            }
        });

        // Same dialog shape as the supplicant one, but prefilled from WifiSettings.getWifiIdleMs
        // read at click time. The value is written with Settings.Global.putLong under
        // wifi_idle_ms.
        idleInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                final EditText text = new EditText(j());
                text.setGravity(Gravity.CENTER);
                text.setText(String.valueOf(WifiSettings.getWifiIdleMs(j())));
                text.setInputType(InputType.TYPE_CLASS_NUMBER);

                builder.a(text);
                builder.a(a(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Blank input is rejected here, and text that does not parse as a long
                        // below. Unlike the supplicant dialog, there is no digit check.
                        if (!text.getText().toString().trim().equals("")) {
                            //Check if we have permission. IF, then we already have. If not, then we allow it.
                            if (!permissionHelper.hasWriteSecureSettings(j())) {
                                permissionHelper.grantPermission("android.permission.WRITE_SECURE_SETTINGS");
                            }

                            Context context = j();
                            // The text is parsed first, so the SecurityException catch below
                            // covers only the settings write. For example, " 30000 " is trimmed
                            // and stored as the long 30000.
                            long idleMs;
                            // A number too large for a long, such as 99999999999999999999, throws
                            // NumberFormatException. The return then skips the write, the field
                            // update and the counter.
                            try {
                                idleMs = Long.parseLong(text.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            try {
                                Settings.Global.putLong(context.getContentResolver(), "wifi_idle_ms", idleMs);
                            } catch (SecurityException e) {
                                com.crashlytics.android.a_2.a(e);
                                Toast.makeText(context, R.string.fatal_exception, Toast.LENGTH_SHORT).show();
                            }

                            //Set new idle interval
                            idleInput.setText(text.getText().toString().trim());

                            // Reached even after a SecurityException from the write, so an entry
                            // that failed to store still counts toward the next reset.
                            int clickCount = preferences.getInt("click_count", 0);

                            if (clickCount < 7) {
                                preferences.edit().putInt("click_count", clickCount + 1).apply();

                                if (clickCount == 6) {
                                    preferences.edit().putInt("click_count", 0).apply();
                                    AdHolder.interstitial.a.b();
                                }
                            }
                        }
                    }
                });
                builder.b(a(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                builder.b();
            }
        });

        // Unlike the idle dialog, this one never parses the entry. The trimmed text is stored as a
        // string under wifi_max_dhcp_retry_count.
        maxDhcpRetryCountInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                final EditText text = new EditText(j());
                text.setGravity(Gravity.CENTER);
                text.setText(WifiSettings.getMaxDhcpRetryCount(j()));
                text.setInputType(InputType.TYPE_CLASS_NUMBER);

                builder.a(text);
                builder.a(a(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only blank or whitespace-only text is refused. For example, "  3 " is
                        // trimmed to "3" before it is stored and shown.
                        if (!text.getText().toString().trim().equals("")) {
                            //Check if we have permission. IF, then we already have. If not, then we allow it.
                            if (!permissionHelper.hasWriteSecureSettings(j())) {
                                permissionHelper.grantPermission("android.permission.WRITE_SECURE_SETTINGS");
                            }

                            Context context = j();
                            // Trimmed once for the write. The field update below trims the same
                            // text again and gets the same string.
                            String value = text.getText().toString().trim();
                            try {
                                // Writing Settings.Global without permission throws
                                // SecurityException. The catch turns that into a toast without
                                // stopping the handler.
                                Settings.Global.putString(context.getContentResolver(), "wifi_max_dhcp_retry_count", value);
                            } catch (SecurityException e) {
                                com.crashlytics.android.a_2.a(e);
                                Toast.makeText(context, R.string.fatal_exception, Toast.LENGTH_SHORT).show();
                            }

                            //Set new max DHCP retry count
                            maxDhcpRetryCountInput.setText(text.getText().toString().trim());

                            int clickCount = preferences.getInt("click_count", 0);

                            if (clickCount < 7) {
                                preferences.edit().putInt("click_count", clickCount + 1).apply();

                                if (clickCount == 6) {
                                    preferences.edit().putInt("click_count", 0).apply();
                                    AdHolder.interstitial.a.b();
                                }
                            }
                        }
                    }
                });
                // Cancel leaves the setting, the field and click_count unchanged.
                builder.b(a(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                builder.b();
            }
        });

        // Same flow as the DHCP dialog, storing the trimmed text as a string under
        // wifi_mobile_data_transition_wakelock_timeout_ms. The prefill comes from
        // WifiSettings.getMobileDataWakelockTimeoutMs at click time.
        mobileDataTransitionWakelockTimeoutInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                final EditText text = new EditText(j());
                text.setGravity(Gravity.CENTER);
                text.setText(WifiSettings.getMobileDataWakelockTimeoutMs(j()));
                text.setInputType(InputType.TYPE_CLASS_NUMBER);

                builder.a(text);
                builder.a(a(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Whitespace-only input such as "   " trims to "" and is refused, so
                        // nothing is written and the count stays.
                        if (!text.getText().toString().trim().equals("")) {
                            //Check if we have permission. IF, then we already have. If not, then we allow it.
                            if (!permissionHelper.hasWriteSecureSettings(j())) {
                                permissionHelper.grantPermission("android.permission.WRITE_SECURE_SETTINGS");
                            }

                            Context context = j();
                            String value = text.getText().toString().trim();
                            try {
                                Settings.Global.putString(context.getContentResolver(),
                                        "wifi_mobile_data_transition_wakelock_timeout_ms", value);
                            } catch (SecurityException e) {
                                com.crashlytics.android.a_2.a(e);
                                Toast.makeText(context, R.string.fatal_exception, Toast.LENGTH_SHORT).show();
                            }

                            //Set new mobile data transition wakelock timeout
                            mobileDataTransitionWakelockTimeoutInput.setText(text.getText().toString().trim());

                            // As in the other handlers, the counter advances after the write
                            // attempt whether or not that attempt succeeded.
                            int clickCount = preferences.getInt("click_count", 0);

                            if (clickCount < 7) {
                                preferences.edit().putInt("click_count", clickCount + 1).apply();

                                if (clickCount == 6) {
                                    preferences.edit().putInt("click_count", 0).apply();
                                    AdHolder.interstitial.a.b();
                                }
                            }
                        }
                    }
                });
                builder.b(a(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                builder.b();
            }
        });

        // Same flow again, storing the trimmed text under wifi_networks_available_repeat_delay.
        // The prefill comes from WifiSettings.getNetworksAvailableRepeatDelay.
        networksAvailableRepeatDelayInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                final EditText text = new EditText(j());
                text.setGravity(Gravity.CENTER);
                text.setText(WifiSettings.getNetworksAvailableRepeatDelay(j()));
                text.setInputType(InputType.TYPE_CLASS_NUMBER);

                builder.a(text);
                builder.a(a(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!text.getText().toString().trim().equals("")) {
                            //Check if we have permission. IF, then we already have. If not, then we allow it.
                            if (!permissionHelper.hasWriteSecureSettings(j())) {
                                permissionHelper.grantPermission("android.permission.WRITE_SECURE_SETTINGS");
                            }

                            Context context = j();
                            String value = text.getText().toString().trim();
                            try {
                                Settings.Global.putString(context.getContentResolver(), "wifi_networks_available_repeat_delay", value);
                            } catch (SecurityException e) {
                                com.crashlytics.android.a_2.a(e);
                                Toast.makeText(context, R.string.fatal_exception, Toast.LENGTH_SHORT).show();
                            }

                            //Set new networks available repeat delay
                            networksAvailableRepeatDelayInput.setText(text.getText().toString().trim());

                            int clickCount = preferences.getInt("click_count", 0);

                            if (clickCount < 7) {
                                preferences.edit().putInt("click_count", clickCount + 1).apply();

                                if (clickCount == 6) {
                                    preferences.edit().putInt("click_count", 0).apply();
                                    AdHolder.interstitial.a.b();
                                }
                            }
                        }
                    }
                });
                builder.b(a(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                builder.b();
            }
        });

        // The last input dialog stores the trimmed text under wifi_num_open_networks_kept. It is
        // prefilled from WifiSettings.getNumOpenNetworksKept when clicked.
        numOpenNetworksKeptInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                final EditText text = new EditText(j());
                text.setGravity(Gravity.CENTER);
                text.setText(WifiSettings.getNumOpenNetworksKept(j()));
                text.setInputType(InputType.TYPE_CLASS_NUMBER);

                builder.a(text);
                builder.a(a(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!text.getText().toString().trim().equals("")) {
                            //Check if we have permission. IF, then we already have. If not, then we allow it.
                            if (!permissionHelper.hasWriteSecureSettings(j())) {
                                permissionHelper.grantPermission("android.permission.WRITE_SECURE_SETTINGS");
                            }

                            Context context = j();
                            String value = text.getText().toString().trim();
                            try {
                                Settings.Global.putString(context.getContentResolver(), "wifi_num_open_networks_kept", value);
                            } catch (SecurityException e) {
                                com.crashlytics.android.a_2.a(e);
                                Toast.makeText(context, R.string.fatal_exception, Toast.LENGTH_SHORT).show();
                            }

                            //Set new number of open networks kept
                            numOpenNetworksKeptInput.setText(text.getText().toString().trim());

                            int clickCount = preferences.getInt("click_count", 0);

                            if (clickCount < 7) {
                                preferences.edit().putInt("click_count", clickCount + 1).apply();

                                if (clickCount == 6) {
                                    preferences.edit().putInt("click_count", 0).apply();
                                    AdHolder.interstitial.a.b();
                                }
                            }
                        }
                    }
                });
                builder.b(a(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                builder.b();
            }
        });

        // Each explanation button builds a dialog from two string resources: the control's name
        // and its explanation. The button text is the literal "OK" with a null listener, not the
        // R.string.ok resource used by the input dialogs. Nothing is written and click_count is
        // untouched.
        scanningExplanationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                builder.a(a(R.string.wifi_scanning));
                builder.b(a(R.string.wifi_scanning_explanation));
                builder.a("OK", null);

                builder.b();
            }
        });

        // Pairs R.string.wifi_watchdog with R.string.wifi_watchdog_explanation in the same way as
        // the scanning button.
        watchdogExplanationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                builder.a(a(R.string.wifi_watchdog));
                builder.b(a(R.string.wifi_watchdog_explanation));
                builder.a("OK", null);

                builder.b();
            }
        });

        sleepPolicyExplanationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                builder.a(a(R.string.wifi_sleep_policy));
                builder.b(a(R.string.wifi_sleep_policy_explanation));
                builder.a("OK", null);

                builder.b();
            }
        });

        supplicantScanIntervalExplanationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                builder.a(a(R.string.wifi_supplicant_scan_interval));
                builder.b(a(R.string.wifi_supplicant_scan_interval_explanation));
                builder.a("OK", null);

                builder.b();
            }
        });

        idleExplanationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                builder.a(a(R.string.wifi_idle));
                builder.b(a(R.string.wifi_idle_explanation));
                builder.a("OK", null);

                builder.b();
            }
        });

        // The explanation resource here is wifi_max_dhcp_retry_explanation, without the _count
        // that the title resource and the view id carry.
        maxDhcpRetryCountExplanationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                builder.a(a(R.string.wifi_max_dhcp_retry_count));
                builder.b(a(R.string.wifi_max_dhcp_retry_explanation));
                builder.a("OK", null);

                builder.b();
            }
        });

        // The explanation resource drops _timeout, while the title resource keeps it, so each name
        // has to match its resource exactly as written.
        mobileDataTransitionWakelockExplanationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                builder.a(a(R.string.wifi_mobile_data_transition_wakelock_timeout));
                builder.b(a(R.string.wifi_mobile_data_transition_wakelock_explanation));
                builder.a("OK", null);

                builder.b();
            }
        });

        networksAvailableRepeatDelayExplanationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                builder.a(a(R.string.wifi_networks_available_repeat_delay));
                builder.b(a(R.string.wifi_networks_available_repeat_delay_explanation));
                builder.a("OK", null);

                builder.b();
            }
        });

        // The explanation resource is wifi_num_open_networks_explanation, without the _kept of the
        // title resource.
        numOpenNetworksKeptExplanationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b.a_2 builder = new b.a_2(j());

                builder.a(a(R.string.wifi_num_open_networks_kept));
                builder.b(a(R.string.wifi_num_open_networks_explanation));
                builder.a("OK", null);

                builder.b();
            }
        });
    }
}
