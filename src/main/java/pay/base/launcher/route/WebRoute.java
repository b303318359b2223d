/*
 * Opens http and https urls in PayFusionWebActivity, passing the url inside a WebModel under the
 * WEB_MODEL extra, and reports the activity result through the RouteCallback. The context must be
 * an Activity, because it is cast for ActivityLauncher.
 */
package pay.base.launcher.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import pay.base.launcher.ActivityLauncher;
import com.app.pay.base.util.IntentExtras;
import com.didi.payment.base.view.webview.PayFusionWebActivity;
import com.didi.payment.base.view.webview.WebModel;

import java.util.Map;

public class WebRoute implements Route2 {

    public String url;

    @Override
    public void open(@NonNull final Context context, @NonNull String url, Map<String, Object> params, final RouteCallback callback) {

        this.url = url;

        Intent intent = new Intent(context, PayFusionWebActivity.class);

        WebModel webModel = new WebModel();
        webModel.url = url;
        intent.putExtra("WEB_MODEL", webModel);

        ActivityLauncher.forActivity((Activity) context).startForResult(intent, new ActivityLauncher.ActivityResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent resultData) {

                if (callback != null) {
                    // RESULT_OK becomes success and any other result code reports failure; both
                    // carry the returned extras as a map from IntentExtras.toMap.
                    if (resultCode == Activity.RESULT_OK) {
                        callback.onResult(true, IntentExtras.toMap(resultData));
                    } else {
                        callback.onResult(false, IntentExtras.toMap(resultData));
                    }
                }
            }
        });
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void destroy() {

    }
}
