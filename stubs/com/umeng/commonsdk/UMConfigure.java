// Stand-in for the Umeng common SDK's UMConfigure: records pre-initialisation and initialisation, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * preInited and inited turn true when preInit and init have run; the other fields keep what they
 * were given.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean preInited;
    public static boolean inited;
    public static String appKey;
    public static String channel;
    public static int deviceType;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        preInited = true;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        // pushSecret is not kept.
        UMConfigure.deviceType = deviceType;
        inited = true;
    }
}
