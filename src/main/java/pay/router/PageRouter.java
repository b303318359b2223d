/*
 * Opens and unwinds pages on the shared RouteStack for script code. openPage builds a route from
 * the URL through the RouteFactory, pushes it and opens it with a PageResultCallback. That
 * callback comes back through dispatchResult on the main thread, where the result is turned into
 * JSON and passed to the caller's Callback2 only on success. The Context is held weakly, so
 * opening after it has been collected passes null to the route.
 */
package pay.router;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import base.common.util.Logger;
import pay.base.launcher.route.Route2;
import pay.base.launcher.route.RouteFactory;
import pay.base.launcher.route.RouteStack;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import app.engine.core.Callback2;

public class PageRouter {

    public static final String TAG = "UPRouter";

    public WeakReference<Context> contextRef;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public RouteFactory pageManager;

    public PageRouter(Context context) {
        contextRef = new WeakReference<>(context);

        pageManager = new RouteFactory();
    }

    // Entry point for the result callback classes to deliver a page result.
    public static void dispatchResult(PageRouter router, boolean success, Map data, Callback2 callback) {
        router.onPageResult(success, data, callback);
    }

    // Gives the result callback classes access to the main-thread handler.
    public static Handler getMainHandler(PageRouter router) {
        return router.mainHandler;
    }

    /**
     * Null data becomes the literal "{}"; otherwise Gson serializes the map, so {a=1} gives
     * {"a":1}. A failed result or a missing callback is only logged.
     */
    private void onPageResult(boolean success, Map<String, Object> data, Callback2 callback) {
        String result;
        if (data == null) {
            result = "{}";
        } else {
            Gson gson = new Gson();
            result = gson.toJson(data);
        }

        Logger.info("HummerBase", TAG, "onPageResult, success: " + success + ", data: " + result);

        if (success && callback != null) {
            callback.call(result);
        }
    }

    public void openPage(Object options, Object params, Object callback) {
        String url = options.toString();
        Logger.info("HummerBase", TAG, "openPage, url: " + url);

        Route2 ui = pageManager.create(url);
        // The route is pushed before open, so it is already on the stack, and findable by
        // popToPage, when its page is opened.
        RouteStack.push(ui);

        ui.open(contextRef.get(), url, (Map<String, Object>) params, new PageResultCallback(this, callback));
    }

    public void closePage(Object animationObj) {
        RouteStack.pop((Boolean) animationObj);
    }

    public void popToPage(Object url) {
        if (url == null || TextUtils.isEmpty(url.toString())) {
            Logger.warn("HummerBase", TAG, "popToPage failed, url not valid.");
            return;
        }
        String pageUrl = url.toString();
        Logger.info("HummerBase", TAG, "popToPage, url: " + pageUrl);
        Route2 page = null;
        // Takes the first matching entry the iterator yields; an unknown URL leaves the stack
        // untouched.
        Iterator<Route2> iterator = RouteStack.iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                Route2 next = iterator.next();
                if (next != null && pageUrl.equals(next.getUrl())) {
                    page = next;
                    break;
                }
            }
        }
        if (page != null) {
            // Pops without animation, one page at a time, until the matched page is on top; the
            // comparison is by identity, not by URL.
            while (RouteStack.peek() != page) {
                RouteStack.pop(false);
            }
        }
    }

    public void popToRootPage(Object playnimations) {
        Logger.info("HummerBase", TAG, "popToRootPage...");

        while (!RouteStack.isEmpty()) {
            RouteStack.clear();
        }
    }

    public void setPageManager(RouteFactory pageManager) {
        this.pageManager = pageManager;
    }

}
