package com.ralrario.wifitoolbox;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.f;
import android.support.v4.app.k;
import android.support.v7.app.c;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;
import com.ralrario.wifitoolbox.fragment.AboutFragment;
import com.ralrario.wifitoolbox.fragment.MainFragment;
import com.ralrario.wifitoolbox.util.AdHolder;
import com.ralrario.wifitoolbox.util.AdHolderListener;
import com.ralrario.wifitoolbox.util.BrowserLauncher;
import com.ralrario.wifitoolbox.util.PermissionUtils;
import com.ralrario.wifitoolbox.util.RootShell;

public class MainActivity extends c {

    public AdView adView;
    private PermissionUtils helper = new PermissionUtils();
    private MainFragment homeFragment;
    private AboutFragment aboutFragment;
    SharedPreferences preferences;

    /**
     * onCreate passes false for the home fragment and the About item passes true, so back
     * navigation from About returns to home.
     */
    private void showFragment(final f fragment, boolean addbackStack) {
        if (addbackStack)
            d().a().a(fragment).a().c();
        else
            d().a().a(fragment).c();
        f().a().b();
    }

    @Override
    public final boolean e() {
        d().b();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Try to grant WRITE_SECURE_SETTINGS permission to the app
        if (!PermissionUtils.hasWriteSecureSettings(this)) {
            // This is attempted on every launch until the check passes.
            PermissionUtils.grantPermission("android.permission.WRITE_SECURE_SETTINGS");
        }

        preferences = getSharedPreferences("app_preferences", MODE_PRIVATE);

        Toolbar appToolBar = findViewById(R.id.toolbar);
        f().a(appToolBar);

        // Create a counter which counts how many times the activity is opened
        int count = preferences.getInt("counter", 0);
        // The counter rises on every onCreate, including recreation of the activity. For example,
        // a stored 4 becomes 5, which triggers the rate dialog.
        int newCount = count + 1;
        preferences.edit().putInt("counter", newCount).apply();

        // After app is opened 5 times show an app rate dialogue
        if (!preferences.getBoolean("app_rate", false) && newCount == 5 ) {

            final android.support.v7.app.b.a_2 alertDialogBuilder = new android.support.v7.app.b.a_2(this);

            alertDialogBuilder.b(getString(R.string.rate_app));

            alertDialogBuilder.a(getString(R.string.rate), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
                    // NO_HISTORY keeps the store screen out of the back stack once the user leaves
                    // it.
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // If no app handles the market: scheme, this falls back to the web page.
                    try {
                        startActivity(marketIntent);
                    } catch (ActivityNotFoundException e) {
                        // we need to open the link using broser
                        BrowserLauncher.openUrl(MainActivity.this, "http://play.google.com/store/apps/details?id=" + getPackageName());
                    }

                    // This runs after either path, so the rate dialog never returns once "rate" is
                    // pressed.
                    preferences.edit().putBoolean("app_rate", true).apply();
                }
            });
            alertDialogBuilder.b(getString(R.string.later), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Resetting to 0 shows the dialog again on the fifth launch after this one.
                    preferences.edit().putBoolean("app_rate", false).apply();
                    preferences.edit().putInt("counter", 0).apply(); // Set counters value to 0
                }
            });

            alertDialogBuilder.b();
        }

        /*
         *  Create a bottom banner ad at the bottom of activity
         */

        // Init AdMob
        h.a(this, getString(R.string.app_id));

        // Show App banner

        adView = findViewById(R.id.adView);

        adView.a(new c_2.a_2().a());

        // Make banner visible only if it loaded
        adView.setAdListener(new a_2() {

            // Make banner visible
            @Override
            public void a() {
                // The banner becomes visible only when a load succeeds.
                adView.setVisibility(View.VISIBLE);
            }

            // Hide banner if it didn't load
            @Override
            public void a(int errorCode) {
                // A failed load hides the banner and frees its layout space.
                adView.setVisibility(View.GONE);
            }
        });

        // Display an clickable Ad
        h.a(this, getString(R.string.app_id));

        // AdHolder.interstitial is static, so every onCreate replaces the previous instance. It is
        // built on the application context so that it does not hold a destroyed activity.
        AdHolder.interstitial = new g(getApplicationContext());
        AdHolder.interstitial.a(getString(R.string.interstitial_ad_id));
        AdHolder.interstitial.a(new c_2.a_2().a());

        AdHolder.interstitial.a(new AdHolderListener());

        // Check if app has been updated
        String currentAppVersion = preferences.getString("app_version", "v1.0");

        // If it was updated, show the changelog
        if (!currentAppVersion.equals(getString(R.string.app_version))) {

            // Build a Dialogue
            final android.support.v7.app.b.a_2 alertDialogBuilder = new android.support.v7.app.b.a_2(this);
            alertDialogBuilder.a(getString(R.string.whats_new));
            alertDialogBuilder.b(getString(R.string.changelog));
            alertDialogBuilder.a(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Set current version as shown
                    preferences.edit().putString("app_version", getString(R.string.app_version)).apply();
                    // Dismiss
                    dialog.dismiss();
                }
            });
            // Show dialogue
            alertDialogBuilder.b();
        }

        // Add a listener to FragmentManager to watch back stack
        d().a(new k.a_2() {
            @Override
            public final void a() {
                int count = d().d();
                // The flag passed on is true only while count is above zero.
                f().a().a(count > 0);
                f().a();
            }
        });

        //Show homeFragment
        if (homeFragment == null)
            homeFragment = new MainFragment();

        // homeFragment is always null on a fresh instance, so every onCreate creates a new
        // MainFragment.
        showFragment(homeFragment, false);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.overflow_menu, menu);
        return true;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        RootShell.resetShell(true);
        // Both shells, true and false, are reset so neither outlives the activity.
        RootShell.resetShell(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Not available yet
                Toast.makeText(this, "Soon", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.action_faq:
                // Not available yet
                Toast.makeText(this, "Soon", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.action_about:
                // Show about fragment
                if (aboutFragment == null)
                    aboutFragment = new AboutFragment();

                // This is added with back stack, so back returns to the home fragment.
                showFragment(aboutFragment, true);

                Toast.makeText(this, "Soon", Toast.LENGTH_SHORT).show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
