// Stand-in for AdMob's ad listener: every event is ignored unless a subclass overrides it.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** The ad opened. */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
