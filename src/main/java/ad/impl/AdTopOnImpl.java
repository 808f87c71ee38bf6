/*
 * Connects the TopOn (AnyThink) ad SDK to the project's ad-source base class for four ad kinds:
 * banner, reward video, interstitial and splash. Each kind keeps one SDK object in a field, built
 * on first use with a listener. A show call either shows an ad the object reports ready or starts
 * a load with a show-on-load flag, which the loaded callback consumes. A load failure drops the
 * object and reports onNoAd to AdManager, which the tests show moving on to the next source, while
 * a close calls onResetAdMix. The reward video also tells the game page, through JSBridgeCall,
 * whether it was shown, completed and rewarded.
 */
package ad.impl;

import ad.AdManager;
import ad.IAdBase;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

import demo.JSBridgeCall;
import demo.SplashActivity;

// TopOn广告
public class AdTopOnImpl extends IAdBase
{
    private static final String APP_ID = "YOUR_TOPON_APP_ID";
    private static final String APP_KEY = "YOUR_TOPON_APP_KEY";

    /**
     * Set from the first showBanner until a load failure or hideBanner removes and destroys it;
     * while it is set, showBanner only makes it visible again.
     */
    private ATBannerView pBannerView = null;

    /**
     * Built once and reused by later loads, so the placement id of the call that built it stays in
     * use until a load failure sets this back to null.
     */
    private ATRewardVideoAd pRewardVideo = null;
    /**
     * Rewritten by every loadVideoAd call and cleared when the loaded callback acts on it, so a
     * preload that arrives while a show is waiting for its load cancels that show.
     */
    private boolean bVideoShowOnLoad = false;
    /**
     * Set by onReward and read at play end and at close; the close callback clears it.
     */
    private boolean bHaveVideoReward = false;

    private ATInterstitial pInsertAd = null;
    /**
     * Same rule as bVideoShowOnLoad, for the interstitial: every loadInterstitialAd call
     * overwrites it.
     */
    private boolean bInsertAdShowOnLoad = false;

    private ATSplashAd pOpenAd = null;
    /**
     * Full-screen layer over the game, added to the activity on the first showOpenAd and kept
     * afterwards; each dismissed splash only empties it.
     */
    private FrameLayout pSplashAdContainer = null;

    @Override
    public void onApplicationOnCreate()
    {
        log("onApplicationOnCreate");
        // Given the application's context rather than an activity's.
        ATSDK.init(pApplication.getApplicationContext(), APP_ID, APP_KEY);
    }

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
        // Element 1 of info is used as the TopOn placement id, here and in the other show and
        // preload methods.
        final String sAdId = getStr(info,1);
        log("showBanner enter sAdId:"+sAdId+" pBannerView:"+pBannerView);
        // An existing banner is only made visible again: the id passed in is ignored and no new
        // load starts.
        if (pBannerView != null)
            pBannerView.setVisibility(View.VISIBLE);
        else
        {
            log("showBanner new ATBannerView loadAd");
            pBannerView = new ATBannerView(pActivity);
            pBannerView.setPlacementId(sAdId);
            pBannerView.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    log("ATBannerListener onBannerLoaded");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    error("ATBannerListener onBannerFailed ErrorCode:"+adError.getCode()+" ErrorMsg:"+adError.getDesc());
                    // Removing the view and nulling the field lets the next showBanner build and
                    // load a fresh banner.
                    if (pBannerView != null)
                    {
                        ((ViewGroup)pBannerView.getParent()).removeView(pBannerView);
                        pBannerView.destroy();
                        pBannerView = null;
                    }
                    // Told after cleanup, so pBannerView is already null by the time AdManager
                    // acts on the failure.
                    AdManager.getInstance().onNoAd(AD_TYPE_BANNER, AD_TOPON);
                }

                @Override
                public void onBannerClicked(ATAdInfo atAdInfo) {
                    log("ATBannerListener onBannerClicked");
                }

                @Override
                public void onBannerShow(ATAdInfo atAdInfo) {
                    log("ATBannerListener onBannerShow");
                }

