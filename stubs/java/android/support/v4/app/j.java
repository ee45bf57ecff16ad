// Stand-in for the support library's fragment host (FragmentHostCallback): starts activities for
// the fragments of its activity.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class j {
    private final Activity activity;

    j(Activity activity) {
        this.activity = activity;
    }

    public void a(f fragment, Intent intent, int requestCode) {
        activity.startActivityFromFragment(fragment, intent, requestCode);
    }
}
