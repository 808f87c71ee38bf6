/*
 * Static helpers for tagged logging, dip-to-pixel conversion, reading values from string arrays
 * either by position or by a key followed by its value, and measuring the default display. Lookup
 * failures log an error and fall back to an empty string, zero or false instead of throwing. The
 * screen methods share one Point that each call overwrites.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;

public class CommonUtils {

    public static final String LOG_SDK = "LOG_SDK";

    /**
     * Reused by getScreenWH, so every returned Point is this same object and changes on the next
     * call.
     */
    private static Point screenSize = new Point();

    public static void log(String msg,Object target){
        Log.i(LOG_SDK, target != null ? "[" + target.getClass().getName() + "] " + msg : msg);
    }

    public static void error(String msg, Object target){
        Log.e(LOG_SDK, target != null ? "[" + target.getClass().getName() + "] " + msg: msg);
    }

    public static int dip2px(Context context, int iDip) {
        // Adds 0.5 before the int cast to round to nearest: density 1.5 and 3 dip gives 4.5 + 0.5
        // = 5 px.
        return (int)((context.getResources().getDisplayMetrics().density * iDip) + 0.5f);
    }


    public static String getStrByKey(String[] tFuncDatas,String tKey,Object target){
        String tValue = "";
        if (tFuncDatas == null) {
            CommonUtils.error(" getStrByKey tFuncDatas is null",target);
            return tValue;
        }
        // Stops one short of the end so each key has a following value; there is no break, so a
        // duplicated key yields its last value, e.g. {"a","1","a","2"} gives "2".
        for( int i=0;i<tFuncDatas.length-1;++i){
            if( tFuncDatas[i].trim().equals(tKey) ){
                tValue = tFuncDatas[i+1].trim();
            }
        }
        return tValue;
    }

    public static int getIntByKey(String[] tFuncDatas,String tKey,Object target) {
        String tValue = getStrByKey(tFuncDatas,tKey,target);
        int res = 0;
        try {
            // An empty or non-numeric value throws NumberFormatException, which is logged and
            // leaves the result 0.
            res = Integer.parseInt(tValue);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.error(" getInt Exception:"+ e.getMessage(),target);
        }
        return res;
    }
    public static boolean getBoolByKey(String[] tFuncDatas,String tKey,Object target) {
        String tValue = getStrByKey(tFuncDatas,tKey,target);
        return tValue.trim().equals("true");
    }

    public static String getStr(String[] tFuncDatas, int iIndex, Object target) {
        if (tFuncDatas == null) {
            CommonUtils.error(" getStr tFuncDatas is null",target);
            return "";
        }
        if (tFuncDatas.length <= iIndex) {
            CommonUtils.error(" getStr tFuncDatas.length <= iIndex tFuncDatas.length:"+tFuncDatas.length+" iIndex:"+iIndex,target);
            return "";
        }
        return tFuncDatas[iIndex].trim();
    }

    public static boolean getBool(String[] tFuncDatas, int iIndex, Object target) {
        String tValue = getStr(tFuncDatas, iIndex, target);
        return tValue.trim().equals("true");
    }

    public static int getInt(String[] tFuncDatas, int iIndex, Object target) {
        String tValue = getStr(tFuncDatas, iIndex, target);
        int res = 0;
        try {
            res = Integer.parseInt(tValue);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.error(" getInt Exception:"+ e.getMessage(),target);
        }
        return res;
    }

    public static Point getScreenWH(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return screenSize;
    }

    public static float getScreenRatio(Activity activity) {
        Point point = getScreenWH(activity);
        // Height over width as a float; 1080x2160 gives 2.0.
        return (point.y) / (point.x * 1.0f);
    }

    public static boolean isBigScreen(Activity activity) {
        Point point = getScreenWH(activity);
        // Integer division truncates, so 1080x2159 gives 1 and counts as not big, unlike
        // getScreenRatio.
        return point.y / point.x >= 2;
    }
}
