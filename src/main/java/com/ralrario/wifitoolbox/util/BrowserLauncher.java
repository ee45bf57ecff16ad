/*
 * Hands a URL string to whichever installed app handles a view intent.
 */
package com.ralrario.wifitoolbox.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens URL in a default Browser
 */
public final class BrowserLauncher {
    public static void openUrl(Context context, String url) {
        Uri webpage = Uri.parse(url);
        // Throws ActivityNotFoundException when no installed app can view the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, webpage));
    }
}
