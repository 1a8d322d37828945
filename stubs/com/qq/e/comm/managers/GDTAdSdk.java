// Stand-in for the GDT ad SDK's GDTAdSdk: no network; start reports on the main looper.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the ad SDK. initWithoutStart keeps the app id; start then reports success, or
 * failure when initWithoutStart has not run.
 */
public class GDTAdSdk {
    public static String appId;

    /**
     * The context is ignored.
     */
    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(final OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null) {
                listener.onStartFailed(new IllegalStateException("initWithoutStart was not called"));
            } else {
                listener.onStartSuccess();
            }
        });
    }

    public interface OnStartListener {
        void onStartFailed(Exception e);

        void onStartSuccess();
    }
}
