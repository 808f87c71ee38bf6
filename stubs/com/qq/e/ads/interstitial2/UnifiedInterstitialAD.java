// Stand-in for the Tencent GDT (优量汇) ad SDK, which no registry serves: only the members the project calls.
// A shown interstitial plays through: opened, exposure, closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final Handler pHandler = new Handler(Looper.getMainLooper());
    private final String sPosId;
    private final UnifiedInterstitialADListener pListener;

    public UnifiedInterstitialAD(Activity activity, String sPosId, UnifiedInterstitialADListener listener) {
        this.sPosId = sPosId;
        this.pListener = listener;
    }

    public void loadAD() {
        pHandler.post(() -> {
            AdError adError = AdError.forId(sPosId);
            if (adError != null)
                pListener.onNoAD(adError);
            else
                pListener.onADReceive();
        });
    }

    public void show() {
        pHandler.post(() -> {
            pListener.onADOpened();
            pListener.onADExposure();
            pListener.onADClosed();
        });
    }

    public void close() {
    }

    public void destroy() {
    }
}
