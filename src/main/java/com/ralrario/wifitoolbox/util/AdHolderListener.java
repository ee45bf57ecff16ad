/*
 * Listener subclass whose overrides only call the superclass, except c, which passes a freshly
 * built object to the a method of AdHolder.interstitial.
 */
package com.ralrario.wifitoolbox.util;

import com.google.android.gms.ads.c_2;

public final class AdHolderListener extends com.google.android.gms.ads.a_2 {
    @Override
    public final void a() {
        super.a();
    }

    @Override
    public final void a(int errorCode) {
        super.a(errorCode);
    }

    @Override
    public final void b() {
        super.b();
    }

    @Override
    public final void c() {
        // AdHolder.interstitial must be assigned before c runs, or this line throws
        // NullPointerException.
        AdHolder.interstitial.a(new c_2.a_2().a());
    }

    @Override
    public final void d() {
        super.d();
    }

    @Override
    public final void e() {
        super.e();
    }

    @Override
    public final void f() {
        super.f();
    }
}
