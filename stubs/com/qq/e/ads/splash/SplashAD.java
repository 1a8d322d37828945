// Stand-in for the GDT ad SDK's SplashAD: no network, so every fetch reports no ad.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * A splash ad. No ad content can be had here, so fetchAndShowIn reports onNoAD on the main looper
 * and leaves the container empty.
 */
public class SplashAD {
    public final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        // Always fails with a fixed code; fetchDelay, the activity and posId are ignored.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad")));
    }
}
