/*
 * Route factory that returns a PayWebRouter for native routes and an IntentWebRouter for web
 * routes. Each router receives the static interceptor current at the moment it is created, so a
 * later set or clear does not affect routers already made. The interceptor can rewrite the launch
 * intent, or cancel the launch by returning null.
 */
package app.pay.web;

import android.content.Intent;

import pay.base.launcher.route.Route2;
import pay.base.launcher.route.RouteFactory;

public class PayWebRouterProvider extends RouteFactory {

    public static IntentInterceptor interceptor;

    public static void clearInterceptor() {
        PayWebRouterProvider.interceptor = null;
    }

    public static IntentInterceptor getInterceptor() {
        return interceptor;
    }

    public static void setInterceptor(IntentInterceptor interceptor) {
        PayWebRouterProvider.interceptor = interceptor;
    }

    @Override
    public Route2 createNative() {
        return new PayWebRouter(interceptor);
    }

    @Override
    public Route2 createWeb() {
        return new IntentWebRouter(interceptor);
    }

    public interface IntentInterceptor {
        Intent modifyIntent(Intent intent, int reqCode);
    }
}
