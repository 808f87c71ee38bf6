// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the project calls.
// A shown interstitial plays through: show, video start and end, close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {

    private final Handler pHandler = new Handler(Looper.getMainLooper());
    private final String sPlacementId;
    private ATInterstitialListener pListener;
    private boolean bIsReady = false;

    public ATInterstitial(Context context, String sPlacementId) {
        this.sPlacementId = sPlacementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.pListener = listener;
    }

    public void load() {
        pHandler.post(() -> {
            AdError adError = AdError.forId(sPlacementId);
            bIsReady = adError == null;
            if (bIsReady)
                pListener.onInterstitialAdLoaded();
            else
                pListener.onInterstitialAdLoadFail(adError);
        });
    }

    public boolean isAdReady() {
        return bIsReady;
    }

    /**
     * The activity is ignored and nothing is drawn; the TopOn SDK opens a full-screen ad, and its
     * close callback waits for the user.
     */
    public void show(Activity activity) {
        bIsReady = false;
        ATAdInfo atAdInfo = new ATAdInfo();
        pHandler.post(() -> {
            pListener.onInterstitialAdShow(atAdInfo);
            pListener.onInterstitialAdVideoStart(atAdInfo);
            pListener.onInterstitialAdVideoEnd(atAdInfo);
            pListener.onInterstitialAdClose(atAdInfo);
        });
    }
}
