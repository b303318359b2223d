/*
 * Contract for a pay component. It reports raw results and success, cancel or failure through
 * callbacks, lets callers adjust launch intents by request code, and receives activity results and
 * destroy from its host.
 */
package app.cashier;

import android.content.Intent;

public interface PayBridge {
    interface ResultCallback {
        void onResult(int requestCode, String data, String optParams);
    }

    interface PayStatusCallback {
        void onSuccess();
        void onCancel();
        void onFailure(int stage, String errorMsg);
    }

    interface IntentProvider {
        Intent provide(Intent intent, int requestCode);
    }

    void setResultCallback(ResultCallback callback);
    void setStatusCallback(PayStatusCallback callback);
    void setIntentProvider(IntentProvider provider);
    void onActivityResult(int requestCode, int resultCode, Intent intent);
    void onDestroy();
}