                @Override
                public void onBannerClose(ATAdInfo atAdInfo) {
                    log("ATBannerListener onBannerClose");
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                    log("ATBannerListener onBannerAutoRefreshed");
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    // A failed auto-refresh is only logged: the banner already shown stays, and
                    // the mix is not told.
                    error("ATBannerListener onBannerAutoRefreshFail ErrorCode:"+adError.getCode()+" ErrorMsg:"+adError.getDesc());
                }
            });
            // Sized to its content and placed at the bottom centre of the activity's content
            // layer, on top of the views added before it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
            pActivity.addContentView(pBannerView,layoutParams);
            // Loading starts only after the view is attached, which the failure callback needs for
            // its getParent cast.
            pBannerView.loadAd();
        }
    }

    @Override
    public void hideBanner(String[] info)
    {
        // A hide destroys the banner rather than hiding it, so the next showBanner loads a new ad;
        // with no banner present, the reset below still runs.
        if (pBannerView != null)
        {
            ((ViewGroup)pBannerView.getParent()).removeView(pBannerView);
            pBannerView.destroy();
            pBannerView = null;
        }
        AdManager.getInstance().onResetAdMix(AD_TYPE_BANNER);
    }

//--------------------------------------------------------------------video----------------------------------------------------------------//

    @Override
    public void preLoadVideo(String[] info)
    {
        final String sAdId = getStr(info,1);
        log("preLoadVideo sAdId:"+sAdId);
        // Loads without showing; the ad then waits for showVideo, which finds it ready.
        loadVideoAd(sAdId, false);
    }

    private void loadVideoAd(final String sAdId, boolean bShowOnLoad)
    {
        log("loadVideoAd sAdId:"+sAdId+" bShowOnLoad:"+bShowOnLoad);
        bVideoShowOnLoad = bShowOnLoad;
        // The listener is attached only when the object is created, and sAdId is used only here,
        // so a later call with another id reloads the old placement.
        if (pRewardVideo == null)
        {
            log("loadVideoAd new ATRewardVideoAd");
            pRewardVideo = new ATRewardVideoAd(pActivity, sAdId);
            pRewardVideo.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    log("loadVideoAd ATRewardVideoListener onRewardedVideoAdLoaded");
                    if (bVideoShowOnLoad)
                    {
                        // The flag is cleared before showing, so a later loaded callback with no
                        // new show request shows nothing.
                        bVideoShowOnLoad = false;
                        pRewardVideo.show(pActivity);
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    // The game page hears onAdFail('onError') before AdManager gets onNoAd, so in
                    // a mix the page sees this failure ahead of the next source's result.
                    JSBridgeCall.notifyAdFail("onError");
                    error("loadVideoAd ATRewardVideoListener onRewardedVideoAdFailed ErrorCode:"+adError.getCode()+" ErrorMsg:"+adError.getDesc());
                    bVideoShowOnLoad = false;
                    // Dropping the object means the next loadVideoAd builds a new one with the id
                    // it is then given.
                    pRewardVideo = null;
                    AdManager.getInstance().onNoAd(AD_TYPE_VIDEO, AD_TOPON);
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    JSBridgeCall.notifyAdShow();
                    log("loadVideoAd ATRewardVideoListener onRewardedVideoAdPlayStart");
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                    // Reports whether onReward has already come; if the reward comes only after
                    // play end, this sends false even though the close later sends success.
                    JSBridgeCall.notifyAdComplete(bHaveVideoReward);
                    log("loadVideoAd ATRewardVideoListener onRewardedVideoAdPlayEnd");
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    // Only the page is told; the object, the flags and the mix are left as they
                    // are.
                    JSBridgeCall.notifyAdFail("onVideoError");
                    error("loadVideoAd ATRewardVideoListener onRewardedVideoAdPlayFailed ErrorCode:"+adError.getCode()+" ErrorMsg:"+adError.getDesc());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    log("loadVideoAd ATRewardVideoListener onRewardedVideoAdClosed");
                    // The outcome is decided at close from the reward flag: a reward before close
                    // gives notifyAdSuccess, and a close with no reward gives notifyAdFail with
                    // "closevideo".
                    if (bHaveVideoReward)
                        JSBridgeCall.notifyAdSuccess();
                    else
                        JSBridgeCall.notifyAdFail("closevideo");
                    // the reward only counts for the video just closed
                    bHaveVideoReward = false;
                    // Called after every close, whether rewarded or not.
                    AdManager.getInstance().onResetAdMix(AD_TYPE_VIDEO);
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    log("loadVideoAd ATRewardVideoListener onRewardedVideoAdPlayClicked");
                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    bHaveVideoReward = true;
                    log("loadVideoAd ATRewardVideoListener onReward");
                }
            });
        }
        // Runs on every call, even when an ad is already loaded or a load is still pending.
        pRewardVideo.load();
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

        // An object that is still loading or has already been shown is not ready, so either case
        // falls through to a fresh load that shows the ad on arrival.
        if (pRewardVideo != null && pRewardVideo.isAdReady())
        {
            log("showVideo with cache");
            pRewardVideo.show(pActivity);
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
        loadInterstitialAd(sAdId,false);
    }

    private void loadInterstitialAd(final String sAdId, boolean bShowOnLoad)
    {
        log("loadInterstitialAd sAdId:"+sAdId+" bShowOnLoad:"+bShowOnLoad);
        // The flow is the same as in loadVideoAd, but nothing is sent to the game page; only the
        // mix hears of a failure (onNoAd) or a close (onResetAdMix).
        this.bInsertAdShowOnLoad = bShowOnLoad;
        if (pInsertAd == null)
        {
            log("loadInterstitialAd new ATInterstitial");
            pInsertAd = new ATInterstitial(pActivity, sAdId);
            pInsertAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    log("loadInterstitialAd onInterstitialAdLoaded");
                    if (bInsertAdShowOnLoad)
                    {
                        bInsertAdShowOnLoad = false;
                        pInsertAd.show(pActivity);
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    error("loadInterstitialAd onInterstitialAdLoadFail ErrorCode:"+adError.getCode()+" ErrorMsg:"+adError.getDesc());
                    bInsertAdShowOnLoad = false;
                    // A null field makes the next load build a new interstitial with the id it is
                    // then given.
                    pInsertAd = null;
                    AdManager.getInstance().onNoAd(AD_TYPE_INSERT, AD_TOPON);
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    log("loadInterstitialAd onInterstitialAdClicked");
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    log("loadInterstitialAd onInterstitialAdShow");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    log("loadInterstitialAd onInterstitialAdClose");
                    AdManager.getInstance().onResetAdMix(AD_TYPE_INSERT);
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    log("loadInterstitialAd onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    log("loadInterstitialAd onInterstitialAdVideoEnd");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    error("loadInterstitialAd onInterstitialAdVideoError ErrorCode:"+adError.getCode()+" ErrorMsg:"+adError.getDesc());
                }
            });
        }
        // Like the video, this loads on every call, even when an ad is already ready.
        pInsertAd.load();
    }

    @Override
    public void showInterstitialAd(String[] info)
    {
        final String sAdId = getStr(info,1);
        log("showInterstitialAd sAdId:"+sAdId+" pInsertAd:"+pInsertAd);
        // A ready ad is shown at once; otherwise a load starts with the show flag set.
        if (pInsertAd != null && pInsertAd.isAdReady())
            pInsertAd.show(pActivity);
        else
            loadInterstitialAd(sAdId, true);
    }

