/*
 * Base for ad implementations: subclasses supply lifecycle hooks and the show, hide and preload
 * operations for banner, interstitial, video and open ads. Text commands arrive through jsCallFunc
 * as "|"-separated fields. They are split into an array, and innerCallFunc dispatches on the first
 * field to the matching operation. Activity, Application and AdManager references are injected
 * through setters and read by subclasses through protected getters. Field parsing is delegated to
 * CommonUtils with this instance passed along.
 */
package ad;

import android.app.Activity;
import android.app.Application;

import demo.SplashActivity;

import utils.CommonUtils;

public abstract class IAdBase
{
    public static final String AD_CSJ = "Csj";
    public static final String AD_TX = "youlianghui";
    public static final String AD_TOPON = "TopOn";
    public static final int AD_TYPE_BANNER = 1;
    public static final int AD_TYPE_VIDEO = 2;
    public static final int AD_TYPE_INSERT = 3;
    public static final int AD_TYPE_OPEN = 4;

    protected Activity pActivity = null;
    protected Application pApplication = null;
    protected AdManager pAdMgr = null;

    /**
     * ByKey readers look a value up by key and the others by position; each passes this to
     * CommonUtils.
     */
    protected String getStrByKey(String[] data, String sKey){
        return CommonUtils.getStrByKey(data, sKey, this);
    }

    protected int getIntByKey(String[] data, String sKey){
        return CommonUtils.getIntByKey(data, sKey, this);
    }

    protected boolean getBoolByKey(String[] data, String sKey){
        return CommonUtils.getBoolByKey(data, sKey, this);
    }

    protected String getStr(String[] data, int index){
        return CommonUtils.getStr(data, index, this);
    }

    protected int getInt(String[] data, int index){
        return CommonUtils.getInt(data, index, this);
    }

    protected boolean getBool(String[] data, int index){
        return CommonUtils.getBool(data, index, this);
    }

    /**
     * The name at index 0 is trimmed before matching, so surrounding spaces are tolerated. Each
     * handler receives the whole array with the name still at index 0, so its arguments start at
     * index 1. An unknown name is only reported through error.
     */
    private void innerCallFunc(String []sFuncDataArr){
        boolean bHaveFunc = true;
        switch (sFuncDataArr[0].trim()){
            case  "showBanner":
                showBanner(sFuncDataArr);
                break;
            case  "hideBanner":
                hideBanner(sFuncDataArr);
                break;
            case  "showInterstitialAd":
                showInterstitialAd(sFuncDataArr);
                break;
            case  "preLoadInterstitialAd":
                preLoadInterstitialAd(sFuncDataArr);
                break;
            case  "showVideo":
                showVideo(sFuncDataArr);
                break;
            case  "preLoadVideo":
                preLoadVideo(sFuncDataArr);
                break;
            case  "hideVideo":
                hideVideo(sFuncDataArr);
                break;
            case  "showOpenAd":
                showOpenAd(sFuncDataArr);
                break;
            case  "preLoadOpenAd":
                preLoadOpenAd(sFuncDataArr);
                break;
            case  "hideOpenAd":
                hideOpenAd(sFuncDataArr);
                break;
            case  "setAdType":
                setAdType(sFuncDataArr);
                break;
            default: bHaveFunc = false; break;
        }
        if( bHaveFunc == false){
            error(" callFunc bHaveFunc:" + bHaveFunc + " funcName:" + sFuncDataArr[0]);
        }
    }

    public void jsCallFunc(String sFuncData) {
        // Null, empty or whitespace-only input is logged and ignored.
        if(sFuncData == null || sFuncData.trim().equals("")){
            error(" callFunc sFuncData is null sFuncData:" + sFuncData);
            return;
        }
        // Empty fields between "||" become " " so split keeps them; the trailing " " keeps a trailing empty field
        String []sFuncDataArr = (sFuncData.replaceAll("[|][|]", "| |")+" ").split("[|]");
        if(sFuncDataArr.length <= 0){
            error(" callFunc sFuncData is empty sFuncData:" + sFuncData);
            return;
        }
        innerCallFunc(sFuncDataArr);
    }

    public void log(String str){
        CommonUtils.log(str, this);
    }
    public void error(String str){
        CommonUtils.error(str, this);
    }

    public abstract void onApplicationOnCreate();
    public abstract void onActivityOnCreate();
    public abstract void onSplashActivityOnCreate(SplashActivity activity);
    /**
     * These hooks have empty default bodies, while the three create hooks above are abstract and
     * must be implemented.
     */
    public void onActivityResume(){};
    public void onActivityPause(){};
    public void onActivityDestroy(){};

    /**
     * pActivity stays null until this is called, so getActivity returns null before then.
     */
    public void setActivity(Activity activity){
        pActivity = activity;
    }

    public void setAdManager(AdManager adManager){
        pAdMgr = adManager;
    }

    protected Activity getActivity(){
        return pActivity;
    }

    public void setApplication(Application application){
        pApplication = application;
    }

    protected Application getApplication(){
        return pApplication;
    }

    protected AdManager getAdManager(){
        return pAdMgr;
    }

    /**
     * Default does nothing; subclasses override it to handle the setAdType command.
     */
    public void setAdType(String[] data){
    }

    /**
     * AdManager forwards its onResetAdMix and onNoAd calls to these no-op defaults, which
     * subclasses may override.
     */
    public void onResetAdMix(int nAdType){
    };

    public void onNoAd(int nAdType, String sAdId){
    };

    /**
     * Each operation receives the full field array built by jsCallFunc, including the command name
     * at index 0.
     */
    public abstract void showBanner(String [] data);
    public abstract void hideBanner(String [] data);

    public abstract void showInterstitialAd(String [] data);
    public abstract void preLoadInterstitialAd(String [] data);

    public abstract void showVideo(String [] data);
    public abstract void preLoadVideo(String [] data);
    public abstract void hideVideo(String [] data);

    public abstract void showOpenAd(String [] data);
    public abstract void preLoadOpenAd(String [] data);
    public abstract void hideOpenAd(String [] data);
}
