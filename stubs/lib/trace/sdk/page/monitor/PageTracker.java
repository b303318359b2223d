package lib.trace.sdk.page.monitor;

import android.os.SystemClock;
import android.view.View;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the page-speed SDK's page tracker: times a page from start to its view being drawn and reports it to
 * the analytics SDK (event "page_show"), once.
 */
public final class PageTracker {

    private String page;
    private long startedAt;
    private View view;
    private final View.OnLayoutChangeListener onLayout = (v, l, t, r, b, ol, ot, or, ob) -> report();
    private boolean reported;

    private PageTracker() {
    }

    public static PageTracker create() {
        return new PageTracker();
    }

    public void start(String page) {
        this.page = page;
        startedAt = SystemClock.elapsedRealtime();
    }

    public void bindView(View view) {
        this.view = view;
        view.addOnLayoutChangeListener(onLayout);
    }

    private void report() {
        if (reported || page == null) {
            return;
        }
        reported = true;
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page", page);
        attrs.put("cost", SystemClock.elapsedRealtime() - startedAt);
        Omega.trackEvent("page_show", attrs);
    }

    public void release() {
        if (view != null) {
            view.removeOnLayoutChangeListener(onLayout);
            view = null;
        }
    }
}
