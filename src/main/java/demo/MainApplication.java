/*
 * Starts the ad layer and SDK once per process: the ad entity receives the Application before its
 * create hook, and the SDK is the shared SdkEmpty instance MainActivity also uses.
 */
package demo;

import ad.AdManager;
import ad.IAdBase;

import android.app.Application;

import sdk.ISdkBase;
import sdk.impl.SdkEmpty;

public class MainApplication extends Application
{
    static final ISdkBase pSdk = new SdkEmpty();

    @Override
    public void onCreate()
    {
        super.onCreate();
        IAdBase pAdEntity = AdManager.getInstance().getAdEntity();
        pAdEntity.setApplication(this);
        pAdEntity.onApplicationOnCreate();
        pSdk.onApplicationOnCreate();
    }

    @Override
    public void onTerminate()
    {
        pSdk.onApplicationTerminate();
        super.onTerminate();
    }
}
