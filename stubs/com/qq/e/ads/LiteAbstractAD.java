// Stand-in for the GDT ad SDK's LiteAbstractAD: the base of full-screen ads.
package com.qq.e.ads;

import android.app.Activity;

public abstract class LiteAbstractAD {
    public abstract boolean isValid();

    public abstract void showFullScreenAD(Activity activity);
}
