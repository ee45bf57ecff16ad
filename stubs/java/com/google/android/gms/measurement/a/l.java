// Stand-in for the measurement service's start parameters; only the bundle is read.
package com.google.android.gms.measurement.a;

import android.os.Bundle;

public class l {
    final Bundle g;

    public l(long a, long b, boolean c, String d, Bundle g) {
        this.g = g;
    }
}
