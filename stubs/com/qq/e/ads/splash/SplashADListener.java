// Stand-in for the Tencent GDT (优量汇) ad SDK, which no registry serves: only the members the project calls.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();
    void onNoAD(AdError adError);
    void onADPresent();
    void onADClicked();
    void onADTick(long lMillisUntilFinished);
    void onADExposure();
    void onADLoaded(long lExpireTimestamp);
}
