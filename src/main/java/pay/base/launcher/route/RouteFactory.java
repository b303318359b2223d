/*
 * Chooses a Route2 implementation by url prefix. It tests njbundle first, then http, then native
 * or upbundle, then the cxyx web scheme, then the unipay home scheme, and SchemeRoute takes
 * everything else.
 */
package pay.base.launcher.route;

import androidx.annotation.NonNull;

public class RouteFactory {

    public final Route2 create(@NonNull String url) {

        if (url.startsWith("njbundle")) {
            return createBundle();
        } else {
            if (url.startsWith("http") || url.startsWith("https")) {
                return createWeb();
            } else if (url.startsWith("native") || url.startsWith("upbundle")) {
                return createNative();
            }
             else if (url.startsWith("onetravel://router/cxyx/web")) {
                return new CxyxWebRoute();
            }
             else if (url.startsWith("unipay://app.home")) {
                return new UniPayHomeRoute();
            }
             else {
                // Any url that no prefix above matches, including an empty one, becomes a
                // SchemeRoute.
                return new SchemeRoute();
            }
        }
    }

    public Route2 createWeb() {
        return new WebRoute();
    }

    public Route2 createBundle() {
        return new BundleRoute();
    }

    public Route2 createNative() {
        return new NativeRoute();
    }
}
