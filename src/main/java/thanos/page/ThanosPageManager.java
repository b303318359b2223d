package thanos.page;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.crash.ActivityLifecycleAdapter;

/**
 * The Thanos (Weex) pages open in the app, in the order they were opened: ActivityTrackTask attaches each
 * ThanosPageActivity as it is created, and a page leaves the list when it is destroyed.
 */
public final class ThanosPageManager {

    private static final ThanosPageManager INSTANCE = new ThanosPageManager();
    private final List<Activity> pages = new ArrayList<>();

    public static ThanosPageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(final Activity page) {
        if (pages.contains(page)) {
            return;
        }
        pages.add(page);
        final Application app = page.getApplication();
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == page) {
                    synchronized (ThanosPageManager.this) {
                        pages.remove(page);
                    }
                    app.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /** The open pages, the oldest first. */
    public synchronized List<Activity> getPages() {
        return new ArrayList<>(pages);
    }
}
