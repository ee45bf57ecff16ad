// Stand-in for the measurement service's public face; a is the service that made it.
package com.google.android.gms.measurement;

import com.google.android.gms.measurement.a.at;

public class AppMeasurement {
    public final at a;

    public AppMeasurement(at service) {
        a = service;
    }
}
