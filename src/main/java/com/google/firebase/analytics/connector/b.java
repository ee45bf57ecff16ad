/*
 * Builds one process-wide analytics connector around an AppMeasurement instance and hands the same
 * object to every caller. The static factory uses double-checked locking on the class object, with
 * a volatile field, so that concurrent first calls create only one instance. When firebaseApp.c()
 * is true, it subscribes to data-collection-default changes and puts the current default into the
 * startup bundle.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.o;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.a.at;
import com.google.android.gms.measurement.a.l;
import com.google.firebase.FirebaseApp;
import com.google.firebase.a.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * {@link a_2} implementation that wraps {@link AppMeasurement}.
 */

public class b implements a_2 {

  /**
   * Volatile lets threads that check it outside the lock see a fully built instance.
   */
  private static volatile a_2 b;

  final Map<String, Object> a;

  private final AppMeasurement c;

  private b(AppMeasurement appMeasurement) {
    o.a(appMeasurement);
    c = appMeasurement;

    a = new ConcurrentHashMap<>();
  }

  public static a_2 a(
      FirebaseApp firebaseApp,
      Context context,
      d subscriber) {
    o.a(firebaseApp);
    o.a(context);
    o.a(subscriber);
    o.a(context.getApplicationContext());
    // The first check skips locking once the instance exists. The second check, inside the lock,
    // stops a thread that waited on the lock from building a second instance.
    if (b == null) {
      synchronized (b.class) {
        if (b == null) {
          // Capacity 1 fits the one key that may be put below.
          Bundle bundle = new Bundle(1);
          if (firebaseApp.c()) {
            // Forward changes of the data collection default to the measurement instance
            subscriber.a(
                com.google.firebase.a_2.class,
                Runnable::run,
                event -> {
                  boolean enabled = event.b.a;

                  // Locks the same monitor as creation, so the update does not interleave with
                  // construction.
                  synchronized (b.class) {
                    ((b) b).c.a.c().a(enabled);
                  }
                });
            bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }

          b = new b(at.a(context, new l(0L, 0L, true, null, bundle)).i);
        }
      }
    }
    return b;
  }
}
