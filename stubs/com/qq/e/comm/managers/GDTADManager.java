// Stand-in for the Tencent GDT (优量汇) ad SDK, which no registry serves: only the members the project calls.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager pInst = new GDTADManager();

    public static GDTADManager getInstance() {
        return pInst;
    }

    public boolean initWith(Context context, String sAppId) {
        return true;
    }
}
