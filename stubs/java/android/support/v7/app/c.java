// Stand-in for the support library's activity base (AppCompatActivity). It hands on to
// android.app.Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.k;

public class c extends Activity {

    public k d() {
        return new k(getFragmentManager());
    }

    /** Up navigation; false lets the framework handle it. */
    public boolean e() {
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return e() || super.onNavigateUp();
    }

    public e f() {
        return new e(this);
    }
}
