// Stand-in for the GDT ad SDK's UnifiedInterstitialAD: no network; a load always succeeds, showing shows nothing.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.LiteAbstractAD;

/**
 * A full-screen interstitial. loadFullScreenAD makes it valid; showFullScreenAD shows no content
 * but reports open, exposure and close on the main looper. destroy drops callbacks not yet
 * delivered.
 */
public class UnifiedInterstitialAD extends LiteAbstractAD {
    public final UnifiedInterstitialADListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean loaded;
    public boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        // The activity and posId are ignored, so any position id loads.
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        loaded = true;
        shown = false;
        handler.post(listener::onADReceive);
    }

    @Override
    public boolean isValid() {
        return loaded && !shown;
    }

    @Override
    public void showFullScreenAD(Activity activity) {
        shown = true;
        handler.post(() -> {
            // All three arrive in one post, so the ad closes before any user action.
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    public void destroy() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }
}
