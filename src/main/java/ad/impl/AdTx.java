/*
 * Adapts one ad SDK, the com.qq.e classes, to IAdBase, covering banner, rewarded video,
 * interstitial and splash ads shown in pActivity. Each show or preload call reads the ad unit id
 * from index 1 of its info array. SDK listener callbacks report back to AdManager: onNoAd when a
 * load fails, and onResetAdMix when an ad is closed or hidden. Video results also go to the JS
 * side through JSBridgeCall. Video and interstitial each keep one ad object plus a loaded flag and
 * a show-on-load flag, so a show request that arrives during a load is served by the load callback
 * instead of starting a second load; after either one closes, a new one is preloaded with the same
 * unit id.
 */
package ad.impl;

import ad.AdManager;
import ad.IAdBase;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import demo.JSBridgeCall;
import demo.SplashActivity;

// 腾讯广告
public class AdTx extends IAdBase
{
    /**
     * App id passed to the SDK once at application start; the unit ids for each ad format come
     * from the callers' info arrays.
     */
    private static String APP_ID = "1111180905";

    /**
     * Single banner view. While it is non-null, showBanner only makes it visible again; null makes
     * the next showBanner build and load a new one.
     */
    private UnifiedBannerView pBannerView = null;

    private RewardVideoAD pRewardVideo = null;
    /**
     * Written on every loadVideoAd call, even one that returns early, so a show request made while
     * a load is pending makes onADLoad show the ad.
     */
    private boolean bVideoShowOnLoad = false;
    /**
     * Set between onADLoad and the next show; showVideo uses the cached ad only while this is
     * true.
     */
    private boolean bVideoIsLoad = false;
    /**
     * Set by onReward and read at completion and close to choose between the success and failure
     * notifications.
     */
    private boolean bHaveVideoReward = false;

    /**
     * While non-null, loadInterstitialAd starts no new load; it is cleared only in onADClosed and
     * onNoAD.
     */
    private UnifiedInterstitialAD pInsertAd = null;
    private boolean bInsertAdIsLoad = false;
    private boolean bInsertAdShowOnLoad = false;

    /**
     * The container is created once and reused; a new SplashAD is built on every showOpenAd call.
     */
    private SplashAD pOpenAd = null;
    private FrameLayout pSplashAdContainer = null;

    @Override
    public void onApplicationOnCreate()
    {
        log("onApplicationOnCreate");
        // Uses the application context, not an activity, together with APP_ID.
        GDTADManager.getInstance().initWith(pApplication.getApplicationContext(), APP_ID);
    }

    /**
     * Both activity hooks do nothing here; all SDK setup happens in onApplicationOnCreate.
     */
    @Override
    public void onActivityOnCreate()
    {

    }

    @Override
    public void onSplashActivityOnCreate(SplashActivity activity)
    {

    }

//--------------------------------------------------------------------banner----------------------------------------------------------------//

    @Override
    public void showBanner(String[] info)
    {
        // The unit id matters only when a new banner has to be created; reusing an existing view
        // ignores it.
        final String sAdId = getStr(info,1);
        log("showBanner enter sAdId:"+sAdId+" pBannerView:"+pBannerView);
        if (pBannerView != null)
            pBannerView.setVisibility(View.VISIBLE);
        else
        {
            log("showBanner new UnifiedBannerView loadAd");
            pBannerView = new UnifiedBannerView(pActivity, sAdId, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    error("UnifiedBannerADListener onNoAD ErrorCode:"+adError.getErrorCode()+" ErrorMsg:"+adError.getErrorMsg());
                    // Drops the reference so the next showBanner builds and loads a new banner.
                    pBannerView = null;
                    AdManager.getInstance().onNoAd(AD_TYPE_BANNER, AD_TX);
                }

                @Override
                public void onADReceive() {
                    log("UnifiedBannerADListener onADReceive");
                }

                @Override
                public void onADExposure() {
                    log("UnifiedBannerADListener onADExposure");
                }

                @Override
                public void onADClosed() {
                    log("UnifiedBannerADListener onADClosed");
                }

                @Override
                public void onADClicked() {
                    log("UnifiedBannerADListener onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                    log("UnifiedBannerADListener onADLeftApplication");
                }

                @Override
                public void onADOpenOverlay() {
                    log("UnifiedBannerADListener onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay() {
                    log("UnifiedBannerADListener onADCloseOverlay");
                }
            });
            // Wrap-content size, pinned bottom-centre, layered over the activity's existing
            // content by addContentView.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
            pActivity.addContentView(pBannerView,layoutParams);
            pBannerView.loadAD();
        }
    }

