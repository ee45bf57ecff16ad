// Stand-in for Crashlytics' logging of caught exceptions: writes them to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class a_2 {

    public static void a(Throwable throwable) {
        Log.e("Crashlytics", "caught", throwable);
    }
}
