/*
 * Adapts the TTAdSdk ad SDK to the app's ad layer and serves four ad kinds: splash (open),
 * interstitial, rewarded video and bottom banner. onApplicationOnCreate initializes the SDK, then
 * onActivityOnCreate builds mTTAdNative, which every load method uses. For each kind, private
 * flags record whether an ad is loading, loaded or shown. A show call either reveals an ad that is
 * already loaded, marks a running load to show when it arrives, or starts a load that shows on
 * arrival. SDK callbacks update those shared flags, report failures through AdManager.onNoAd, and
 * reset the ad mix or reload when an ad closes.
 */
package ad.impl;

import ad.AdManager;
import ad.IAdBase;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import demo.JSBridgeCall;
import demo.SplashActivity;

import java.util.List;

import utils.RHelper;

/**
 * pActivity, pApplication, log, error, getStr, getInt and the AD_TYPE_* and AD_CSJ constants are
 * not declared here, so they are inherited from IAdBase.
 */
public class AdChuanShanJia extends IAdBase {

    /**
     * Null until onActivityOnCreate runs, and every loadXxx and initBanner call goes through it,
     * so no preload or show may come before that.
     */
    private TTAdNative mTTAdNative;
    /**
     * The banner express ad currently being rendered: the first entry of the list returned by the
     * banner load.
     */
    private TTNativeExpressAd mTTNativeExpressAd;

    /**
     * Passed as appId to TTAdConfig when the SDK is initialized in onApplicationOnCreate.
     */
    private static final String APP_ID = "YOUR_CSJ_APP_ID";

    /**
     * Makes initBanner send at most one banner request at a time. It is cleared on load or render
     * failure, on hide after a show, and on refresh expiry.
     */
    private boolean                         bIsInitBanner    = false;
    private boolean                         bBannerVisible   = false;           // 是否要展示Banner
    private View                            pBannerView      = null;            // banner View

    /**
     * Set true by onRewardVideoCached and cleared as soon as a show is issued, by error or by
     * showVideo.
     */
    private boolean                         bVideoIsLoad     = false;                // 广告是否加载完成
    private TTRewardVideoAd                 mttRewardVideoAd;
    /**
     * Set by onRewardVerify and read at close to decide whether to notify success. showVideo
     * resets it first, so one ad's result cannot carry into the next.
     */
    private boolean                         bRewardVerify   = false;                // 是否达到广告完成条件

    private boolean                         bIsLoadInsertAd        = false;         // 是否已加载插屏广告
    /**
     * Interstitial ad that has loaded but not yet been shown. It is nulled after render success or
     * failure.
     */
    private TTNativeExpressAd               mTTAd;

    /**
     * Starts true. showBanner clears it until a view is actually visible, and hideBanner removes
     * the view only when it is true.
     */
    private boolean                         bIsShowedBanner  = true;            // Banner是否已展示

    /**
     * The three splash flags form a cycle: loading, then loaded but hidden, then consumed by
     * showOpenAd or by the ad ending.
     */
    private boolean                         bIsLoadingOpenAd        = false;         // 是否正在加载开屏广告
    private boolean                         bIsLoadOpenAd           = false;         // 是否已加载开屏广告
    private boolean                         bIsShowOpenAdOnLoad     = false;         // 加载完成时是否展示开屏广告
    private FrameLayout                      pSplashAdContainer        = null;     // 开屏广告的容器View

    /**
     * Both times come in as seconds from showBanner args and are multiplied by 1000 where used. A
     * value of -1 or any non-positive value means unset.
     */
    private int                             iBannerRefreshTime          = -1;       // banner广告刷新时间，单位：秒
    private int                             iBannerSlideTime            = -1;       // banner广告多少秒后轮播，单位：秒
    /**
     * Wall-clock milliseconds when the current banner started showing. The value -1 means no
     * banner is being timed, so checkResetBanner skips its check.
     */
    private long   iCurShowBannerTime      = -1;                                    // banner开始展示的时间，用于banner刷新

    @Override
    public void onActivityOnCreate() {
        // Asks the SDK to request its permissions before creating the loader that all four ad
        // kinds share.
        log("onActivityOnCreate");
        //创建TTAdNative对象
        TTAdSdk.getAdManager().requestPermissionIfNecessary(pActivity);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(pActivity.getApplicationContext());
    }

