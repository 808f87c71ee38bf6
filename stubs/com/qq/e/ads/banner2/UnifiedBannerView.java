// Stand-in for the Tencent GDT (优量汇) ad SDK, which no registry serves: only the members the project calls.
// A loaded banner holds a green strip as wide as it may be and stays until the project removes it.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private static final int BANNER_HEIGHT_DP = 50;

    private final String sPosId;
    private final UnifiedBannerADListener pListener;

    public UnifiedBannerView(Activity activity, String sPosId, UnifiedBannerADListener listener) {
        super(activity);
        this.sPosId = sPosId;
        this.pListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError adError = AdError.forId(sPosId);
            if (adError != null) {
                pListener.onNoAD(adError);
                return;
            }
            View pAd = new View(getContext());
            pAd.setBackgroundColor(0xFF43A047);
            addView(pAd, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density)));
            pListener.onADReceive();
            pListener.onADExposure();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
