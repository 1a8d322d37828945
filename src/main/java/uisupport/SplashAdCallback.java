/*
 * Receives the ad config JSON and keeps it only when Gson can parse it into an AdTotalBean,
 * storing the raw text, not the parsed bean, in default preferences.
 */
package uisupport;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.zalnotor.adlibrary.model.bean.AdTotalBean;
import com.zalnotor.sudoku.ui.SplashActivity;

import reactive.Observer;

/**
 * Receives the loaded ad config on the main thread. A body that parses as AdTotalBean is stored
 * under "ad_saved_entity", where the next launch's splash reads it; anything else, and a failed
 * load, leaves the stored config as it was.
 */
public final class SplashAdCallback implements Observer<String> {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String json) {
        AdTotalBean bean;
        try {
            // Malformed JSON throws here; it is only logged and the stored config stays.
            bean = new Gson().fromJson(json, AdTotalBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Gson returns null rather than throwing for empty input, so that case stores nothing.
        if (bean != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            // The raw json is kept so it can be parsed again on a later launch.
            editor.putString("ad_saved_entity", json);
            editor.apply();
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
