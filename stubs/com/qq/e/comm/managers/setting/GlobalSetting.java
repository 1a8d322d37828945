// Stand-in for the GDT ad SDK's GlobalSetting: keeps the values it is given.
package com.qq.e.comm.managers.setting;

/**
 * SDK-wide settings. Each field is null until its setter has run.
 */
public class GlobalSetting {
    public static Boolean enableCollectAppInstallStatus;
    public static Integer channel;
    public static Integer personalizedState;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
