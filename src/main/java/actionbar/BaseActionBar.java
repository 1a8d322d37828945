/*
 * Shared base for the action bars, with an empty destroy hook subclasses may override and a static
 * lookup of the rating prompt's preferences.
 */
package actionbar;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the action bars. It also hands out the preferences file in which the rating prompt keeps its
 * install date and launch count.
 */
public abstract class BaseActionBar {
    public void onDestroy() {
    }

    public static SharedPreferences getRatePreferences(Context context) {
        // Private mode keeps the file to this app, and the same file name gives the same stored
        // values on every call.
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }
}
