// Stand-in for the support library's ContextCompat colour look-up: the theme's colorPrimaryDark.
package android.support.v4.a;

import android.content.Context;
import android.content.res.TypedArray;

public class a_2 {

    public static int a(Context context) {
        TypedArray values = context.obtainStyledAttributes(new int[] {android.R.attr.colorPrimaryDark});
        int color = values.getColor(0, 0);
        values.recycle();
        return color;
    }
}
