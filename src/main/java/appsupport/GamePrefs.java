/*
 * Reads and writes boolean flags in the default SharedPreferences, returning the caller's default
 * for a missing key.
 */
package appsupport;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Boolean flags in the default shared preferences.
 */
public final class GamePrefs {
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply changes the in-memory values at once and writes them to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
