// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the project calls.
// A loaded banner holds an orange strip as wide as it may be and stays until the project removes it.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {

    private static final int BANNER_HEIGHT_DP = 50;

    private String sPlacementId = "";
    private ATBannerListener pListener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String sPlacementId) {
        this.sPlacementId = sPlacementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.pListener = listener;
    }

    /**
     * Only an empty id fails here, unlike the real SDK, which loads over the network.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError adError = AdError.forId(sPlacementId);
            if (adError != null) {
                pListener.onBannerFailed(adError);
                return;
            }
            View pAd = new View(getContext());
            pAd.setBackgroundColor(0xFFFB8C00);
            addView(pAd, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density)));
            pListener.onBannerLoaded();
            pListener.onBannerShow(new ATAdInfo());
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
