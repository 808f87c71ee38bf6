/*
 * Routes each ad request to one of several provider implementations, chosen separately for each ad
 * type, and moves to the next provider when the current one reports no ad. The providers are
 * created in onApplicationOnCreate, so that call has to come before any other; until then there
 * are no providers, every source list is empty and no request reaches a provider. On the first
 * call for an ad type, the params build an ordered source list from keys ad_source_1, ad_source_2
 * and so on, and a current source is picked. The ID sent to the provider is read from ad_id_N,
 * where N is the 1-based position of the current source. The last params for video, interstitial
 * and banner are kept so reload can repeat a request after a switch or reset.
 */
package ad.impl;

import ad.IAdBase;

import demo.SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdMix extends IAdBase {
    public final static String KEY_REFRESH_TIME = "refreshTime";
    public final static String KEY_AD_SOURCE = "ad_source_";
    public final static String KEY_AD_ID = "ad_id_";
    public final static String KEY_SLIDE_TIME = "slideTime";

    private final static long SWITCH_LIMIT_REFRESH_TIME = 3 * 1000 * 60L;// 180秒

    // 广告商列表
    private Map<Integer, ArrayList<String>> adSources = new HashMap<>();
    // 实例化广告实现
    private Map<String, IAdBase> adImpls = new HashMap<>();
    // 当前广告商
    private Map<Integer, String> curAdSourceMap = new HashMap<>();
    // 每种广告类型的切换广告商次数
    private Map<Integer, Integer> switchAdSourceTime = new HashMap<>();
    private Map<Integer, Long> switchAdSourceLBTimer = new HashMap<>();
    // 每种广告类型的无广告次数
    private Map<Integer, Integer> noAdCounter = new HashMap<>();

    // 广告参数
    private String[] tVideoAdParams = null, tInsertAdParams = null, tBannerAdParams = null;
    // Banner广告是否显示状态
    private boolean bIsShowBanner = false;

    /**
     * 初始化当前广告
     *
     * @param iAdType
     */
    private void initCurAdSource(int iAdType, String[] adParams) {
        // 已初始化过
        if (curAdSourceMap.containsKey(iAdType)) {
            // Once a type has a current source, later calls keep it, so a source chosen by onNoAd
            // is not replaced by ad_source_1 on the next request.
            return;
        }
        // 初始化index0
        if (adParams != null) {
            // Without params, as from onResetAdMix or onNoAd, the first entry of the already built
            // list is used, so initAdSource must have run for this type.
            curAdSourceMap.put(iAdType, getStrByKey(adParams, KEY_AD_SOURCE + "1"));
        } else if (!adSources.get(iAdType).isEmpty()) {
            curAdSourceMap.put(iAdType, adSources.get(iAdType).get(0));
        }
    }

    /**
     * 恢复AdMix状态
     *
     * @param iAdType
     */
    @Override
    public void onResetAdMix(int iAdType) {
        log("onResetAdMix iAdType:" + iAdType);
        // The counter and current source are cleared first, so the type falls back to the first
        // listed source with a fresh switch budget, and then the last stored request is repeated.
        noAdCounter.remove(iAdType);
        curAdSourceMap.remove(iAdType);
        initCurAdSource(iAdType, null);
        reload(iAdType);
    }

    /**
     * 初始化广告商列表
     *
     * @param iAdType
     */
    private void initAdSource(int iAdType, String[] adParams) {
        // 如果已初始化过
        if (adSources.containsKey(iAdType) && !adSources.get(iAdType).isEmpty()) {
            return;
        }
        ArrayList<String> adSourceList = new ArrayList<>();
        // The loop reads at most as many sources as there are providers and stops at the first
        // blank value, so sources must be numbered from 1 with no gaps. Example: with three
        // providers, ad_source_1=a, ad_source_2=b and ad_source_3 blank give the list [a, b].
        for (int i = 0, size = adImpls.size(); i < size; i++) {
            String sCurAdSource = getStrByKey(adParams, KEY_AD_SOURCE + (i + 1));
            if (sCurAdSource.trim().equals("")) {
                break;
            }
            adSourceList.add(sCurAdSource);
        }
        log("initAdSource iAdType:" + iAdType + " adSourceList:" + adSourceList);
        adSources.put(iAdType, adSourceList);
    }

    /**
     * 初始化并获取当前广告
     *
     * @param iAdType
     * @param adParams
     * @return
     */
    private IAdBase getCurAdImpl(int iAdType, String[] adParams) {
        initAdSource(iAdType, adParams);
        initCurAdSource(iAdType, adParams);
        // Yields null when the current source is not one of the provider keys, and every caller
        // checks for that.
        return adImpls.get(curAdSourceMap.get(iAdType));
    }

    /**
     * 初始化并获取当前广告Id
     *
     * @param iAdType
     * @param adParams
     * @return
     */
    private String getCurAdId(int iAdType, String[] adParams) {
        initAdSource(iAdType, adParams);
        initCurAdSource(iAdType, adParams);
        String sCurAdSource = curAdSourceMap.get(iAdType);
        // 获取当前广告ID
        ArrayList<String> list = adSources.get(iAdType);
        // If the current source is not in the list, curIndex stays 0 and ad_id_0 is read. For a
        // duplicated source, the last match wins.
        int curIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            String adSource = list.get(i);
            if (sCurAdSource.equals(adSource)) {
                curIndex = i + 1;
            }
        }
        // Example: list [a, b] with current source b gives curIndex 2, so the ID comes from
        // ad_id_2.
        return getStrByKey(adParams, KEY_AD_ID + curIndex);
    }

    /**
     * 初始化广告实现列表
     */
    private void initAdImpls() {
        // The ad_source_N values in the params must equal these keys to resolve to a provider.
        adImpls.put(AD_TOPON, new AdTopOnImpl());
        adImpls.put(AD_CSJ, new AdChuanShanJia());
        adImpls.put(AD_TX, new AdTx());
    }

    @Override
    public void onActivityOnCreate() {
        // 遍历广告商，进行对应的初始化
        for (IAdBase impl : adImpls.values()) {
            // The activity is handed over before the provider's own onActivityOnCreate runs.
            impl.setActivity(pActivity);
            impl.onActivityOnCreate();
        }
    }

    @Override
    public void onApplicationOnCreate() {
        initAdImpls();
        // 遍历广告商，进行对应的初始化Application
        for (IAdBase impl : adImpls.values()) {
            impl.setApplication(pApplication);
            impl.onApplicationOnCreate();
        }
    }

    @Override
    public void onSplashActivityOnCreate(final SplashActivity splashActivity) {
    }

    /**
     * 无广告回调
     *
     * @param iAdType
     */
    @Override
    public void onNoAd(int iAdType, String sNoAdSource) {
        // Makes sure a current source exists, so the check below compares against a real choice.
        initCurAdSource(iAdType, null);
        String sCurAdSource = curAdSourceMap.get(iAdType);
        // 当前广告商已被切换
        if (!sCurAdSource.equals(sNoAdSource)) {
            error("onNoAd enter return NoAdSource:" + sNoAdSource + " sCurAdSource:" + sCurAdSource);
            return;
        }

        // 如果存在计数则获取，否则默认为0
        int iCounter = 0;
        // The count is kept per ad type and only onResetAdMix clears it.
        if (noAdCounter.containsKey(iAdType)) {
            iCounter = noAdCounter.get(iAdType);
        }
        // 清除旧计数
        noAdCounter.remove(iAdType);
        // 叠加计数
        noAdCounter.put(iAdType, iCounter + 1);
        // 如果计数超出当前广告商限制
        if (iCounter >= adImpls.size()) {
            return;
        }

        ArrayList<String> adSourceList = adSources.get(iAdType);
        for (int i = 0; i < adSourceList.size(); i++) {
            String adSource = adSourceList.get(i);
            if (sCurAdSource.equals(adSource)) {
                // 切换下个广告商
                sCurAdSource = adSourceList.get(i + 1 < adSourceList.size() ? i + 1 : 0);
                break;
            }
        }

        error("onNoAd  switch to NextSource:" + sCurAdSource + " iAdType:" + iAdType + " switchAdSourceTime:" + switchAdSourceTime.get(iAdType) + " adSourceList:" + adSourceList);

        // The new source is stored before reload, so the repeated request resolves to it.
        curAdSourceMap.put(iAdType, sCurAdSource);
        reload(iAdType);
    }

    /**
     * 恢复广告
     *
     * @param iAdType
     */
    public void reload(int iAdType) {
        // 恢复视频
        if (iAdType == AD_TYPE_VIDEO && tVideoAdParams != null) {
            // Open ads are not stored, so they are never reloaded here.
            preLoadVideo(tVideoAdParams);
        }
        // 恢复插屏
        else if (iAdType == AD_TYPE_INSERT && tInsertAdParams != null) {
            preLoadInterstitialAd(tInsertAdParams);
        }
        // 恢复Banner
        else if (iAdType == AD_TYPE_BANNER && tBannerAdParams != null) {
            // A banner is shown again only while it is meant to be visible, so a hidden banner
            // stays hidden after a switch.
            if (bIsShowBanner) {
                showBanner(tBannerAdParams);
            }
        }
    }

    @Override
    public void preLoadOpenAd(String[] adParams) {
        IAdBase adImpl = getCurAdImpl(AD_TYPE_OPEN, adParams);
        String adId = getCurAdId(AD_TYPE_OPEN, adParams);
        if (adImpl != null) {
            log(adImpl.getClass().getName() + " preLoadOpenAd sAdId:" + adId);
            // The provider gets a new array with the resolved ID in slot 1 and slot 0 empty, not
            // the caller's params.
            adImpl.preLoadOpenAd(new String[]{"", adId});
        }
    }

    @Override
    public void showOpenAd(String[] adParams) {
        IAdBase adImpl = getCurAdImpl(AD_TYPE_OPEN, adParams);
        String adId = getCurAdId(AD_TYPE_OPEN, adParams);
        if (adImpl != null) {
            log(adImpl.getClass().getName() + " showOpenAd sAdId:" + adId);
            adImpl.showOpenAd(new String[]{"", adId});
        }
    }

    @Override
    public void hideOpenAd(String[] adParams) {
        IAdBase adImpl = getCurAdImpl(AD_TYPE_OPEN, adParams);
        String adId = getCurAdId(AD_TYPE_OPEN, adParams);
        if (adImpl != null) {
            log(adImpl.getClass().getName() + " hideOpenAd sAdId:" + adId);
            adImpl.hideOpenAd(new String[]{"", adId});
        }
    }

    @Override
    public void preLoadInterstitialAd(String[] adParams) {
        // Params are stored before the lookup so reload can repeat this exact request.
        this.tInsertAdParams = adParams;
        IAdBase adImpl = getCurAdImpl(AD_TYPE_INSERT, adParams);
        String adId = getCurAdId(AD_TYPE_INSERT, adParams);
        if (adImpl != null) {
            log(adImpl.getClass().getName() + " preLoadInterstitialAd sAdId:" + adId);
            adImpl.preLoadInterstitialAd(new String[]{"", adId});
        }
    }

    @Override
    public void showInterstitialAd(String[] adParams) {
        this.tInsertAdParams = adParams;
        IAdBase adImpl = getCurAdImpl(AD_TYPE_INSERT, adParams);
        String adId = getCurAdId(AD_TYPE_INSERT, adParams);
        if (adImpl != null) {
            log(adImpl.getClass().getName() + " showInterstitialAd sAdId:" + adId);
            adImpl.showInterstitialAd(new String[]{"", adId});
        }
    }

    @Override
    public void preLoadVideo(String[] adParams) {
        this.tVideoAdParams = adParams;
        IAdBase adImpl = getCurAdImpl(AD_TYPE_VIDEO, adParams);
        String adId = getCurAdId(AD_TYPE_VIDEO, adParams);
        if (adImpl != null) {
            log(adImpl.getClass().getName() + " preLoadVideo sAdId:" + adId);
            adImpl.preLoadVideo(new String[]{"", adId});
        }
    }

    @Override
    public void showVideo(String[] adParams) {
        this.tVideoAdParams = adParams;
        IAdBase adImpl = getCurAdImpl(AD_TYPE_VIDEO, adParams);
        String adId = getCurAdId(AD_TYPE_VIDEO, adParams);
        if (adImpl != null) {
            log(adImpl.getClass().getName() + " showVideo sAdId:" + adId);
            adImpl.showVideo(new String[]{"", adId});
        }
    }

    @Override
    public void hideVideo(String[] adParams) {
        this.tVideoAdParams = adParams;
        IAdBase adImpl = getCurAdImpl(AD_TYPE_VIDEO, adParams);
        String adId = getCurAdId(AD_TYPE_VIDEO, adParams);
        if (adImpl != null) {
            log(adImpl.getClass().getName() + " hideVideo sAdId:" + adId);
            adImpl.hideVideo(new String[]{"", adId});
        }
    }

    @Override
    public void showBanner(String[] adParams) {
        this.tBannerAdParams = adParams;
        this.bIsShowBanner = true;
        IAdBase adImpl = getCurAdImpl(AD_TYPE_BANNER, adParams);
        String adId = getCurAdId(AD_TYPE_BANNER, adParams);
        // Slide and refresh times pass through unchanged as slots 2 and 3.
        String sSlideTime = getStrByKey(adParams, KEY_SLIDE_TIME);
        String sRefreshTime = getStrByKey(adParams, KEY_REFRESH_TIME);
        if (adImpl != null) {
            log(adImpl.getClass().getName() + " showBanner sAdId:" + adId);
            adImpl.showBanner(new String[]{"", adId, sSlideTime, sRefreshTime});
        }
    }

    @Override
    public void hideBanner(String[] adParams) {
        // The flag is cleared first so a later reload does not show the banner again.
        this.bIsShowBanner = false;
        // for隐藏
        getCurAdImpl(AD_TYPE_BANNER, adParams);
        String[] hideParams = {"", getCurAdId(AD_TYPE_BANNER, adParams)};
        // Every provider is told to hide, not only the current one, so a banner shown before a
        // source switch is also removed.
        for (IAdBase impl : adImpls.values()) {
            impl.hideBanner(hideParams);
        }
    }

}
