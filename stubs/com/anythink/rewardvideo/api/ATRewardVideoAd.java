// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the project calls.
// A shown reward video plays through: play start, reward, play end, close.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {

    private final Handler pHandler = new Handler(Looper.getMainLooper());
    private final String sPlacementId;
    private ATRewardVideoListener pListener;
    private boolean bIsReady = false;

    public ATRewardVideoAd(Context context, String sPlacementId) {
        this.sPlacementId = sPlacementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.pListener = listener;
    }

    public void load() {
        pHandler.post(() -> {
            AdError adError = AdError.forId(sPlacementId);
            bIsReady = adError == null;
            if (bIsReady)
                pListener.onRewardedVideoAdLoaded();
            else
                pListener.onRewardedVideoAdFailed(adError);
        });
    }

    public boolean isAdReady() {
        return bIsReady;
    }

    /**
     * The activity is ignored and nothing is drawn; the TopOn SDK plays a full-screen video, and
     * its close callback waits for the user.
     */
    public void show(Activity activity) {
        bIsReady = false;
        ATAdInfo atAdInfo = new ATAdInfo();
        pHandler.post(() -> {
            pListener.onRewardedVideoAdPlayStart(atAdInfo);
            pListener.onReward(atAdInfo);
            pListener.onRewardedVideoAdPlayEnd(atAdInfo);
            pListener.onRewardedVideoAdClosed(atAdInfo);
        });
    }
}
