package com.google.firebase.analytics.connector;

import com.google.android.gms.measurement.a.at;
import com.google.android.gms.measurement.a.l;
import com.google.firebase.FirebaseApp;
import com.google.firebase.a.a;
import com.google.firebase.a.b;
import com.google.firebase.a.d;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The connector's example: does the part that Firebase's own code plays for the connector. Run it
 * with {@code mvn -q test -Dtest=ConnectorExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectorExample {

    /** A small subscriber that delivers each published event to the handlers of its type. */
    static final class Events implements d {
        private final List<Object[]> subscriptions = new ArrayList<>();

        @Override
        public <T> void a(Class<T> type, Executor executor, b<? super T> handler) {
            subscriptions.add(new Object[] {type, executor, handler});
        }

        @SuppressWarnings("unchecked")
        <T> void publish(T payload) {
            for (Object[] s : subscriptions) {
                if (((Class<?>) s[0]).isInstance(payload)) {
                    ((Executor) s[1]).execute(() -> ((b<T>) s[2]).a(new a<>(payload)));
                }
            }
        }
    }

    @Test
    public void run() {
        Events events = new Events();
        FirebaseApp app = new FirebaseApp(true, true);
        a_2 connector = com.google.firebase.analytics.connector.b.a(app, RuntimeEnvironment.getApplication(), events);
        a_2 again = com.google.firebase.analytics.connector.b.a(app, RuntimeEnvironment.getApplication(), events);
        System.out.println("One connector: " + (connector == again));

        // One service per process: this is the one that the connector started.
        at measurement = at.a(null, new l(0L, 0L, true, null, null));
        System.out.println("Measurement enabled: " + measurement.enabled);
        events.publish(new com.google.firebase.a_2(false));
        System.out.println("After data collection was turned off: " + measurement.enabled);
    }
}