    @Override
    public void hideBanner(String[] info)
    {
        // Detaches, destroys and nulls the view, so a later showBanner loads a new banner instead
        // of only unhiding this one.
        if (pBannerView != null)
        {
            ((ViewGroup)pBannerView.getParent()).removeView(pBannerView);
            pBannerView.destroy();
            pBannerView = null;
        }
        // Called even when no banner existed.
        AdManager.getInstance().onResetAdMix(AD_TYPE_BANNER);
    }

//--------------------------------------------------------------------video----------------------------------------------------------------//

    @Override
    public void preLoadVideo(String[] info)
    {
        final String sAdId = getStr(info,1);
        log("preLoadVideo sAdId:"+sAdId);
        // A preload never shows anything; it only prepares the ad that showVideo will use.
        loadVideoAd(sAdId, false);
    }

    public void loadVideoAd(final String sAdId, boolean bShowOnLoad)
    {
        log("loadVideoAd sAdId:"+sAdId+" bShowOnLoad:"+bShowOnLoad);
        // Example: preLoadVideo sets this to false, then showVideo runs before onADLoad and sets
        // it to true before returning early, so the pending ad shows as soon as it loads.
        bVideoShowOnLoad = bShowOnLoad;
        // Any existing ad that has not been shown yet, whether loading or loaded, is kept; an ad
        // that has been shown is replaced.
        if (pRewardVideo != null && pRewardVideo.hasShown() == false)
            return;

        log("loadVideoAd new RewardVideoAD");
        pRewardVideo = new RewardVideoAD(pActivity, sAdId, new RewardVideoADListener() {
        @Override
        public void onADLoad()
        {
            bVideoIsLoad = true;
            log("loadVideoAd RewardVideoADListener onADLoad");
            // Shows at once on request and clears both flags, so showVideo cannot show this same
            // ad a second time.
            if (bVideoShowOnLoad)
            {
                pRewardVideo.showAD();
                bVideoShowOnLoad = false;
                bVideoIsLoad = false;
            }
        }
        @Override
        public void onVideoCached()
        {
            log("loadVideoAd RewardVideoADListener onVideoCached");
        }
        @Override
        public void onADShow()
        {
            JSBridgeCall.notifyAdShow();
            log("loadVideoAd RewardVideoADListener onADShow");

        }
        @Override
        public void onADExpose() {
            log("loadVideoAd RewardVideoADListener onADExpose");
        }
        @Override
        public void onReward() {
            bHaveVideoReward = true;
            log("loadVideoAd RewardVideoADListener onReward");
        }

        @Override
        public void onADClick()
        {
            log("loadVideoAd RewardVideoADListener onADClick");
        }

        @Override
        public void onVideoComplete()
        {
            // Passes the reward flag as it stands when playback finishes.
            JSBridgeCall.notifyAdComplete(bHaveVideoReward);
            log("loadVideoAd RewardVideoADListener onVideoComplete");
        }
        @Override
        public void onADClose()
        {
            // Releases the video slot in AdManager before notifying the JS side and reloading.
            AdManager.getInstance().onResetAdMix(AD_TYPE_VIDEO);
            log("loadVideoAd RewardVideoADListener onADClose");
            // Success is reported only if onReward fired for this video; otherwise the JS side
            // gets "closevideo".
            if (bHaveVideoReward)
                JSBridgeCall.notifyAdSuccess();
            else
                JSBridgeCall.notifyAdFail("closevideo");
            // the reward only counts for the video just closed
            bHaveVideoReward = false;
            // pRewardVideo must be nulled first, or the reload below would hit the early return in
            // loadVideoAd; the reload preloads with the same unit id and does not show.
            pRewardVideo = null;
            bVideoIsLoad = false;
            loadVideoAd(sAdId, false);
        }
        @Override
        public void onError(AdError adError)
        {
            // Notifies the JS side, drops the ad so a later load starts fresh, then tells
            // AdManager that no ad was available.
            JSBridgeCall.notifyAdFail("onError");
            error("loadVideoAd RewardVideoADListener onError ErrorCode:"+adError.getErrorCode()+" ErrorMsg:"+adError.getErrorMsg());
            bVideoIsLoad = false;
            pRewardVideo = null;
            AdManager.getInstance().onNoAd(AD_TYPE_VIDEO, AD_TX);
        }
        }, true);
        pRewardVideo.loadAD();
    }

