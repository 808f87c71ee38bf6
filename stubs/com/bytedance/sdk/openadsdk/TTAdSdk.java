// Stand-in for the Pangle (穿山甲) ad SDK, which no registry serves: only the members the project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager pAdManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return pAdManager;
    }
}
