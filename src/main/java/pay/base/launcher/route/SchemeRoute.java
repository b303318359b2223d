/*
 * Opens urls that no other route claims by starting an activity inside this app's package through
 * ActivityLauncher. A config switch decides how the url is carried, and the activity result is
 * mapped into the RouteCallback. The context passed to open must be an Activity, because it is
 * cast for ActivityLauncher.forActivity.
 */
package pay.base.launcher.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import pay.base.launcher.ActivityLauncher;
import com.app.pay.base.util.ConfigStore;
import com.app.pay.base.util.IntentExtras;
import device.info2.PackageUtils;

import java.util.Map;

/**
 * 其他scheme路由，按配置决定以ACTION_VIEW打开url或将url作为action
 */
public class SchemeRoute implements Route2 {

    public String url;

    @Override
    public void open(@NonNull final Context context, @NonNull String url, Map<String, Object> params, final RouteCallback callback) {
        this.url = url;

        // Only the exact value 1 selects the view-intent form; any other value sends the url as
        // the intent action.
        String tag = ConfigStore.getParam("unipay_other_router", "enable", "0");
        if ("1".equals(tag)) {
            Intent intent = new Intent();
            // Restricting the intent to this app's package limits resolution to its own
            // activities.
            intent.setPackage(PackageUtils.getPackageName(context));
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            ActivityLauncher.forActivity((Activity) context).startForResult(intent, new ActivityLauncher.ActivityResultCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent resultData) {

                    if (callback != null) {
                        // RESULT_OK maps to success and any other code, including a cancel,
                        // reports failure; both pass the result extras converted by
                        // IntentExtras.toMap.
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onResult(true, IntentExtras.toMap(resultData));
                        } else {
                            callback.onResult(false, IntentExtras.toMap(resultData));
                        }
                    }
                }
            });
        } else {
            Intent intent = new Intent();
            intent.setPackage(PackageUtils.getPackageName(context));
            // The whole url string becomes the action, so a matching activity must declare that
            // exact action in its intent filter.
            intent.setAction(url);
            ActivityLauncher.forActivity((Activity) context).startForResult(intent, new ActivityLauncher.ActivityResultCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent resultData) {

                    if (callback != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onResult(true, IntentExtras.toMap(resultData));
                        } else {
                            callback.onResult(false, IntentExtras.toMap(resultData));
                        }
                    }
                }
            });
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void destroy() {

    }
}
