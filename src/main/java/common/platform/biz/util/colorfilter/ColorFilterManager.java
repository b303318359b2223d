package common.platform.biz.util.colorfilter;

import android.view.View;

import app.statusbar.colorfilter.GrayFilterHelper;

/**
 * Draws a view as the grey-mode switch says: grey while it is on, in its own colours while it is off.
 */
public class ColorFilterManager {

    private static final ColorFilterManager INSTANCE = new ColorFilterManager();

    public static ColorFilterManager getInstance() {
        return INSTANCE;
    }

    public void applyColorFilter(View view) {
        if (ColorFilterSwitch.isEnabled()) {
            GrayFilterHelper.INSTANCE.applyGrayFilter(view);
        } else {
            GrayFilterHelper.INSTANCE.clearFilter(view);
        }
    }
}
