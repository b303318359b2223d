/*
 * Hands a route's result to the owning PageRouter on the main thread, posting a PageResultTask
 * through the router's main handler when it is called from another thread.
 */
package pay.router;

import android.os.Looper;

import pay.base.launcher.route.RouteCallback;

import java.util.Map;

import app.engine.core.Callback2;

public class PageResultCallback implements RouteCallback {

    public final PageRouter router;

    public final Object resultCallback;

    public PageResultCallback(PageRouter router, Object callback) {
        this.router = router;
        this.resultCallback = callback;
    }

    @Override
    public void onResult(boolean success, Map<String, Object> data) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            PageRouter.getMainHandler(router).post(new PageResultTask(this, success, data));
        } else {
            // The call is already on the main thread, so the result is dispatched synchronously
            // without a post.
            PageRouter.dispatchResult(router, success, data, (Callback2) resultCallback);
        }
    }

}
