/*
 * Opens a page by applying navigation parameters; a null model resets the settings instead.
 */
package app.nav.util;

import android.content.Context;

import app.sdk.core.MapSettings;
import app.sdk.core.NavParams;

public class PageNavigator {

    public static void openPage(Context activity, NavParams model) {
        if(model == null){
            MapSettings.reset(activity);
        }
        else{
            MapSettings.apply(activity, model);
        }
    }
}
