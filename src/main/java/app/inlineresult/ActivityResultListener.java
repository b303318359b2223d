/*
 * Callback that receives an activity result's request code, result code and returned Intent.
 */
package app.inlineresult;

import android.content.Intent;

public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
