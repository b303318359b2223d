/*
 * Result of an opened route: a success flag plus a map of returned data.
 */
package pay.base.launcher.route;

import java.util.Map;

public interface RouteCallback {

    void onResult(boolean isSuccess, Map<String, Object> data);
}
