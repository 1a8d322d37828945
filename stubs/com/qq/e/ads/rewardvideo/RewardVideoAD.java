// Stand-in for the GDT ad SDK's RewardVideoAD: no network; a load always succeeds, showing plays nothing.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A reward video. loadAD makes it valid; showAD shows no content but reports the whole run (show,
 * exposure, reward, completion, close) on the main looper. A shown video stays invalid until the
 * next load.
 */
public class RewardVideoAD {
    public final RewardVideoADListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean loaded;
    public boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        // The context and posId are ignored, so any id loads.
        this.listener = listener;
    }

    public void loadAD() {
        loaded = true;
        shown = false;
        handler.post(listener::onADLoad);
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            // Always an empty map here.
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
