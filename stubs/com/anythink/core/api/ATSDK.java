// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the project calls.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    public static void init(Context context, String sAppId, String sAppKey) {
    }
}
