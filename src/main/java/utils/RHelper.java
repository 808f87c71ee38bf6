/*
 * Wraps generated R resource ids for a layout, a view, strings and a style in static getters, so
 * other code can read these ids without referring to the R class directly.
 */
package utils;

import com.vtimegame.zombie.adv.android.quickexplode.R;

public class RHelper {

    public static int id_layout() {
        return R.id.layout;
    }

    public static int id_tipsView() {
        return R.id.tipsView;
    }

    public static int layout_splash_dialog() {
        return R.layout.splash_dialog;
    }

    public static int string_alert_dialog_title() {
        return R.string.alert_dialog_title;
    }

    public static int string_app_name() {
        return R.string.app_name;
    }

    public static int string_on_back_pressed() {
        return R.string.on_back_pressed;
    }

    public static int style_Splash() {
        return R.style.Splash;
    }
}
