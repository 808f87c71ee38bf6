// Stand-in for the Tencent GDT (优量汇) ad SDK, which no registry serves: only the members the project calls.
// A shown reward video plays through: show, exposure, reward, video end, close.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final Handler pHandler = new Handler(Looper.getMainLooper());
    private final String sPosId;
    private final RewardVideoADListener pListener;
    private boolean bHasShown = false;

    public RewardVideoAD(Context context, String sPosId, RewardVideoADListener listener, boolean bVolumeOn) {
        this.sPosId = sPosId;
        this.pListener = listener;
    }

    public void loadAD() {
        pHandler.post(() -> {
            AdError adError = AdError.forId(sPosId);
            if (adError != null) {
                pListener.onError(adError);
                return;
            }
            pListener.onADLoad();
            pListener.onVideoCached();
        });
    }

    public void showAD() {
        bHasShown = true;
        pHandler.post(() -> {
            pListener.onADShow();
            pListener.onADExpose();
            pListener.onReward();
            pListener.onVideoComplete();
            pListener.onADClose();
        });
    }

    public boolean hasShown() {
        return bHasShown;
    }
}
