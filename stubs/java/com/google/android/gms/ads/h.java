// Stand-in for the AdMob service's start (MobileAds). An ad service is not rebuilt: there is
// nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    public static void a(Context context, String appId) {
    }
}
