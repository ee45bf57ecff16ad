/*
 * Runs the splash through Start.launch. With root it starts MainActivity; when su-denied exists
 * under DEVICE it starts nothing and shows a toast.
 */
package com.ralrario.wifitoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SplashScreenTest extends AppTestBase {

    @Test
    public void withRootStartsMainActivity() throws Exception {
        Intent next = Start.launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withRootRefusedToastsAndFinishes() throws Exception {
        // The presence of this file makes the root request fail for this test.
        Files.createFile(DEVICE.resolve("su-denied"));
        assertNull(Start.launch());
        assertEquals("Root not granted!", ShadowToast.getTextOfLatestToast());
    }
}
