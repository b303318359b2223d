/*
 * Callback that receives a url, an Activity and an int mark.
 */
package e.poi.api;

import android.app.Activity;

public interface ActionListener {
    void handleAction(String url, Activity activity, int mark);
}
