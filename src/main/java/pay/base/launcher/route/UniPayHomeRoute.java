/*
 * Route for the unipay home scheme. open stores the url, context and callback in fields, but
 * nothing here starts a page or calls the callback, and destroy releases nothing.
 */
package pay.base.launcher.route;

import android.content.Context;

import java.util.Map;

/**
 * unipay://app.home
 */
public class UniPayHomeRoute implements Route2 {

    public Context context;
    public RouteCallback callback;

    public String url;

    @Override
    public void open(Context context, String url, Map<String, Object> params, RouteCallback callback) {
        this.url = url;

        this.context = context;
        this.callback = callback;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void destroy() {

    }
}
