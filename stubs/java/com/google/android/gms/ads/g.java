// Stand-in for AdMob's interstitial ad. An ad service is not rebuilt: it shows nothing on screen,
// and reports its events to the listener through the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    private final Handler main = new Handler(Looper.getMainLooper());
    private a_2 listener;
    private boolean loaded;

    /** The ad's show handle. */
    public final i a = new i();

    public g(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(c_2 request) {
        loaded = true;
        main.post(() -> {
            if (listener != null) listener.a();
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public class i {
        /** Shows the loaded ad, which is used up; without one it does nothing. */
        public void b() {
            if (!loaded) return;
            loaded = false;
            main.post(() -> {
                if (listener != null) {
                    listener.b();
                    listener.c();
                }
            });
        }
    }
}
