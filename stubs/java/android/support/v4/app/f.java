// Stand-in for the support library's Fragment, over android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f extends Fragment {

    /** The host while the fragment is attached, null otherwise. */
    public j C;

    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void c(Bundle savedInstanceState) {
    }

    public final Activity j() {
        return getActivity();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach builds a fresh host from the framework activity; in the support library the
        // fragment manager assigns the shared host instead.
        C = new j(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        C = null;
    }
}
