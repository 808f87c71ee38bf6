// Stand-in for the Tencent GDT (优量汇) ad SDK, which no registry serves: only the members the project calls.
// A splash ad shows a dark green View in the container it is given and is dismissed after a 5-second countdown.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    public static final long COUNTDOWN_MS = 5000L;

    private final Handler pHandler = new Handler(Looper.getMainLooper());
    private final String sPosId;
    private final SplashADListener pListener;

    /**
     * iFetchDelay is ignored here; the SDK stops fetching after it.
     */
    public SplashAD(Activity activity, String sPosId, SplashADListener listener, int iFetchDelay) {
        this.sPosId = sPosId;
        this.pListener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        pHandler.post(() -> {
            AdError adError = AdError.forId(sPosId);
            if (adError != null) {
                pListener.onNoAD(adError);
                return;
            }
            pListener.onADLoaded(SystemClock.elapsedRealtime() + COUNTDOWN_MS);
            View pAd = new View(container.getContext());
            pAd.setBackgroundColor(0xFF1B5E20);
            container.addView(pAd);
            pListener.onADPresent();
            pListener.onADExposure();
            pHandler.postDelayed(pListener::onADDismissed, COUNTDOWN_MS);
        });
    }
}
