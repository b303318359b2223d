/*
 * Contract for routes: open launches the target for a url with optional params and reports through
 * RouteCallback, getUrl returns the url last opened, and destroy releases held resources.
 */
package pay.base.launcher.route;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public interface Route2 {

    String REQ_CODE = "REQ_CODE";
    String URL_TYPE = "URL_TYPE";

    String CMB = "CMB";
    String COUPON = "COUPON";
    String ENTERPRISE = "ENTERPRISE";

    String INTENT_FLAG = "INTENT_FLAG";

    void open(@NonNull Context context, @NonNull String url, Map<String, Object> params, RouteCallback callback);

    String getUrl();

    void destroy();
}
