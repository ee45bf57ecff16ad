// Stand-in for the support library's FragmentManager, over android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class k {
    private final FragmentManager manager;

    public k(FragmentManager manager) {
        this.manager = manager;
    }

    public p a() {
        return new p(manager.beginTransaction());
    }

    public void b() {
        manager.popBackStack();
    }

    public int d() {
        return manager.getBackStackEntryCount();
    }

    public void a(a_2 listener) {
        manager.addOnBackStackChangedListener(listener::a);
    }

    /** Called on each change of the back stack. */
    public interface a_2 {
        void a();
    }
}
