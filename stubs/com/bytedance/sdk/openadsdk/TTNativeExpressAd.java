// Stand-in for the Pangle (穿山甲) ad SDK, which no registry serves: only the members the project calls.
// An express ad renders as a blue View of the size its slot asks for (in dp); shown as an interstitial it plays
// through and is dismissed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Handler pHandler = new Handler(Looper.getMainLooper());
    private final View pView;
    private final AdSlot pSlot;
    private ExpressAdInteractionListener pListener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        View pAd = new View(context);
        pAd.setBackgroundColor(0xFF1E88E5);
        float fDensity = context.getResources().getDisplayMetrics().density;
        FrameLayout pFrame = new FrameLayout(context);
        pFrame.addView(pAd, new FrameLayout.LayoutParams((int) (adSlot.fWidth * fDensity), (int) (adSlot.fHeight * fDensity)));
        pView = pFrame;
        pSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        pListener = listener;
    }

    public void setSlideIntervalTime(int iTime) {
    }

    public void render() {
        pHandler.post(() -> pListener.onRenderSuccess(pView, pSlot.fWidth, pSlot.fHeight));
    }

    /**
     * Dismisses right after showing; the SDK waits for the user to close it.
     */
    public void showInteractionExpressAd(Activity activity) {
        pHandler.post(() -> {
            pListener.onAdShow(pView, 0);
            if (pListener instanceof AdInteractionListener)
                ((AdInteractionListener) pListener).onAdDismiss();
        });
    }
}
