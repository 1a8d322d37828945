/*
 * Starts app-wide SDKs. Analytics is always pre-initialised, but full analytics setup, the ad SDK
 * start, its channel code and its personalisation state happen only once
 * show_policy_dialog_for_once is false. getChannelCode turns the analytics channel name into the
 * ad SDK's numeric channel.
 */
package com.zalnotor.sudoku.ui;

import app.sudoku.listeners.QuietAdStartListener;

import channel.ChannelInfo;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import base.BaseApplication;

public class MyApplication extends BaseApplication {
    /**
     * Each known channel name maps to a fixed code, and any other name gives 999. Null also gives
     * 999, because equals is called on the literal.
     */
    public static int getChannelCode(Context context) {
        String channel = AnalyticsConfig.getChannel(context);
        if ("oppo".equals(channel)) {
            return 6;
        } else if ("vivo".equals(channel)) {
            return 7;
        } else if ("huawei".equals(channel)) {
            return 8;
        } else if ("tencent".equals(channel)) {
            return 9;
        } else if ("xiaomi".equals(channel)) {
            return 10;
        } else if ("baidu".equals(channel)) {
            return 12;
        } else if ("meizu".equals(channel)) {
            return 13;
        } else {
            return 999;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The install-status collection setting is applied only for this one channel, using
        // ChannelInfo's value.
        if ("oppo".equals(ChannelInfo.getChannel(this))) {
            GlobalSetting.setEnableCollectAppInstallStatus(ChannelInfo.isInstallStatusCollectionEnabled(this));
        }
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ""
        );

        boolean showPolicyDialog;
        showPolicyDialog = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_policy_dialog_for_once", true);
        if (!showPolicyDialog) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, ""
            );
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");
            GDTAdSdk.start(new QuietAdStartListener());
            GlobalSetting.setChannel(getChannelCode(this));
            // The mapping is inverted: PersonalizedState true, its default, sets 0, and false sets
            // 1. PersonalActivity's switch shows the same preference.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PersonalizedState", true)) {
                GlobalSetting.setPersonalizedState(0);
            } else {
                GlobalSetting.setPersonalizedState(1);
            }
        }
    }
}
