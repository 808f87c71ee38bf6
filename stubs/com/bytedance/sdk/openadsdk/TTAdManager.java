// Stand-in for the Pangle (穿山甲) ad SDK, which no registry serves: only the members the project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
