// Stand-in for the measurement service, one per process. It measures nothing: it keeps only
// whether measurement is enabled.
package com.google.android.gms.measurement.a;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

public class at {
    private static at instance;

    public final AppMeasurement i = new AppMeasurement(this);
    public volatile boolean enabled;

    private at(l parameters) {
        enabled = parameters.g.getBoolean("dataCollectionDefaultEnabled", true);
    }

    public static synchronized at a(Context context, l parameters) {
        if (instance == null) instance = new at(parameters);
        return instance;
    }

    /** The object that turns measurement on and off. */
    public at c() {
        return this;
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
