// Stand-in for the support library's AlertDialog and its builder, over
// android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Wraps the framework dialog builder; unlike the support library's builder, its setters and show
 * return nothing.
 */
public class b {

    public static class a_2 {
        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public void a(String title) {
            builder.setTitle(title);
        }

        public void b(String message) {
            builder.setMessage(message);
        }

        public void a(View view) {
            builder.setView(view);
        }

        public void a(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
        }

        public void b(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
        }

        public void b() {
            builder.show();
        }
    }
}
