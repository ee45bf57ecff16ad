// Stand-in for the support library's bar delegate (AppCompatDelegate): sets and returns the
// framework action bar of its activity.
package android.support.v7.app;

import android.app.Activity;
import android.widget.Toolbar;

public class e {
    private final Activity activity;

    e(Activity activity) {
        this.activity = activity;
    }

    public void a(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    public a a() {
        return new a(activity.getActionBar());
    }
}
