/*
 * Pushes ad results into the game page by building JavaScript call strings and evaluating them in
 * the WebView that MainActivity.onCreate stores in the static field.
 */
package demo;

import android.webkit.WebView;

import utils.CommonUtils;

// 通知游戏页面广告结果
public class JSBridgeCall
{
    static WebView pWebView = null;

    public static void notifyAdShow()
    {
        callJs("onAdShow()");
    }

    public static void notifyAdComplete(boolean bIsComplete)
    {
        callJs("onAdComplete(" + bIsComplete + ")");
    }

    public static void notifyAdSuccess()
    {
        callJs("onAdSuccess()");
    }

    public static void notifyAdFail(String sReason)
    {
        callJs("onAdFail('" + sReason + "')");
    }

    private static void callJs(final String sJs)
    {
        CommonUtils.log("JSBridgeCall " + sJs, null);
        // Posting to the view runs the script on the UI thread, so callers on other threads can
        // notify; notifyAdComplete(true) evaluates onAdComplete(true).
        pWebView.post(() -> pWebView.evaluateJavascript(sJs, null));
    }
}
