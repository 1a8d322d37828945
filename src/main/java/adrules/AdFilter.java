/*
 * Decides whether an ad config applies to this app's channel and version code.
 */
package adrules;

import com.zalnotor.adlibrary.model.bean.AdTotalBean;

import java.util.List;

public final class AdFilter {
    /**
     * A config applies when its channel list is empty (every channel) or names this channel, and
     * its version code is 0 (every version) or equals this app's version code.
     */
    public static boolean matches(AdTotalBean bean, String channel, int versionCode) {
        List<String> channels = bean.getChannels();
        // For channels [a, b] and channel b this is true; for [a] and channel b it is false
        // whatever the version.
        boolean channelMatches = channels.isEmpty() || channels.contains(channel);
        // A bean version of 12 matches only app version 12, while 0 matches any.
        boolean versionMatches = bean.getVersionCode() == 0 || bean.getVersionCode() == versionCode;
        return channelMatches && versionMatches;
    }
}
