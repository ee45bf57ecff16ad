/*
 * Drives MainActivity through its launch logic: the start counter stored as "counter", the rating
 * prompt on the fifth start, the changelog tied to the stored "app_version", the ad banner, the
 * menu items, the root grant written at start, and the shell reset on destroy. Each test begins
 * from the state that AppTestBase resets.
 */
package com.ralrario.wifitoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.ralrario.wifitoolbox.fragment.AboutFragment;
import com.ralrario.wifitoolbox.fragment.MainFragment;
import com.ralrario.wifitoolbox.util.RootShell;
import com.ralrario.wifitoolbox.util.WifiSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    /**
     * Presetting the counter to 4 makes this start the fifth one. Storing the current version
     * suppresses the changelog, so the latest dialog is the rating prompt.
     */
    private AlertDialog rateDialog() {
        prefs().edit().putInt("counter", 4).putString("app_version", app.getString(R.string.app_version)).apply();
        startMain();
        AlertDialog dialog = latestDialog();
        assertEquals(app.getString(R.string.rate_app), message(dialog));
        return dialog;
    }

    @Test
    public void eachStartCountsAndOnlyTheFifthAsksForARating() {
        startMain();
        assertEquals(1, prefs().getInt("counter", 0));
        // Clears the first start's dialogs. Storing the version keeps the changelog away on the
        // second start, so a null latest dialog shows that a count of 2 brings no prompt.
        ShadowDialog.reset();
        prefs().edit().putString("app_version", app.getString(R.string.app_version)).apply();
        startMain();
        assertEquals(2, prefs().getInt("counter", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateOpensTheStoreAndStoresTheRating() {
        AlertDialog dialog = rateDialog();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Pressing rate starts the store intent with NO_HISTORY set and records app_rate as true.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.ralrario.wifitoolbox", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        assertTrue(prefs().getBoolean("app_rate", false));
    }

    @Test
    public void rateWithoutAStoreOpensTheWebPage() {
        // With activity checks on, starting an intent that no activity resolves throws. Only the
        // web intent is registered, so the store intent fails and the app has to fall back to the
        // web page.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.ralrario.wifitoolbox"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        press(rateDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
        assertTrue(prefs().getBoolean("app_rate", false));
    }

    @Test
    public void laterSetsTheCounterBack() {
        // The -1 and true defaults make sure that both values were actually written, as 0 and
        // false.
        press(rateDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, prefs().getInt("counter", -1));
        assertFalse(prefs().getBoolean("app_rate", true));
    }

    @Test
    public void changelogShowsUntilOk() {
        startMain();
        AlertDialog dialog = latestDialog();
        assertEquals(app.getString(R.string.whats_new), title(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // Pressing OK stores the current version, which is why the next start shows no changelog.
        assertEquals(app.getString(R.string.app_version), prefs().getString("app_version", null));
        ShadowDialog.reset();
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerShowsOnceLoaded() {
        // Built with create() only and no idle, so the banner stays hidden until the looper runs
        // the ad's load callback.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(View.GONE, main.adView.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.adView.getVisibility());
    }

    @Test
    public void menuItems() {
        MainActivity main = startMain();
        // Settings and FAQ only toast; the reset between them keeps the second check from passing
        // on the first toast.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals("Soon", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        shadowOf(main).clickMenuItem(R.id.action_faq);
        assertEquals("Soon", ShadowToast.getTextOfLatestToast());

        // About replaces the content of android.R.id.custom through a back-stack transaction and
        // turns on home-as-up; pressing home pops it and undoes both.
        shadowOf(main).clickMenuItem(R.id.action_about);
        ShadowLooper.idleMainLooper();
        assertTrue(main.getFragmentManager().findFragmentById(android.R.id.custom) instanceof AboutFragment);
        assertEquals(app.getString(R.string.about), main.getTitle());
        assertEquals(1, main.getFragmentManager().getBackStackEntryCount());
        assertTrue((main.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        shadowOf(main).clickMenuItem(android.R.id.home);
        ShadowLooper.idleMainLooper();
        assertTrue(main.getFragmentManager().findFragmentById(android.R.id.custom) instanceof MainFragment);
        assertEquals(0, main.getFragmentManager().getBackStackEntryCount());
        assertEquals(0, main.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void startAsksRootToGrantWriteSecureSettings() throws Exception {
        startMain();
        // The launch writes this line into the grants file under DEVICE.
        assertEquals("com.example.wifitoolbox android.permission.WRITE_SECURE_SETTINGS", read("grants"));
    }

    @Test
    public void destroyResetsTheShell() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // executeIfOpen returns the command's output while the session is open and "" once destroy
        // has closed it; the next getShell opens a new session.
        RootShell.ShellSession shell = RootShell.getShell();
        assertEquals("hi", WifiSettings.executeIfOpen("echo hi", shell));
        controller.destroy();
        assertEquals("", WifiSettings.executeIfOpen("echo hi", shell));
        assertNotSame(shell, RootShell.getShell());
        assertEquals("hi", WifiSettings.executeIfOpen("echo hi", RootShell.getShell()));
    }
}
