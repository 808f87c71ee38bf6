/*
 * Hosts the game page in a WebView loaded from app assets and bridges it with the ad layer: page
 * calls to JSBridge.callFunc reach the ad entity, and JSBridgeCall sends ad results back through
 * the same WebView. Lifecycle callbacks go to the ad entity and to the application's SDK object;
 * activity and permission results go to the SDK alone.
 */
package demo;

import ad.AdManager;
import ad.IAdBase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class MainActivity extends Activity
{
    private IAdBase pAdEntity = null;

    // 游戏页面调用: JSBridge.callFunc("name|key|value|...")
    public class JSBridge
    {
        @JavascriptInterface
        public void callFunc(final String sFuncData)
        {
            // WebView calls interface methods off the UI thread, so the raw string, such as
            // "name|key|value", is handed to the ad entity on the UI thread without parsing here.
            runOnUiThread(() -> pAdEntity.jsCallFunc(sFuncData));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WebView pWebView = new WebView(this);
        pWebView.getSettings().setJavaScriptEnabled(true);
        pWebView.addJavascriptInterface(new JSBridge(), "JSBridge");
        pWebView.loadUrl("file:///android_asset/index.html");
        setContentView(pWebView);
        // JSBridgeCall notifications use this static reference, so they can reach the page only
        // after this assignment.
        JSBridgeCall.pWebView = pWebView;

        pAdEntity = AdManager.getInstance().getAdEntity();
        pAdEntity.setActivity(this);
        pAdEntity.onActivityOnCreate();
        MainApplication.pSdk.onActivityOnCreate();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        pAdEntity.onActivityResume();
        MainApplication.pSdk.onActivityResume();
    }

    @Override
    protected void onPause()
    {
        pAdEntity.onActivityPause();
        MainApplication.pSdk.onActivityPause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        pAdEntity.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        MainApplication.pSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainApplication.pSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
