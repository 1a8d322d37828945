// Stand-in for AndroidX AppCompat's AlertDialog.Builder (minified a_4 params, a() creates): builds the
// platform's AlertDialog from the params.
package androidx.appcompat.app;

import android.content.Context;

public final class AlertDialog {
    public static final class Builder {
        public final Context context;
        public final AlertController.AlertParams a_4 = new AlertController.AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        public android.app.AlertDialog a() {
            return new android.app.AlertDialog.Builder(context)
                    .setTitle(a_4.d)
                    .setMessage(a_4.f)
                    .setPositiveButton(a_4.g, a_4.h)
                    .setNegativeButton(a_4.i, a_4.j)
                    .create();
        }
    }
}
