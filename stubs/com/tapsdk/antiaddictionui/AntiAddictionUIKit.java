// Stand-in for the TapSDK anti-addiction kit's AntiAddictionUIKit: no sign-in service; every player may enter.
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tapsdk.antiaddiction.Config;

import java.util.HashMap;

/**
 * startup keeps the user identifier and answers 500 (the player may enter) through the callback
 * on the main looper. enterGame and leaveGame switch inGame; exit also forgets the user.
 */
public class AntiAddictionUIKit {
    public static Config config;
    public static AntiAddictionUICallback callback;
    public static String userIdentifier;
    public static boolean inGame;

    public static void init(Activity activity, Config config, AntiAddictionUICallback callback) {
        AntiAddictionUIKit.config = config;
        AntiAddictionUIKit.callback = callback;
    }

    public static void startup(Activity activity, String userIdentifier, boolean useTapLogin) {
        AntiAddictionUIKit.userIdentifier = userIdentifier;
        final AntiAddictionUICallback target = callback;
        // useTapLogin and the stored config are ignored; no identity check or limit dialog is
        // shown.
        new Handler(Looper.getMainLooper()).post(() -> target.onCallback(500, new HashMap<>()));
    }

    public static void enterGame() {
        inGame = true;
    }

    public static void leaveGame() {
        inGame = false;
    }

    public static void exit() {
        inGame = false;
        userIdentifier = null;
    }
}
