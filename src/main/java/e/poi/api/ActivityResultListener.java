/*
 * Callback taking resultCode before requestCode, then the Activity.
 */
package e.poi.api;

import android.app.Activity;

public interface ActivityResultListener {
    void onActivityResult(int resultCode, int requestCode, Activity activity);
}
