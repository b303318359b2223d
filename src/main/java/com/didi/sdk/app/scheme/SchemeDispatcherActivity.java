/*
 * Entry activity for incoming scheme intents that decides where a link goes and then finishes
 * itself. onCreate records the creation times and the started flag and lets an optional
 * IntentHandler consume the intent. Otherwise it either routes the link at once or first asks the
 * LoginBridge named "webx" to convert it. The bridge callback leads to handleWebxResult, which
 * rewrites the intent data to a native link or a wrapped H5 link, or else falls back to
 * dispatchByMainState. The routing paths end in forwardToMainRouter and finish, while the early
 * exits (no intent, intercepted, no data, an exception) only finish.
 */
package com.didi.sdk.app.scheme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import e.g.lanvalio.lifecycle.ActivityLifecycleTracker;
import core.platform.router.api.RouterInitializer;
import core.platform.router.request.RouterRequest;
import core.platform.router.request.RouterResult;
import core.platform.router.request.RouterCallback;
import e.g.w0.bridge.ActivityLauncher;
import e.g.w0.bridge.ExtraProvider;
import e.g.w0.bridge.IntentHandler;
import e.g.w0.bridge.LoginBridge;
import e.g.w0.bridge.ResultListener;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import device.info2.PackageUtils;
import e.h.i.services.ServiceLoader2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Dispatches incoming scheme requests to the router.
 */
public class SchemeDispatcherActivity extends Activity {
    
    public static Logger logger = LoggerFactory.getLogger("Scheme-Dispatcher");
    
    public static Logger getLogger() {
        return logger;
    }
    
    public Bundle extras = null;
    /**
     * Static, so it holds the time of the latest onCreate across instances; it is -1 until the
     * first onCreate.
     */
    public static long createTimeMillis = -1;
    public static long createElapsedMillis = -1;
    
    public static long getCreateTimeMillis() {
        return createTimeMillis;
    }
    
    public static long getCreateElapsedMillis() {
        return createElapsedMillis;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate");
        createTimeMillis = System.currentTimeMillis();
        createElapsedMillis = SystemClock.elapsedRealtime();
        // compareAndSet only turns false into true, so later launches leave the flag as it is.
        started.compareAndSet(false, true);
        
        try {
            final Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            // An IntentHandler that returns true has consumed the intent, so nothing is routed.
            if (dispatchToInterceptor(intent)) {
                finish();
                return;
            }
            // This check comes after the interceptor, so an intent without data can still be
            // handled there; the router needs the data string.
            if (intent.getData() == null) {
                finish();
                return;
            }
            
            LoginBridge loginBridge = ServiceLoader2.loadNamed(LoginBridge.class, "webx").get();
            // Without the login bridge the link is routed unchanged and no conversion is tried.
            if (loginBridge == null) {
                dispatchToRouter(intent);
                return;
            }
            
            boolean fromFriendApp = false;
            String referHost = "";
            // getReferrer exists from API 22 (LOLLIPOP_MR1); if getHost returns null,
            // fromFriendApp stays false below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (getReferrer() != null) {
                    referHost = getReferrer().getHost();
                }
            }
            
            // fromFriendApp becomes true when the referrer host is present and differs, ignoring
            // case, from this app's package name; for example, host other.app against package
            // my.app gives true.
            if (referHost != null && !referHost.equalsIgnoreCase(PackageUtils.getAppPackageName(this))) {
                fromFriendApp = true;
            }
            
