// Stand-in for the support library's AppCompatSpinner, over android.widget.Spinner.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatSpinner extends android.widget.Spinner {

    public AppCompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
