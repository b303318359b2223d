/*
 * Route for bundle urls. open only records the url for getUrl: it starts nothing and does not call
 * the callback, and destroy releases nothing.
 */
package pay.base.launcher.route;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public class BundleRoute implements Route2 {

    public String url;

    @Override
    public void open(@NonNull Context context, @NonNull String url, Map<String, Object> params, RouteCallback callback) {

        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void destroy() {

    }
}
