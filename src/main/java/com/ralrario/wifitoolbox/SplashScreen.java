/*
 * Shows a pulsing splash icon while a background task tests whether a root shell works. If it
 * does, the task opens MainActivity; if not, it shows a toast. The splash activity finishes in
 * both cases.
 */
package com.ralrario.wifitoolbox;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.c;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralrario.wifitoolbox.util.RootShell;

public class SplashScreen extends c {

    private ImageView iconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * Color the navigation bar
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            // setNavigationBarColor exists only from Lollipop, hence the version check.
            window.setNavigationBarColor(android.support.v4.a.a_2.a(this));
        }

        setContentView(R.layout.splash_screen);

        // Init views
        iconView = findViewById(R.id.splash_screen_icon);

        // Animate loading icon
        PropertyValuesHolder bounceX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder bounceY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);

        // Each pass scales the icon to 1.2 over 500 ms, and REVERSE brings it back over another
        // 500 ms. That gives one full pulse per second, repeated until the activity ends.
        ObjectAnimator bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(iconView, bounceX, bounceY);
        bounceAnimator.setDuration(500);
        bounceAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        bounceAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        bounceAnimator.setInterpolator(new android.support.v4.h.b.b());

        bounceAnimator.start();

        // execute runs checkRoot on a background thread and then onPostExecute on the UI thread.
        new RootCheckTask().execute();
    }


    /*
     * Task for checking root and  setting UI interactions
     */
    final class RootCheckTask extends AsyncTask<Boolean, Integer, Boolean> {

        /**
         * Starts true and is written on the background thread, then read in onPostExecute. This
         * field, not the task result, decides what happens next.
         */
        boolean rootGranted = true;

        /**
         * Sleeps about one second before and one second after the shell test, so the splash shows
         * for at least two seconds. It always returns true.
         */
        private Boolean checkRoot() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged and the check goes on.
                e.printStackTrace();
            }

            // Request root state from RootShell
            // Try to initiate a shell
            RootShell.ShellSession shell = RootShell.getShell();
            // Try to execute a test command
            shell.execute("echo 'Lspeed Root Test'");
            // Check if the shell execution failed
            rootGranted = !shell.failed;

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            return checkRoot();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Tests the field rather than result, because result is always true.
            if (rootGranted) {
                Intent mainActivity = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(mainActivity);
            } else {
                Toast.makeText(SplashScreen.this, "Root not granted!", Toast.LENGTH_SHORT).show();
            }

            // Runs in both branches, so without root the app closes after the toast and back never
            // returns to the splash.
            finish();

        }
    }

}
