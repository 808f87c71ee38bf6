// Stand-in for the Pangle (穿山甲) ad SDK, which no registry serves: only the members the project calls.
// A shown reward video plays through: show, reward, video end, close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onSkippedVideo();
    }

    private RewardAdInteractionListener pListener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        pListener = listener;
    }

    /**
     * Ends at once; the SDK first plays a video.
     */
    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            pListener.onAdShow();
            pListener.onRewardVerify(true, 1, "reward", 0, "");
            pListener.onVideoComplete();
            pListener.onAdClose();
        });
    }
}
