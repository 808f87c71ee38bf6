/*
 * Keeps one lazily created AdManager holding a banner-visibility flag and a user id, and lazily
 * builds a single AdMix ad implementation that gets a back reference to the manager. onNoAd and
 * onResetAdMix do nothing themselves but forward to that implementation, creating it first if
 * needed.
 */
package ad;

import ad.impl.AdMix;

import android.util.Log;

public class AdManager
{
    private static AdManager pInst = null;
    private static IAdBase pAdEntity = null;
    private boolean bIsShowBanner = false;
    /**
     * Returned by getUserId until setUserId replaces it.
     */
    private String sUserId = "UserId888";
    private static String TAG = "AdManager";

    public static AdManager getInstance(){
        if(pInst == null){
            pInst = new AdManager();
        }
        return pInst;
    }

    public IAdBase getAdEntity(){
        // Built on first use and kept in a static field, so every later call returns the same
        // AdMix.
        if(pAdEntity == null){
            pAdEntity = new AdMix();
            pAdEntity.setAdManager(this);
        }
        return pAdEntity;
    }

    public boolean getIsShowBanner(){
        return bIsShowBanner;
    }

    public void setIsShowBanner(boolean bIsShowBanner){
        this.bIsShowBanner = bIsShowBanner;
    }

    public void onNoAd(int nAdType, String sAdId){
        getAdEntity().onNoAd(nAdType, sAdId);
    }

    public void onResetAdMix(int nAdType){
        getAdEntity().onResetAdMix(nAdType);
    }

    public void setUserId(String sUserId){
        Log.i(TAG, "AdManager setUserId:"+sUserId);
        this.sUserId = sUserId;
    }

    public String getUserId(){
        return this.sUserId;
    }
}
