// Stand-in for the TapSDK anti-addiction kit's AntiAddictionUICallback: result codes of the kit.
package com.tapsdk.antiaddictionui;

import java.util.Map;

public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> extras);
}
