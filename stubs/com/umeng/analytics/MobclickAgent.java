// Stand-in for the Umeng analytics SDK's MobclickAgent: keeps the page collection mode, sends nothing.
package com.umeng.analytics;

public class MobclickAgent {
    /** The mode last set, null until then. */
    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum PageMode {
        /**
         * Only AUTO; the SDK also offers MANUAL.
         */
        AUTO
    }
}