    @Override
    public void onApplicationOnCreate() {
        // Runs at application start, ahead of onActivityOnCreate, which depends on the SDK already
        // being initialized here.
        log("onApplicationOnCreate");
        //初始化 sdk
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(APP_ID)
                .appName(pApplication.getString(RHelper.string_app_name()))
                .build();
        TTAdSdk.init(pApplication, config);

    }

    /**
     * Left empty: no ads are loaded or shown from the splash activity.
     */
    @Override
    public void onSplashActivityOnCreate(SplashActivity activity) {}

    // -----------------------------------------------------------------------------------------------------------------
    // 开屏广告

    private void loadOpenAd(String sAdId, boolean bShowOnLoad) {

        // Shared by preLoadOpenAd (bShowOnLoad false) and showOpenAd (true).
        log("loadOpenAd sAdId:" + sAdId + " bShowOnLoad:" +
                bShowOnLoad + " this.bIsLoadOpenAd:" + bIsLoadOpenAd + " this.bIsLoadingOpenAd:" + bIsLoadingOpenAd);
        // Stored before the guard, so a call made while a request is already running still changes
        // whether that request shows its ad when it arrives.
        bIsShowOpenAdOnLoad = bShowOnLoad;
        // A new request starts only when nothing is loading and no loaded ad is waiting. Otherwise
        // the call only updates the show flag.
        if ((bIsLoadOpenAd == false) && (bIsLoadingOpenAd == false)) {

            // The full-screen, centered container is created once, placed over the activity
            // content, and reused for every later splash ad.
            if (pSplashAdContainer == null) {

                pSplashAdContainer = new FrameLayout(pActivity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                pActivity.addContentView(pSplashAdContainer, params);
            }

            bIsLoadingOpenAd = true;
            // Asks for a 1080x1920 express view for the given code id.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(sAdId)
                    .setExpressViewAcceptedSize(1080, 1920)
                    .build();
            // The trailing 3000 is passed to loadSplashAd as its timeout argument.
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int iCode, String sMessage) {

                    error("loadOpenAd loadSplashAd onError code:" + iCode + " message:" + sMessage);
                    // On a load error all three flags are reset, so the next preload or show can
                    // start a fresh request. The failure is also reported to AdManager.
                    bIsShowOpenAdOnLoad = false;
                    bIsLoadingOpenAd = false;
                    bIsLoadOpenAd = false;

                    AdManager.getInstance().onNoAd(AD_TYPE_OPEN, AD_CSJ);
                }

                //请求广告超时回调
                @Override
                public void onTimeout() {

                    // A timeout only clears the loading flag. It leaves bIsShowOpenAdOnLoad
                    // untouched and does not call onNoAd.
                    log("loadOpenAd loadSplashAd onTimeout");
                    bIsLoadingOpenAd = false;
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {

                    log("loadOpenAd loadSplashAd onSplashAdLoad ad:" + ad);

                    // A null ad resets the flags like an error, but nothing is reported to
                    // AdManager.
                    if (ad == null) {
                        bIsShowOpenAdOnLoad = false;
                        bIsLoadingOpenAd = false;
                        bIsLoadOpenAd = false;
                        return;
                    }

                    //获取SplashView
                    View view = ad.getSplashView();
                    // Clears out any earlier splash view before the new one is added.
                    pSplashAdContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    pSplashAdContainer.addView(view);

                    // Shown at once if a show was requested during the load. Otherwise it stays
                    // GONE until showOpenAd makes the container visible.
                    pSplashAdContainer.setVisibility(bIsShowOpenAdOnLoad ? View.VISIBLE : View.GONE);
                    bIsShowOpenAdOnLoad = false;
                    bIsLoadingOpenAd = false;
                    // Marks a hidden ad as ready. showOpenAd will consume it by clearing this
                    // flag.
                    bIsLoadOpenAd = true;

                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                            log("loadOpenAd setSplashInteractionListener onAdClicked type:" + type);
                        }

                        @Override
                        public void onAdShow(View view, int type) {

                            log("loadOpenAd setSplashInteractionListener onAdShow type:" + type);
                        }

                        @Override
                        public void onAdSkip() {

                            log("loadOpenAd setSplashInteractionListener onAdSkip");
                            // When the ad is skipped, its view is dropped but the container stays
                            // in the layout. The cleared flags let the next call load again.
                            pSplashAdContainer.removeAllViews();
                            bIsLoadingOpenAd = false;
                            bIsLoadOpenAd = false;
                        }

                        @Override
                        public void onAdTimeOver() {

                            log("loadOpenAd setSplashInteractionListener onAdTimeOver");
                            // Ending on time over is handled the same way as a skip.
                            pSplashAdContainer.removeAllViews();
                            bIsLoadingOpenAd = false;
                            bIsLoadOpenAd = false;
                        }
                    });
                }
            }, 3000);
        }
    }

    @Override
    public void preLoadOpenAd(String[] args) {

        // The ad code id is read from index 1 of the bridge arguments. The same layout is used by
        // every preload and show method.
        String     sAdId  = getStr(args,1);
        log("preLoadOpenAd sAdId:" + sAdId);
        loadOpenAd(sAdId, false);
    }

    @Override
    public void showOpenAd(String[] args) {

        String     sAdId  = getStr(args,1);
        log("showOpenAd sAdId:" + sAdId + " bIsLoadingOpenAd:" + bIsLoadingOpenAd + " bIsLoadOpenAd:" + bIsLoadOpenAd);
        // Three cases: a loaded hidden ad is revealed now; an ad still loading is flagged to show
        // on arrival; with neither, a load that shows on arrival is started.
        if (bIsLoadOpenAd) {

            pSplashAdContainer.setVisibility(View.VISIBLE);
            // Clearing the flag means the next showOpenAd call starts a new load instead of
            // revealing the same container again.
            bIsLoadOpenAd = false;
        }
        else if (bIsLoadingOpenAd) {

            bIsShowOpenAdOnLoad = true;
        }
        else {

            loadOpenAd(sAdId, true);
        }
    }

    /**
     * Left empty: splash views are removed only by the skip and time-over callbacks.
     */
    @Override
    public void hideOpenAd(String[] args) {

    }

    // -----------------------------------------------------------------------------------------------------------------
    // 插屏广告

    private void loadInterstitialAd(String sAdId, boolean bShowOnLoad) {

        // While an interstitial is held, nothing is requested, and a bShowOnLoad of true is
        // dropped as well.
        if (bIsLoadInsertAd) return;

        log("loadInterstitialAd sAdId:" + sAdId + "bShowOnLoad:" + bShowOnLoad);
        // Requests one interstitial express ad at 300x300.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sAdId)
                .setAdCount(1)//请求广告数量
                .setExpressViewAcceptedSize(300, 300)//期望模板广告view的size
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int iCode, String sMessage) {

                error("loadInterstitialAd loadInteractionExpressAd code:" + iCode + " message:" + sMessage);
                bIsLoadInsertAd = false;
                mTTAd = null;

                AdManager.getInstance().onNoAd(AD_TYPE_INSERT, AD_CSJ);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // A null list counts as size zero and takes the no-ad branch below.
                int iSize = list == null ? 0 : list.size();
                log("loadInterstitialAd onNativeExpressAdLoad adSize:" + iSize);
                if (iSize > 0) {

                    // The first ad is kept. It is rendered right after loading only when
                    // bShowOnLoad is true; otherwise rendering waits for showInterstitialAd.
                    bIsLoadInsertAd = true;
                    mTTAd = list.get(0);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                            log("loadInterstitialAd onAdClicked");

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                            log("loadInterstitialAd onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {

                            // A render failure discards the held ad and reports that no
                            // interstitial is available.
                            error("loadInterstitialAd onRenderFail msg:" + msg + " code:" + code);
                            bIsLoadInsertAd = false;
                            mTTAd = null;

                            AdManager.getInstance().onNoAd(AD_TYPE_INSERT, AD_CSJ);
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {

                            log("loadInterstitialAd onRenderSuccess");
                            // Showing happens only after a successful render, whichever path
                            // called render().
                            mTTAd.showInteractionExpressAd(pActivity);

                            // Once shown, the ad counts as consumed.
                            bIsLoadInsertAd = false;
                            mTTAd = null;
                        }

                        @Override
                        public void onAdDismiss() {

                            // When the ad is dismissed, the next interstitial is preloaded with
                            // the same code id but not shown.
                            loadInterstitialAd(sAdId, false);
                            log("loadInterstitialAd onAdDismiss");

                            // 重置插屏广告自融游戏
                            AdManager.getInstance().onResetAdMix(AD_TYPE_INSERT);

                        }
                    });
                    // 需要加载后立即展示时进行渲染
                    if (bShowOnLoad) mTTAd.render();
                }
                else {

                    // An empty result is treated the same as a load error.
                    bIsLoadInsertAd = false;
                    mTTAd = null;

                    AdManager.getInstance().onNoAd(AD_TYPE_INSERT, AD_CSJ);
                }
            }
        });
    }

    @Override
    public void preLoadInterstitialAd(String[] args) {

        String sAdId = getStr(args,1);
        log("preLoadInterstitialAd sAdId:" + sAdId);
        // Preloads only. The ad stays held until showInterstitialAd renders it.
        loadInterstitialAd(sAdId, false);
    }

    @Override
    public void showInterstitialAd(String[] args) {

        String sAdId = getStr(args,1);
        log("showInterstitialAd sAdId:" + sAdId + " this.bIsLoadInsertAd:" + bIsLoadInsertAd);
        // With a preloaded ad, render() triggers onRenderSuccess, which shows it. With none, a
        // load is started that renders on arrival.
        if (bIsLoadInsertAd) {

            if (mTTAd != null) mTTAd.render();
        }
        else {

            loadInterstitialAd(sAdId, true);
        }
        // Cleared in both branches, so the next showInterstitialAd call takes the load branch
        // unless a later load sets the flag again.
        bIsLoadInsertAd = false;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // 激励视频广告

    private void loadVideo(final String sAdId, final boolean bShowOnLoad) {

        // Requests a rewarded video for the code id with a 500x500 accepted size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sAdId)
                .setExpressViewAcceptedSize(500, 500)
                .build();
        // onRewardVideoAdLoad stores the ad and attaches its listener. onRewardVideoCached marks
        // it ready and shows it if bShowOnLoad was set, which needs the ad stored already.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int iCode, String sMessage) {

                // A load error reports no video and drops any held ad, so showVideo will take the
                // load path next time.
                error("preLoadVideo onError sAdId:" + sAdId + " code:" + iCode + " message:" + sMessage);
                AdManager.getInstance().onNoAd(AD_TYPE_VIDEO, AD_CSJ);

                bVideoIsLoad = false;
                mttRewardVideoAd = null;
            }

            @Override
            public void onRewardVideoCached() {

                // The ready flag is set, then cleared again right away when the ad is shown on
                // arrival.
                bVideoIsLoad = true;
                if (bShowOnLoad && mttRewardVideoAd != null) {

                    mttRewardVideoAd.showRewardVideoAd(pActivity);
                    bVideoIsLoad = false;
                }
                log("preLoadVideo onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

                log("preLoadVideo onRewardVideoAdLoad ");
                // Replaces any earlier ad, so the listener below is always attached to the newest
                // one.
                mttRewardVideoAd = ttRewardVideoAd;

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                        // Tells the JS side the video is on screen.
                        JSBridgeCall.notifyAdShow();
                        log("preLoadVideo setRewardAdInteractionListener onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                        log("preLoadVideo setRewardAdInteractionListener onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {

                        // Success reaches JS only at close, and only if a reward was verified. The
                        // flag is then reset and the next video is preloaded with the same code
                        // id.
                        if (bRewardVerify)
                            JSBridgeCall.notifyAdSuccess();
                        bRewardVerify = false;
                        loadVideo(sAdId, false);
                        log("preLoadVideo setRewardAdInteractionListener onAdClose");

                        // 重置激励视频广告自融游戏
                        AdManager.getInstance().onResetAdMix(AD_TYPE_VIDEO);
                    }

                    @Override
                    public void onVideoComplete() {

                        // Reports completion along with the value bRewardVerify holds at this
                        // moment.
                        JSBridgeCall.notifyAdComplete(bRewardVerify);
                        log("preLoadVideo setRewardAdInteractionListener onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {

                        // A playback error is sent to JS as a failure and to AdManager as no ad,
                        // and the held ad is dropped.
                        JSBridgeCall.notifyAdFail("onVideoError");
                        error("preLoadVideo setRewardAdInteractionListener onVideoError");
                        AdManager.getInstance().onNoAd(AD_TYPE_VIDEO, AD_CSJ);

                        bVideoIsLoad = false;
                        mttRewardVideoAd = null;
                    }

                    @Override
                    public void onRewardVerify(boolean bVerify, int i, String s, int i1, String s1) {

                        log("preLoadVideo setRewardAdInteractionListener onRewardVerify rewardVerify:" + bVerify);
                        // This result is kept until onAdClose or the next showVideo reads or
                        // resets it.
                        bRewardVerify = bVerify;
                    }

                    @Override
                    public void onSkippedVideo() {

                        // A skip is sent to JS as a failure, but the load flags and held ad are
                        // left unchanged.
                        JSBridgeCall.notifyAdFail("onSkippedVideo");
                        log("preLoadVideo setRewardAdInteractionListener onSkippedVideo");
                    }
                });
            }
        });
    }

    @Override
    public void preLoadVideo(String[] args) {

        String     sAdId  = getStr(args,1);
        log("preLoadVideo sAdId:" + sAdId);
        // Preloads without showing. onRewardVideoCached will then set bVideoIsLoad.
        loadVideo(sAdId, false);
    }

    @Override
    public void showVideo(String[] args) {

        String     sAdId  = getStr(args,1);
        log("AdChuanShanJia showVideo sAdId:" + sAdId + " this.bVideoIsLoad:" + bVideoIsLoad);
        // Resets the verify flag before each attempt so an earlier ad's result cannot grant this
        // one.
        bRewardVerify = false;
        // If nothing is cached, a load is started that shows on arrival. If a video is cached, the
        // held ad is shown directly.
        if (bVideoIsLoad == false)
            loadVideo(sAdId, true);
        else {

            if (mttRewardVideoAd != null) mttRewardVideoAd.showRewardVideoAd(pActivity);
        }
        // Cleared in both branches. On the load path, onRewardVideoCached sets it again and clears
        // it once the ad is shown.
        bVideoIsLoad = false;
    }

    @Override
    public void hideVideo(String[] args) {

    }

    // -----------------------------------------------------------------------------------------------------------------
    // BN广告

    private void initBanner(String sAdId) {

        log("initBanner this.bIsInitBanner:" + bIsInitBanner + " SAdId:" + sAdId);
        // Stops a second request while one is loading or a banner view exists. Callbacks and hide
        // or refresh clear the flag.
        if (bIsInitBanner) return;
        bIsInitBanner = true;

        // The banner's accepted width is the full screen width in pixels, and its height is 130.
        DisplayMetrics              metric          = pActivity.getResources().getDisplayMetrics();

        int                         iWidth          = metric.widthPixels;
        float                       fHeight         = 130f;

        // Asks for up to three ads with deep link support. The listener renders only the first
        // one.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sAdId)
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量
                .setExpressViewAcceptedSize(iWidth, fHeight) //期望模板广告view的size
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, mTTBannerNativeExpressAdListener);
    }

    @Override
    public void showBanner(String[] args) {

        String     sAdId               = getStr(args,1);
        // Slide and refresh times come from indices 2 and 3, both in seconds.
        iBannerSlideTime               = getInt(args,2);
        iBannerRefreshTime             = getInt(args,3);
        // Runs before the start time is set, so an expired banner is removed first and initBanner
        // below loads a new one.
        checkResetBanner();
        // The start time is set only when no banner is being timed, so repeated shows keep the
        // original time.
        if (iCurShowBannerTime <= 0) {
            iCurShowBannerTime         = System.currentTimeMillis();
        }

        log("showBanner enter sAdId:" + sAdId + " iBannerSlideTime:" + iBannerSlideTime + " iBannerRefreshTime:" + iBannerRefreshTime);
        // Records the intent to show. onRenderSuccess reads it if the view arrives later.
        bBannerVisible = true;
        bIsShowedBanner = false;

        initBanner(sAdId);

        // If a view already exists it is shown now. Otherwise it becomes visible in
        // onRenderSuccess because bBannerVisible is true.
        if (pBannerView != null) {

            pBannerView.setVisibility(View.VISIBLE);
            bIsShowedBanner = true;
        }
    }

    @Override
    public void hideBanner(String[] args) {

        // Hides the view at once, whether or not it will also be removed below.
        bBannerVisible = false;
        if (pBannerView != null) pBannerView.setVisibility(View.GONE);

        log("hideBanner bIsShowedBanner:" + bIsShowedBanner);
        // The view is removed and the state reset only if the banner had actually become visible.
        // A view that rendered while hidden stays attached with visibility GONE.
        if (bIsShowedBanner && pBannerView != null) {

            ((ViewGroup)pBannerView.getParent()).removeView(pBannerView);
            // With the view gone and init cleared, the next showBanner loads a fresh banner and
            // restarts its timer.
            pBannerView = null;
            bIsInitBanner = false;
            iCurShowBannerTime = -1;
        }

        //重置banner横幅自融游戏列表
        AdManager.getInstance().onResetAdMix(AD_TYPE_BANNER);
    }

    private void checkResetBanner() {

        // Runs only when a view exists, a refresh time is set and the banner is being timed.
        if (pBannerView != null && iBannerRefreshTime > 0 && iCurShowBannerTime > 0) {

            long idTime = System.currentTimeMillis() - iCurShowBannerTime;
            log("checkResetBanner idTime:" + idTime + " iBannerRefreshTime:" + (iBannerRefreshTime * 1000));
            // Example: with a refresh time of 30, a banner shown 31000 ms ago is past 30000 ms, so
            // it is removed and will be reloaded.
            if (idTime > (iBannerRefreshTime * 1000)) {

                log("checkResetBanner reachBannerRefreshTime iBannerRefreshTime:" + iBannerRefreshTime);
                ((ViewGroup)pBannerView.getParent()).removeView(pBannerView);
                pBannerView = null;
                bIsInitBanner = false;
                iCurShowBannerTime = -1;
            }
        }
    }

    /**
     * Banner render listener. On success it attaches the view to the activity; on failure it
     * clears state so a reload is possible.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener mExpressAdInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {

            log("ExpressAdInteractionListener onAdClicked");
        }

        @Override
        public void onAdShow(View view, int type) {

            log("ExpressAdInteractionListener onAdShow");
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {

            error("ExpressAdInteractionListener onRenderFail msg:" + msg + " code:" + code);
            // A render failure reports that no banner is available and clears the view and init
            // flag, so the next showBanner can request again.
            AdManager.getInstance().onNoAd(AD_TYPE_BANNER, AD_CSJ);

            pBannerView = null;
            bIsInitBanner = false;
        }

        @Override
        public void onRenderSuccess(View view, float v, float v1) {

            // The banner sits at the bottom center at its own size, on top of the activity
            // content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);

            view.setLayoutParams(params);
            pActivity.addContentView(view, params);
            pBannerView = view;
            // Visibility follows the latest show or hide intent, because a hide may have come in
            // while rendering.
            pBannerView.setVisibility(bBannerVisible ? View.VISIBLE : View.GONE);
            bIsShowedBanner = bBannerVisible;

            log("ExpressAdInteractionListener onRenderSuccess");
        }
    };

    /**
     * Banner load listener. It configures the first ad and starts rendering it, which leads to the
     * callbacks above.
     */
    private TTAdNative.NativeExpressAdListener        mTTBannerNativeExpressAdListener        = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int iCode, String sMessage) {

            error("NativeExpressAdListener onError code:" + iCode + " message:" + sMessage);
            // A load error reports no banner and clears the init flag, allowing another request.
            AdManager.getInstance().onNoAd(AD_TYPE_BANNER, AD_CSJ);

            pBannerView = null;
            bIsInitBanner = false;
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

            int     iSize           = list == null ? 0 : list.size();
            // Any non-positive slide time falls back to 10 seconds. Example: iBannerSlideTime -1
            // gives 10, and the SDK is given 10000 ms.
            int     iSlideTime      = (iBannerSlideTime > 0 ? iBannerSlideTime : 10);
            log("NativeExpressAdListener onNativeExpressAdLoad adSize:" + iSize + " iSlideTime:" + iSlideTime);
            // An empty list returns without reporting to AdManager and without changing any flag.
            if (iSize <= 0) return;

            mTTNativeExpressAd = list.get(0);

            //设置轮播的时间间隔
            mTTNativeExpressAd.setSlideIntervalTime(iSlideTime * 1000);
            mTTNativeExpressAd.setExpressInteractionListener(mExpressAdInteractionListener);
            // Rendering leads to onRenderSuccess or onRenderFail in mExpressAdInteractionListener.
            mTTNativeExpressAd.render();
        }
    };
}
