// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the project calls.
// A splash ad loads and shows a dark orange View in the container it is given, then is dismissed after a 5-second countdown.
package com.anythink.splashad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {

    public static final long COUNTDOWN_MS = 5000L;

    /**
     * Only an empty id fails here, unlike the network-loaded real SDK.
     */
    public ATSplashAd(Activity activity, ViewGroup container, String sPlacementId, ATSplashAdListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            AdError adError = AdError.forId(sPlacementId);
            if (adError != null) {
                listener.onNoAdError(adError);
                return;
            }
            ATAdInfo atAdInfo = new ATAdInfo();
            listener.onAdLoaded();
            View pAd = new View(activity);
            pAd.setBackgroundColor(0xFFE65100);
            container.addView(pAd);
            listener.onAdShow(atAdInfo);
            handler.postDelayed(() -> listener.onAdDismiss(atAdInfo), COUNTDOWN_MS);
        });
    }
}
