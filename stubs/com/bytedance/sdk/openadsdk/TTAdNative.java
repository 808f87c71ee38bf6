// Stand-in for the Pangle (穿山甲) ad SDK, which no registry serves: only the members the project calls.
// Loads answer on the main thread: an empty code id fails through onError, any other id loads a blank ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class TTAdNative {

    private static final int ERROR_CODE_EMPTY_ID = 1;

    private final Context pContext;
    private final Handler pHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        pContext = context;
    }

    public interface ErrorListener {
        void onError(int i, String s);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> list);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoCached();
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private void load(AdSlot adSlot, ErrorListener listener, Runnable onLoad) {
        pHandler.post(() -> {
            if (adSlot.sCodeId == null || adSlot.sCodeId.trim().isEmpty())
                listener.onError(ERROR_CODE_EMPTY_ID, "code id is empty: '" + adSlot.sCodeId + "'");
            else
                onLoad.run();
        });
    }

    /**
     * iTimeout is ignored in this stub, so onTimeout never fires, unlike Pangle, which calls
     * onTimeout when no splash ad loads within that many milliseconds.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int iTimeout) {
        load(adSlot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(pContext)));
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        load(adSlot, listener, () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(pContext, adSlot))));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadInteractionExpressAd(adSlot, listener);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        load(adSlot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }
}
