/*
 * Keeps one static g instance shared app-wide; AdHolderListener.c reads it.
 */
package com.ralrario.wifitoolbox.util;

import com.google.android.gms.ads.g;

public final class AdHolder {
    public static g interstitial;
}
