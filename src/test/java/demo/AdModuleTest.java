/*
 * Runs the whole app under Robolectric, from SplashActivity through to MainActivity, and drives
 * its ad module the way the game page does: by calling callFunc on the JSBridge object registered
 * on the WebView. Before the next command is sent, the work that each command posts is run on the
 * main looper. The tests then check the content views and the log lines tagged LOG_SDK, where
 * lines starting "JSBridgeCall " record what was sent to the page. The TopOn SDK here is the stub,
 * whose loads and shows run as main-looper tasks. AdManager's static fields are cleared after each
 * test.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.AdManager;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

// The ad module run from the launcher, with commands given as the game page gives them.
@RunWith(RobolectricTestRunner.class)
public class AdModuleTest
{
    private SplashActivity splash;
    private MainActivity activity;
    private ViewGroup content;
    private WebView webView;

    @Before
    public void start()
    {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // SplashActivity starts MainActivity; the intent it started is read from its shadow to
        // build the second activity.
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        content = activity.findViewById(android.R.id.content);
        // The game WebView is the content's first child, so banner and splash layers added later
        // sit at index 1.
        webView = (WebView) content.getChildAt(0);
    }

    @After
    public void resetAdManager()
    {
        // AdManager is a process-wide singleton; the next test starts the app anew
        ReflectionHelpers.setStaticField(AdManager.class, "pInst", null);
        ReflectionHelpers.setStaticField(AdManager.class, "pAdEntity", null);
    }

    private MainActivity.JSBridge bridge()
    {
        // The object the page reaches under the name JSBridge, fetched anew for each call.
        return (MainActivity.JSBridge) shadowOf(webView).getJavascriptInterface("JSBridge");
    }

    private void call(String... sCalls)
    {
        for (String sCall : sCalls)
        {
            bridge().callFunc(sCall);
            // runs what the call posts, to a bound, so that a mix that never stops fails the test
            for (int i = 0; i < 100 && !shadowOf(getMainLooper()).isIdle(); i++)
                shadowOf(getMainLooper()).runOneTask();
            // Fails the test if 100 tasks were not enough to empty the queue.
            assertTrue(shadowOf(getMainLooper()).isIdle());
        }
    }

    private List<String> logs(int iType)
    {
        // Robolectric records every log call; only those with tag LOG_SDK and the given priority
        // are kept, in order.
        return ShadowLog.getLogsForTag("LOG_SDK").stream().filter(item -> item.type == iType).map(item -> item.msg).collect(Collectors.toList());
    }

    private List<String> jsCalls()
    {
        // Strips the 13-character prefix "JSBridgeCall ", so "JSBridgeCall onAdShow()" becomes
        // "onAdShow()".
        return logs(Log.INFO).stream().filter(s -> s.startsWith("JSBridgeCall ")).map(s -> s.substring(13)).collect(Collectors.toList());
    }

    private long count(String sLine)
    {
        // Counts only exact INFO lines, so a line with any extra text does not match.
        return logs(Log.INFO).stream().filter(sLine::equals).count();
    }

    @Test
    public void startInitialisesTheAdSourcesAndShowsTheGameView()
    {
        assertTrue(splash.isFinishing());
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(logs(Log.INFO).containsAll(List.of("[ad.impl.AdChuanShanJia] onApplicationOnCreate",
                "[ad.impl.AdTx] onApplicationOnCreate", "[ad.impl.AdTopOnImpl] onApplicationOnCreate", "[ad.impl.AdChuanShanJia] onActivityOnCreate")));
    }

    @Test
    public void emptyAndUnknownCommandsAreLoggedAsErrors()
    {
        call("", "playMusic|x");
        // The empty command is logged with nothing after "sFuncData:", and the mix reports the
        // unknown name.
        assertEquals(List.of("[ad.impl.AdMix]  callFunc sFuncData is null sFuncData:", "[ad.impl.AdMix]  callFunc bHaveFunc:false funcName:playMusic"), logs(Log.ERROR));
    }

    @Test
    public void bannerIsShownAtTheBottomAndABareHideBannerTakesItAway()
    {
        // a bare hideBanner before any banner leaves the banner's sources to the next showBanner
        call("hideBanner");
        call("showBanner|ad_source_1|Csj|ad_id_1|945|slideTime|30|refreshTime|60");
        // The WebView plus the banner view added at the bottom.
        assertEquals(2, content.getChildCount());
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());

        call("hideBanner");
        // The hide takes the banner view out of the layout, not only out of sight.
        assertEquals(1, content.getChildCount());
        assertTrue(logs(Log.ERROR).isEmpty());
    }

    @Test
    public void bannerIsRenewedOnTheNextShowOnlyOnceUpLongerThanRefreshTime() throws InterruptedException
    {
        String sShow = "showBanner|ad_source_1|Csj|ad_id_1|945|slideTime|30|refreshTime|1";
        call(sShow);
        View pFirst = content.getChildAt(1);
        call(sShow);
        // A second show within refreshTime keeps the same banner view.
        assertSame(pFirst, content.getChildAt(1));

        // Sleeps in real time past the one-second refreshTime given in sShow.
        Thread.sleep(1100);
        call(sShow);
        assertEquals(2, content.getChildCount());
        assertNotSame(pFirst, content.getChildAt(1));
    }

    @Test
    public void interstitialIsPreloadedThenShown()
    {
        String sParams = "|ad_source_1|TopOn|ad_id_1|b1";
        // With the TopOn stub the preload finishes loading, so the show uses the ready ad, and the
        // stub plays it through show and close once each.
        call("preLoadInterstitialAd" + sParams, "showInterstitialAd" + sParams);
        assertEquals(1, count("[ad.impl.AdTopOnImpl] loadInterstitialAd onInterstitialAdShow"));
        assertEquals(1, count("[ad.impl.AdTopOnImpl] loadInterstitialAd onInterstitialAdClose"));
    }

    @Test
    public void rewardVideoTellsTheGameItWasShownCompletedAndRewarded()
    {
        call("showVideo|ad_source_1|Csj|ad_id_1|945");
        // The page hears the show, the completion with reward, and then success, and success is
        // also the last script the WebView ran.
        assertEquals(List.of("onAdShow()", "onAdComplete(true)", "onAdSuccess()"), jsCalls());
        assertEquals("onAdSuccess()", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void tencentVideoAskedBeforeItIsLoadedIsShownOnceLoaded()
    {
        call("showVideo|ad_source_1|youlianghui|ad_id_1|v1");
        assertEquals(List.of("onAdShow()", "onAdComplete(true)", "onAdSuccess()"), jsCalls());
    }

    @Test
    public void splashAdCoversTheGameAndIsTakenAwayWhenItEnds()
    {
        call("showOpenAd|ad_source_1|youlianghui|ad_id_1|s1");
        ViewGroup container = (ViewGroup) content.getChildAt(1);
        assertEquals(1, container.getChildCount());

        // Moves the looper clock on 5 seconds; by then the splash has been dismissed and the
        // container emptied but kept.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void sourceWithNoAdHandsOnToTheNextOne()
    {
        // The first source has an empty id, so its banner fails and the mix switches to the
        // second, whose banner is received once.
        call("showBanner|ad_source_1|Csj|ad_id_1||ad_source_2|youlianghui|ad_id_2|1001");
        assertTrue(logs(Log.ERROR).contains("[ad.impl.AdMix] onNoAd  switch to NextSource:youlianghui iAdType:1 switchAdSourceTime:null adSourceList:[Csj, youlianghui]"));
        assertEquals(1, count("[ad.impl.AdTx] UnifiedBannerADListener onADReceive"));
    }

    @Test
    public void mixComesRoundToTheFirstSourceAndStopsOnceEachHasFailed()
    {
        // a video failing at the same time keeps its own count
        bridge().callFunc("preLoadVideo|ad_source_1|Csj|ad_id_1||ad_source_2|TopOn|ad_id_2|");
        call("preLoadInterstitialAd|ad_source_1|Csj|ad_id_1||ad_source_2|TopOn|ad_id_2|");
        assertEquals(2, count("[ad.impl.AdChuanShanJia] preLoadVideo sAdId:"));
        assertTrue(logs(Log.ERROR).contains("[ad.impl.AdMix] onNoAd  switch to NextSource:Csj iAdType:3 switchAdSourceTime:null adSourceList:[Csj, TopOn]"));
        // Two tries per source, as these counts show, before the mix stops.
        assertEquals(2, count("[ad.impl.AdChuanShanJia] preLoadInterstitialAd sAdId:"));
        assertEquals(2, count("[ad.impl.AdTopOnImpl] preLoadInterstitialAd sAdId:"));
    }

    @Test
    public void closedAdSendsTheMixBackToTheFirstSource()
    {
        // TopOn comes first with an empty id, so its load fails and the mix moves on to the second
        // source.
        String sShow = "showVideo|ad_source_1|TopOn|ad_id_1||ad_source_2|youlianghui|ad_id_2|v2";
        call(sShow);
        assertEquals(0, count("[ad.impl.AdMix] ad.impl.AdTopOnImpl preLoadVideo sAdId:"));
        call(sShow);
        // On the first show TopOn fails and the second source plays and succeeds; its close sends
        // the mix back to TopOn, which fails again on the second show.
        assertEquals(List.of("onAdFail('onError')", "onAdShow()", "onAdComplete(true)", "onAdSuccess()", "onAdFail('onError')"), jsCalls());
        assertEquals(1, count("[ad.impl.AdMix] ad.impl.AdTopOnImpl preLoadVideo sAdId:"));
    }
}