            final String originScheme = intent.getData().toString();
            logger.info("--> webx pre start, original scheme = " + originScheme);
            // The activity stays open until one of the callbacks reaches a dispatch path that
            // calls finish.
            loginBridge.requestLogin(originScheme, fromFriendApp, new LoginBridge.LoginCallback() {
                @Override
                public void onSuccess(String nativeLink, String h5Link) {
                    SchemeDispatcherActivity.forwardWebxResult(SchemeDispatcherActivity.this, intent, nativeLink, h5Link, loginBridge);
                }
                
                @Override
                public void onFailure() {
                    getLogger().info("--> webx no need convert.");
                    SchemeDispatcherActivity.routeIntent(SchemeDispatcherActivity.this, intent);
                }
            });
            
        } catch (Exception e) {
            // Only exceptions raised while onCreate runs are caught here; callback code that runs
            // after onCreate returns is not covered.
            logger.error("--> catch Exception::" + e.getLocalizedMessage());
            finish();
        }
    }
    
    /**
     * These static entry points are used by the login callbacks and only pass on to the private
     * instance methods.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static void forwardWebxResult(final SchemeDispatcherActivity activity,
                                          final Intent intent,
                                          final String nativeLink,
                                          final String h5Link,
                                          final LoginBridge loginBridge) {
        activity.handleWebxResult(intent, nativeLink, h5Link, loginBridge);
    }
    
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static void routeIntent(final SchemeDispatcherActivity activity, final Intent intent) {
        activity.dispatchToRouter(intent);
    }
    
    private void handleWebxResult(final Intent intent,
                                  String nativeLink,
                                  String h5Link,
                                  LoginBridge loginBridge) {
        logger.info("--> webx result, nativeLink = " + nativeLink);
        logger.info("--> webx result, h5Link = " + h5Link);
        
        // A non-empty native link takes priority and replaces the data directly. Otherwise a
        // non-empty H5 link is percent-encoded into the url parameter of a web router page; for
        // example, h5Link a/b becomes url=a%2Fb. With neither link, routing depends on whether any
        // activities are running.
        if (!TextUtils.isEmpty(nativeLink)) {
            intent.setData(Uri.parse(nativeLink));
        } else if (!TextUtils.isEmpty(h5Link)) {
            String h5Url = String.format("OneTravel://router/page/web?url=%1$s", Uri.encode(h5Link));
            logger.info("--> webx switch h5Url = " + h5Url);
            intent.setData(Uri.parse(h5Url));
        } else {
            dispatchByMainState(intent, loginBridge);
            return;
        }
        dispatchToRouter(intent);
    }
    
    private void dispatchByMainState(Intent intent, LoginBridge loginBridge) {
        // When the tracker reports running activities, the original intent goes to the
        // ActivityLauncher and the router is skipped.
        if (ActivityLifecycleTracker.getInstance().hasActivities()) {
            logger.info("--> isMainActivityRunning...");
            forwardToMainRouter(intent);
            finish();
        } else {
            logger.info("--> is not MainActivityRunning...");
            String accountId = loginBridge.getAccountId();
            // With no activities running, a non-empty value from getAccountId replaces the intent
            // data before routing.
            if (!TextUtils.isEmpty(accountId)) {
                intent.setData(Uri.parse(accountId));
            }
            dispatchToRouter(intent);
        }
    }
    
    private void dispatchToRouter(Intent intent) {
        String referHost = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (getReferrer() != null) {
                referHost = getReferrer().getHost();
            }
        }
        // extras is assigned only when a provider exists; otherwise it keeps any earlier value and
        // is null on a fresh instance.
        ExtraProvider extraProvider = ServiceLoader2.loadNamed(ExtraProvider.class, "scheme_launch").get();
        if (extraProvider != null) {
            extras = extraProvider.getExtras(this);
        }
        logger.info("--> referrer.host = " + referHost);
        // The request key is the intent data string, so getData() must be non-null here; onCreate
        // ensures this before any dispatch.
        RouterRequest routerBuilder = RouterInitializer
                                    .build(intent.getData().toString())
                                    .putString("DRouter_start_activity_with_default_scheme_host", "onetravel://router")
                                    .putBoolean("DRouter_start_fragment_new_instance", false)
                                    .putBoolean("DRouter_start_view_new_instance", false)
                                    .putString("referrer_host", referHost);
        if (extras != null) {
            routerBuilder.putExtras(extras);
        }
        // The router result is passed to a ResultListener service when one is registered;
        // forwarding and finish below do not wait for it.
        routerBuilder.start(this, new RouterCallback() {
            @Override
            public void onResult(@NonNull RouterResult result) {
                ResultListener listener = RouterInitializer.buildService(ResultListener.class).getService();
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
        // The same intent also goes to the ActivityLauncher after the router start, and then the
        // activity finishes.
        forwardToMainRouter(intent);
        finish();
    }
    
    private boolean dispatchToInterceptor(Intent intent) {
        IntentHandler handler = ServiceLoader2.load(IntentHandler.class).get();
        return handler != null && handler.handleIntent(this, intent);
    }
    
    private void forwardToMainRouter(Intent intent) {
        ActivityLauncher launcher = ServiceLoader2.load(ActivityLauncher.class).get();
        launcher.launch(this, intent);
    }
    
    /**
     * Static and never reset in this class, so once any instance runs onCreate it stays true for
     * the life of the process.
     */
    public static AtomicBoolean started = new AtomicBoolean(false);
    
    public static boolean isStarted() {
        return started.get();
    }
}
