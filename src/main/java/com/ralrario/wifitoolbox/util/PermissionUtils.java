/*
 * Checks whether the app holds WRITE_SECURE_SETTINGS, and asks the shared root shell to grant a
 * permission with a package manager command.
 */
package com.ralrario.wifitoolbox.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {
    private WifiSettings settings = new WifiSettings();

    public static boolean hasWriteSecureSettings(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_SECURE_SETTINGS")
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void grantPermission(String... permission) {
        // Only the first argument is used, so a call with no arguments throws
        // ArrayIndexOutOfBoundsException; nothing runs unless the root shell is open.
        WifiSettings.executeIfOpen("pm grant com.example.wifitoolbox " + permission[0], RootShell.getShell());
    }
}
