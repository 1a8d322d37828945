/*
 * Fetches remote ad config text. load wraps a fetch in an observable, and get does the work: it
 * reads the base address from the default preferences, requests base plus path and returns the
 * whole body as text. Nothing is cached, so each subscription makes its own request on the thread
 * that subscribes.
 */
package adconfig;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import base.BaseApplication;
import reactive.ConfigObservable;
import reactive.Observer;

/**
 * Loads ad config files over HTTP. The base address is the setting "ad_config_base_url" in the
 * default preferences; while it is empty every load fails.
 */
public class AdConfigSource {

    /**
     * Each subscription GETs base address + path and emits the response body, or the error.
     */
    public ConfigObservable<String> load(final String path) {
        return new ConfigObservable<String>() {
            @Override
            public void subscribe(Observer<? super String> observer) {
                // onNext is called outside the try, so an exception thrown by the observer is not
                // reported back through onError.
                String body;
                try {
                    body = get(path);
                } catch (Exception e) {
                    observer.onError(e);
                    // Returning here means an observer never sees onNext after onError.
                    return;
                }
                observer.onNext(body);
            }
        };
    }

    static String get(String path) throws IOException {
        Context context = BaseApplication.instance;
        // The path is appended with no separator, so a base ending in a slash pairs with a path
        // that has none.
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context).getString("ad_config_base_url", "");
        if (baseUrl.isEmpty()) {
            throw new IOException("ad_config_base_url is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            // For an error status HttpURLConnection throws here, and the exception reaches the
            // subscriber's onError.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoding only after all bytes are collected keeps multi-byte characters that were
            // split across reads intact.
            return out.toString("UTF-8");
        } finally {
            // Runs on success and on failure, so the connection is released either way.
            connection.disconnect();
        }
    }
}
