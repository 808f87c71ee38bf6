// Stand-in for the Pangle (穿山甲) ad SDK, which no registry serves: only the members the project calls.
// The splash view is a dark blue View; once it is given a listener it shows and ends after a 5-second countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {

    public static final long COUNTDOWN_MS = 5000L;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    private final View pView;

    TTSplashAd(Context context) {
        pView = new View(context);
        pView.setBackgroundColor(0xFF0D47A1);
    }

    public View getSplashView() {
        return pView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdShow(pView, 0));
        handler.postDelayed(listener::onAdTimeOver, COUNTDOWN_MS);
    }
}
