// Stand-in for AndroidX AppCompat's AlertController, for its AlertParams under their minified names.
package androidx.appcompat.app;

import android.content.DialogInterface;

public final class AlertController {
    public static final class AlertParams {
        /** d: title; f: message; g, h: positive button text and listener; i, j: negative button text and listener. */
        public CharSequence d, f, g, i;
        public DialogInterface.OnClickListener h, j;
    }
}
