// Stand-in for AndroidX AppCompat's AlertDialog.Builder: builds the platform's AlertDialog from its params P.
package androidx.appcompat.app;

import android.content.Context;

public final class AlertDialog {
    public static final class Builder {
        public final Context context;
        public final AlertController.AlertParams P = new AlertController.AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the platform dialog, whereas AppCompat's create returns its own AlertDialog.
         */
        public android.app.AlertDialog create() {
            return new android.app.AlertDialog.Builder(context)
                    .setTitle(P.mTitle)
                    .setMessage(P.mMessage)
                    .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
                    .setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener)
                    .create();
        }
    }
}
