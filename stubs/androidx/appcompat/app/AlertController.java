// Stand-in for AndroidX AppCompat's AlertController, for its AlertParams.
package androidx.appcompat.app;

import android.content.DialogInterface;

public final class AlertController {
    public static final class AlertParams {
        public CharSequence mTitle, mMessage, mPositiveButtonText, mNegativeButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener, mNegativeButtonListener;
    }
}
