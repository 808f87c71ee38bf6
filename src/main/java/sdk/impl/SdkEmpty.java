/*
 * Implements the ISdkBase hooks as no-ops, so lifecycle, permission, activity-result and login
 * calls do nothing and only the SDK type string is reported.
 */
package sdk.impl;

import android.content.Intent;

import sdk.ISdkBase;

public class SdkEmpty extends ISdkBase {

    /**
     * Returned unchanged by getSdkType, the only override here that does anything.
     */
    private static final String SDK_TYPE = "SdkQuickExplode";

    @Override
    public void onActivityOnCreate() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onApplicationOnCreate() {

    }

    @Override
    public void onApplicationTerminate() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public String getSdkType() {
        return SDK_TYPE;
    }

    @Override
    public void login(String[] tFuncDatas) {

    }
}
