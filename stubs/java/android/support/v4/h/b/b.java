// Stand-in for the support library's interpolator for the splash icon: a framework interpolator.
package android.support.v4.h.b;

import android.view.animation.AccelerateDecelerateInterpolator;

public class b extends AccelerateDecelerateInterpolator {
}
