package app.core2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the Application for code that has no Context of its own. OilApplication.onCreate hands it in through init.
 */
public final class AppContextHolder {

    /** The application context; set by init, or directly by an SDK that has only a Context. */
    public static Context context;
    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppContextHolder() {
    }

    public static void init(Application app) {
        application = app;
        context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
    }

    public static Application getApplication() {
        if (context != null && context.getApplicationContext() instanceof Application) {
            return (Application) context.getApplicationContext();
        }
        return application;
    }

    public static Context getContext() {
        return context != null ? context : application;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /** The activity on top of the app's activity stack, or null when none is open. */
    public static Activity getCurrentActivity() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        return top != null ? top : app.ui.util.ActivityStack.getInstance().getTopActivity();
    }

    /** True for a debuggable build (the manifest's android:debuggable). */
    public static boolean isDebuggable() {
        Context ctx = getContext();
        return ctx != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebuggable();
    }

    public static boolean isDebugMode() {
        return isDebuggable();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