//--------------------------------------------------------------------开屏----------------------------------------------------------------//

    @Override
    public void preLoadOpenAd(String[] info)
    {
        // Only reads and logs the id; the splash ad is requested by showOpenAd.
        final String sAdId = getStr(info,1);
        log("preLoadOpenAd sAdId:"+sAdId);
    }

    @Override
    public void showOpenAd(String[] info)
    {
        final String sAdId = getStr(info,1);
        log("showOpenAd sAdId:"+sAdId);
        if (pSplashAdContainer == null)
        {
            pSplashAdContainer = new FrameLayout(pActivity);
            // MATCH_PARENT in both directions, so the splash layer covers the whole content area
            // above the game view.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            pActivity.addContentView(pSplashAdContainer, layoutParams);
        }
        // A new ATSplashAd is made on every call, each with its own listener, and all of them
        // share the one container.
        pOpenAd = new ATSplashAd(pActivity, pSplashAdContainer, sAdId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                log("showOpenAd ATSplashAdListener onAdLoaded");
            }

            @Override
            public void onNoAdError(AdError adError) {
                error("showOpenAd ATSplashAdListener onNoAdError ErrorCode:"+adError.getCode()+" ErrorMsg:"+adError.getDesc());
                // The container is left in place; only the mix is told.
                AdManager.getInstance().onNoAd(AD_TYPE_OPEN, AD_TOPON);
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                log("showOpenAd ATSplashAdListener onAdShow");
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                log("showOpenAd ATSplashAdListener onAdClick");
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                log("showOpenAd ATSplashAdListener onAdDismiss");
                // Empties the container but keeps it attached for the next splash; the mix is
                // reset here and not on a failure.
                pSplashAdContainer.removeAllViews();
                AdManager.getInstance().onResetAdMix(AD_TYPE_OPEN);
            }
        });
    }

    @Override
    public void hideOpenAd(String[] info)
    {

    }

}
