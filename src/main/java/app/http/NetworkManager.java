/*
 * Process-wide static entry point of the network layer: it holds the application context, the
 * debug flag, the active NetworkConfig and the OkHttpClient built from it. initWithConfig stores
 * the context once, registers activity callbacks that wire fragment tracking on create and cancel
 * an activity's requests on destroy, and takes a config from the builder if none exists yet.
 * getConfig falls back to a default config, and getClient builds the client from the config's
 * policy. watchView adds a shared listener that cancels a view's requests when it leaves the
 * window.
 */
package app.http;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import okhttp3.OkHttpClient;

public class NetworkManager {
    private static OkHttpClient client;
    private static NetworkConfig config;
    private static Context appContext;//网络库的上下文
    private static boolean debug;
    public static final String TAG = "API_LOG";


    public static NetworkConfig getConfig() {
        // Double-checked creation: the fast path skips the lock once a config exists, and the
        // second null check stops two threads from each building one.
        if (config != null) {
            return config;
        }
        synchronized (NetworkManager.class) {
            if (config == null) {
                config = NetworkConfig.builder().build();
            }
        }
        return config;
    }


    public static OkHttpClient getClient() {
        if (client != null) {
            return client;
        }
        synchronized (NetworkManager.class) {
            // The client is built only when a config is already set, so this returns null if
            // neither getConfig nor initWithConfig with a builder ran before; once built, later
            // config changes do not reach it.
            if (client == null && config != null) {
                client = config.getPolicy().newBuilder().build();
            }
            return client;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static void init(Context appCtx) {
        initWithConfig(appCtx, null);
    }

    public static void initWithConfig(Context appCtx, NetworkConfig.Builder builder) {
        // Only the first non-null context is kept; later calls cannot replace it or register the
        // activity callbacks a second time.
        if (appCtx != null && appContext == null) {
            appContext = appCtx.getApplicationContext();
            if (appContext instanceof Application) {
                ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityCallbacks());
            }
            try {
                PackageInfo pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES);
                // Debug follows the app's debuggable flag; if the package lookup fails it stays
                // false.
                debug = (pi.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception ignore) {
            }

        }
        // A builder is used only while no config exists, so it is ignored after getConfig has
        // already made the default one.
        if (builder != null && config == null) {
            config = builder.build();
        }
    }

    public static boolean isNetworkAvailable() {
        // Without a context the check cannot be made, so the network is reported as available and
        // callers go ahead.
        if (appContext == null) {
            return true;
        }
        ConnectivityManager ConnectMgr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ConnectMgr.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isDebug() {
        return debug;
    }


    public static void watchView(View view) {
        if (view != null) {
            if (attachListener==null)
            attachListener = new AttachListener();
            // Removing first means a view watched twice still holds the listener once.
            view.removeOnAttachStateChangeListener(attachListener);
            view.addOnAttachStateChangeListener(attachListener);
        }
    }

    private static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Each new activity gets fragment callbacks so its fragments' requests are tracked
            // too.
            LifecycleRegistrar.register(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            RequestTracker.getInstance().cancel(activity);
        }
    }


    /**
     * view从窗口分离时，取消与它关联的请求
     */
    private static AttachListener attachListener;

    private static class AttachListener implements View.OnAttachStateChangeListener {

        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            RequestTracker.getInstance().cancel(v);
        }
    }
}
