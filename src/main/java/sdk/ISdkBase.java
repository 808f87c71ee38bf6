/*
 * Contract for a platform SDK adapter: lifecycle hooks that MainApplication and MainActivity
 * forward, activity and permission results, a type name, and a login taking a string array.
 */
package sdk;

import android.content.Intent;

public abstract class ISdkBase {

    public abstract void onActivityOnCreate();

    public abstract void onActivityPause();

    public abstract void onActivityResume();

    public abstract void onApplicationOnCreate();

    public abstract void onApplicationTerminate();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract String getSdkType();

    public abstract void login(String[] tFuncDatas);
}
