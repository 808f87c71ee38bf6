/*
 * Shows the splash layout, runs the ad entity's splash hook, then at once starts MainActivity and
 * finishes itself so it leaves the back stack.
 */
package demo;

import ad.AdManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import utils.RHelper;

public class SplashActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(RHelper.layout_splash_dialog());
        AdManager.getInstance().getAdEntity().onSplashActivityOnCreate(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
