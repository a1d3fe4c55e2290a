/* Stand-in for the Pangle ads SDK's entry point (an ad service, not rebuilt here). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager sManager = new TTAdManager();

    /**
     * Only logs the app id, where Pangle starts the SDK here.
     */
    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init: appId=" + config.appId);
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