    @Override
    public void hideVideo(String[] info)
    {

    }

    @Override
    public void showVideo(String[] info)
    {
        final String sAdId = getStr(info,1);
        log("showVideo enter sAdId:"+sAdId+" pRewardVideo:"+pRewardVideo);

        // Cached path: onADLoad has fired and no show has used the ad yet. Otherwise a load with
        // show-on-load is started, or, if an unshown ad is still loading, only that flag is set.
        if (bVideoIsLoad && pRewardVideo != null)
        {
            log("showVideo with cache");
            pRewardVideo.showAD();
            bVideoIsLoad = false;
        }
        else
            loadVideoAd(sAdId,true);
    }

//--------------------------------------------------------------------插屏----------------------------------------------------------------//

    @Override
    public void preLoadInterstitialAd(String[] info)
    {
        final String sAdId = getStr(info,1);
        log("preLoadInterstitialAd sAdId:"+sAdId);
        // Preload only; the ad is shown later by showInterstitialAd.
        loadInterstitialAd(sAdId,false);
    }

    private void loadInterstitialAd(final String sAdId, boolean bShowOnLoad)
    {
        log("loadInterstitialAd sAdId:"+sAdId+" bShowOnLoad:"+bShowOnLoad);
        // Written before the early return, as for video, so a show request made during a pending
        // load is honoured in onADReceive.
        this.bInsertAdShowOnLoad = bShowOnLoad;
        if (pInsertAd != null)
            return;

        log("loadInterstitialAd new UnifiedInterstitialAD");
        pInsertAd = new UnifiedInterstitialAD(pActivity, sAdId, new UnifiedInterstitialADListener() {
            @Override
            public void onADOpened() {
                log("loadInterstitialAd onADOpened");
            }

            @Override
            public void onADExposure() {
                log("loadInterstitialAd onADExposure");
            }

            @Override
            public void onADClicked() {
                log("loadInterstitialAd onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                log("loadInterstitialAd onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                log("loadInterstitialAd onADClosed");
                // Flags are cleared first so a leftover show request does not show the replacement
                // ad.
                bInsertAdShowOnLoad = false;
                bInsertAdIsLoad = false;
                // The ad is closed, destroyed and nulled before the reload, because
                // loadInterstitialAd returns early while pInsertAd is non-null.
                if (pInsertAd != null)
                {
                    pInsertAd.close();
                    pInsertAd.destroy();
                    pInsertAd = null;
                    loadInterstitialAd(sAdId,false);
                }
                // Called even if pInsertAd was already null.
                AdManager.getInstance().onResetAdMix(AD_TYPE_INSERT);
            }

            @Override
            public void onADReceive() {
                log("loadInterstitialAd onADReceive");
                bInsertAdIsLoad = true;
                // A pending show request is served here; bInsertAdIsLoad is cleared because this
                // ad is now in use.
                if (bInsertAdShowOnLoad)
                {
                    pInsertAd.show();
                    bInsertAdShowOnLoad = false;
                    bInsertAdIsLoad = false;
                }
            }

            @Override
            public void onVideoCached() {
                log("loadInterstitialAd onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                error("loadInterstitialAd onNoAD ErrorCode:"+adError.getErrorCode()+" ErrorMsg:"+adError.getErrorMsg());
                // Tears the ad down so the next preload or show starts a new load; unlike
                // onADClosed, no reload is triggered here.
                if (pInsertAd != null)
                {
                    pInsertAd.close();
                    pInsertAd.destroy();
                    pInsertAd = null;
                }
                bInsertAdShowOnLoad = false;
                bInsertAdIsLoad = false;
                AdManager.getInstance().onNoAd(AD_TYPE_INSERT, AD_TX);
            }
        });
        pInsertAd.loadAD();
    }

    @Override
    public void showInterstitialAd(String[] info)
    {
        final String sAdId = getStr(info,1);
        log("showInterstitialAd sAdId:"+sAdId+" pInsertAd:"+pInsertAd+" bInsertAdIsLoad:"+bInsertAdIsLoad);
        // Three cases: a loaded ad shows now, a loading ad is flagged for onADReceive, and no ad
        // starts a load that shows on receipt. The loaded flag stays set after a show until
        // onADClosed clears it.
        if (pInsertAd != null)
        {
            if (bInsertAdIsLoad)
                pInsertAd.show();
            else
                bInsertAdShowOnLoad = true;
        }
        else
        {
            loadInterstitialAd(sAdId, true);
        }
    }

//--------------------------------------------------------------------开屏----------------------------------------------------------------//

    @Override
    public void preLoadOpenAd(String[] info)
    {
        // Only reads and logs the id; no splash ad is fetched until showOpenAd.
        final String sAdId = getStr(info,1);
        log("preLoadOpenAd sAdId:"+sAdId);
    }

    @Override
    public void showOpenAd(String[] info)
    {
        final String sAdId = getStr(info,1);
        log("showOpenAd sAdId:"+sAdId);
        // The full-screen container is added to the content view only once; later calls reuse it.
        if (pSplashAdContainer == null)
        {
            pSplashAdContainer = new FrameLayout(pActivity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            pActivity.addContentView(pSplashAdContainer, layoutParams);
        }
        pOpenAd = new SplashAD(pActivity, sAdId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                log("showOpenAd SplashADListener onADDismissed");
                // Empties the container but leaves it attached, so the next showOpenAd can reuse
                // it.
                pSplashAdContainer.removeAllViews();
            }

            @Override
            public void onNoAD(AdError adError) {
                error("showOpenAd SplashADListener onNoAD ErrorCode:"+adError.getErrorCode()+" ErrorMsg:"+adError.getErrorMsg());
                // Only reports to AdManager; the container is left as it is.
                AdManager.getInstance().onNoAd(AD_TYPE_OPEN, AD_TX);
            }

            @Override
            public void onADPresent() {
                log("showOpenAd SplashADListener onADPresent");
            }

            @Override
            public void onADClicked() {
                log("showOpenAd SplashADListener onADClicked");
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                log("showOpenAd SplashADListener onADExposure");
            }

            @Override
            public void onADLoaded(long l) {
                log("showOpenAd SplashADListener onADLoaded");
            }
        }, 0);
        // Fetching and display happen in this one call into the container, independent of
        // preLoadOpenAd.
        pOpenAd.fetchAndShowIn(pSplashAdContainer);
    }

    /**
     * Does nothing; the splash container is emptied only by onADDismissed.
     */
    @Override
    public void hideOpenAd(String[] info)
    {

    }

}
