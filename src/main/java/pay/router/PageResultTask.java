/*
 * Carries one result captured off the main thread; when the main handler runs it, it replays the
 * result through PageRouter.dispatchResult with the callback's stored router and result callback.
 */
package pay.router;

import java.util.Map;

import app.engine.core.Callback2;

public class PageResultTask implements Runnable {

    public final PageResultCallback callback;

    public final boolean success;

    public final Map data;

    public PageResultTask(PageResultCallback callback, boolean success, Map data) {
        this.callback = callback;
        this.success = success;
        this.data = data;
    }

    @Override
    public void run() {
        PageRouter.dispatchResult(callback.router, success, data, (Callback2) callback.resultCallback);
    }
}
