/*
 * Checks how the connector factory b.a treats FirebaseApp instances. Built for an app whose first
 * argument is true, it returns one connector per process, sets the measurement service's enabled
 * flag from the app it was first given, and subscribes a handler whose events later switch that
 * flag. Built for an app whose first argument is false, it subscribes nothing and leaves
 * measurement enabled. The anonymous subscriber captures the handler so that the tests can fire
 * events directly, and the @Before method clears both singletons so that each test begins as if in
 * a new process.
 */
package com.google.firebase.analytics.connector;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.a.at;
import com.google.android.gms.measurement.a.l;
import com.google.firebase.FirebaseApp;
import com.google.firebase.a.d;

import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The subscriber that the caller hands in: it keeps the one handler that it is given. */
    private com.google.firebase.a.b<? super com.google.firebase.a_2> handler;

    /**
     * Keeps only the last handler passed in and ignores the type and executor, so the tests call
     * the handler on their own thread, with no executor involved.
     */
    private final d subscriber = new d() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> void a(Class<T> type, Executor executor, com.google.firebase.a.b<? super T> handler) {
            ConnectorTest.this.handler = (com.google.firebase.a.b<? super com.google.firebase.a_2>) handler;
        }
    };

    /** The connector and the measurement service are one per process; each test starts a new one. */
    @Before
    public void newProcess() throws Exception {
        // Nulls the static field b of b and instance of at. Without this, b.a would hand back the
        // connector from an earlier test, and the enabled flag would carry over from that test.
        for (Class<?> owner : new Class<?>[] {b.class, at.class}) {
            java.lang.reflect.Field only = owner.getDeclaredField(owner == b.class ? "b" : "instance");
            only.setAccessible(true);
            only.set(null, null);
        }
    }

    private static at measurement() {
        return at.a(null, new l(0L, 0L, true, null, new Bundle()));
    }

    @Test
    public void defaultAppStartsMeasurementWithItsSettingAndFollowsChanges() {
        a_2 connector = b.a(new FirebaseApp(true, false), context, subscriber);
        // The second app has a different setting, yet the same connector comes back and
        // measurement stays off, so only the first call's app counts.
        assertSame(connector, b.a(new FirebaseApp(true, true), context, subscriber));
        assertFalse(measurement().enabled);

        // Each event wraps an a_2 payload; true turns measurement on and false turns it off again,
        // with no new connector needed.
        handler.a(new com.google.firebase.a.a<>(new com.google.firebase.a_2(true)));
        assertTrue(measurement().enabled);
        handler.a(new com.google.firebase.a.a<>(new com.google.firebase.a_2(false)));
        assertFalse(measurement().enabled);
    }

    @Test
    public void otherAppSubscribesToNothing() {
        b.a(new FirebaseApp(false, false), context, subscriber);
        // Null here because JUnit builds a fresh ConnectorTest for each test, and this app's call
        // never reached the subscriber.
        assertNull(handler);
        assertTrue(measurement().enabled);
    }
}
