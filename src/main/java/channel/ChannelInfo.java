/*
 * Reads the distribution channel through the analytics library's config, and tells from the
 * privacy-policy flag whether install status may be collected.
 */
package channel;

import android.content.Context;
import android.preference.PreferenceManager;

import com.umeng.analytics.AnalyticsConfig;

public final class ChannelInfo {
    /**
     * The distribution channel named in the manifest (UMENG_CHANNEL), null when there is none.
     */
    public static String getChannel(Context context) {
        return AnalyticsConfig.getChannel(context);
    }

    /**
     * True once the user has agreed to the privacy policy, i.e. the one-time policy flag is false.
     */
    public static boolean isInstallStatusCollectionEnabled(Context context) {
        // The flag defaults to true, so on a fresh install with nothing stored this returns false.
        return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_policy_dialog_for_once", true);
    }
}
