/* Stand-in for the Pangle ads SDK's manager. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Empty, where Pangle's version asks for runtime permissions.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
