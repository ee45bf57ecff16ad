// Stand-in for the support library's FragmentTransaction, over android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class p {
    private final FragmentTransaction transaction;

    p(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces the fragment in the activity's container, android.R.id.custom. */
    public p a(f fragment) {
        transaction.replace(android.R.id.custom, fragment);
        return this;
    }

    public p a() {
        transaction.addToBackStack(null);
        return this;
    }

    public void c() {
        transaction.commit();
    }
}
