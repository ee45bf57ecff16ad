/*
 * Opens About from MainActivity's menu and checks its cards. The invite card shares the app's
 * store link as plain text, three cards open their own pages with ACTION_VIEW, and three others
 * only toast "Soon" without starting anything.
 */
package com.ralrario.wifitoolbox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrario.wifitoolbox.AppTestBase;
import com.ralrario.wifitoolbox.MainActivity;
import com.ralrario.wifitoolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AboutFragmentTest extends AppTestBase {

    private MainActivity main;

    /**
     * Idling commits the fragment transaction so the cards exist. Resetting toasts drops any toast
     * from startup, so only clicks made in the tests are seen.
     */
    @Before
    public void openAbout() {
        main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_about);
        ShadowLooper.idleMainLooper();
        ShadowToast.reset();
    }

    @Test
    public void inviteCardSharesTheStoreLink() {
        main.findViewById(R.id.invite_friends).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own intent.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(app.getString(R.string.invite_text)
                        + " https://play.google.com/store/apps/details?id=com.example.wifitoolbox",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cardsOpenTheirPages() {
        int[] views = {R.id.paget96, R.id.xda_ocb, R.id.betaVersion};
        String[] urls = {"https://play.google.com/store/apps/dev?id=1234567890123456789&hl=en",
                "https://forum.xda-developers.com/android/apps-games/app-wifi-toolkit-t3849036",
                "https://play.google.com/apps/testing/com.example.wifitoolbox"};
        // views[i] pairs with urls[i], so the two arrays must stay in the same order and have the
        // same length.
        for (int i = 0; i < views.length; i++) {
            main.findViewById(views[i]).performClick();
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(urls[i], page.getDataString());
        }
    }

    @Test
    public void unfinishedLinksSaySoon() {
        for (int id : new int[] {R.id.gplus_ocb, R.id.facebook_ocb, R.id.translation}) {
            main.findViewById(id).performClick();
            assertEquals("Soon", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // None of the three "Soon" clicks queued an activity start.
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }
}
