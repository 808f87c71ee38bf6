/*
 * Starts the app the way AdModuleTest does, then sends each command from the calls system property
 * to the JSBridge and runs the main looper after each one. Finally it prints every log line and
 * the last script run in the WebView.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the app from its launcher and gives the game page's commands (-Dcalls='cmd;cmd'), as README shows.
@RunWith(RobolectricTestRunner.class)
public class RunApp
{
    @Test
    public void run()
    {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        MainActivity.JSBridge bridge = (MainActivity.JSBridge) shadowOf(webView).getJavascriptInterface("JSBridge");
        // With no property set, splitting "" gives one empty command, which the mix logs as an
        // error.
        for (String sCall : System.getProperty("calls", "").split(";"))
        {
            bridge.callFunc(sCall);
            // idle has no cap on tasks, unlike AdModuleTest's bounded drain.
            shadowOf(getMainLooper()).idle();
        }
        // Every tag is printed here, not only LOG_SDK.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            System.out.println(item.type + " " + item.tag + ": " + item.msg);
        System.out.println("last JS run in the game view: " + shadowOf(webView).getLastEvaluatedJavascript());
    }
}
