/*
 * Holds a process-wide HummerManager that configures the Hummer JS engine and the HTTP service
 * used alongside it. init gives MapSettings a config with a fixed namespace, a log printer and an
 * exception handler. It then starts HttpServiceImpl with a client whose hostname check needs both
 * an allow-list match and the platform default verifier. The allow-list is a JSON array read from
 * ConfigStore. The same instance also collects a set of JS classes and stores an init callback.
 */
package pay.hummer;

import android.app.Application;
import android.net.Uri;

import hummer.HummerConfig;
import hummer.MapSettings;
import hummer.adapter.exception.JsExceptionHandler;
import hummer.log.HummerLog;
import hummer.track.AppInfo;
import base.common.track.ErrorTracker;
import com.app.pay.base.util.ConfigStore;
import base.common.util.Logger;
import pay.http.callback.HttpConfig;
import pay.http.impl.HttpServiceImpl;
import pay.util.DiagnosticUtil;
import pay.util.RavenTracker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;

/**
 * Hummer管理类
 */
public class HummerManager {

    public static final String logTag = "HummerBase";
    public static final String namespace = "hummer_base";
    public static final String errorEventName = "hummer_error";

    public HummerInitCallback callback;

    /**
     * The instance is created when this holder class is first initialized, such as by the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static final HummerManager instance = new HummerManager();

        public static HummerManager get() {
            return instance;
        }
    }

    /**
     * Stays null until the first registration, so getJsClasses returns null when nothing was
     * registered; as a set it ignores duplicates.
     */
    public Set<Class> jsClasses;

    public static HttpConfig createHttpClient() {
        return new HttpConfig.Builder()
                .setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        // Both checks must pass: an allow-listed host whose certificate does not
                        // match is still rejected.
                        return HummerManager.isHostTrusted(s)
                                && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                })
                .setHeaders(new HashMap<String, String>())
                .build();
    }

    public static boolean isHostTrusted(String host) {
        // A null or empty string, an empty array, or text that fails to parse all reject the host.
        String checkString = ConfigStore.getString("cashier_common_config", "host_verify_list", "[ \"https://pay.example\", \"https://wallet.example/web_wallet\" ]");
        if (checkString == null || checkString.isEmpty()) {
            return false;
        }
        try {
            JSONArray jsonArray = new JSONArray(checkString);
            int count = jsonArray.length();
            if (count == 0) {
                return false;
            }
            for (int i = 0; i < count; i++) {
                String trustDomain = jsonArray.getString(i);
                if (trustDomain != null && !trustDomain.isEmpty()) {
                    // An entry matches when it equals the host or when its host part equals it, so
                    // an entry with a scheme and path still matches its bare host name.
                    String trustHost = Uri.parse(trustDomain).getHost();
                    if (trustDomain.equals(host) || host.equalsIgnoreCase(trustHost)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // A null host throws on equalsIgnoreCase and ends up here as false.
            return false;
        }
        return false;
    }

    public static HummerManager getInstance() {
        return SingletonHolder.get();
    }

    public HummerManager() {}

    public void registerJsClass(Class clazz) {
        if (clazz != null) {
            if (jsClasses == null) {
                jsClasses = new HashSet<>();
            }
            jsClasses.add(clazz);
        }
    }

    /**
     * Null or empty lists are ignored and null entries are skipped; the set is created once the
     * list is non-empty.
     */
    public void registerJsClasses(List<Class> classes) {
        if (classes != null && !classes.isEmpty()) {
            if (jsClasses == null) {
                jsClasses = new HashSet<>();
            }
            for (Class clazz : classes) {
                if (clazz != null) {
                    jsClasses.add(clazz);
                }
            }
        }
    }

    public Set<Class> getJsClasses() {
        return jsClasses;
    }

    public HummerInitCallback getCallback() {
        return callback;
    }

    /**
     * Returns this so configuration calls can be chained after getInstance.
     */
    public HummerManager setCallback(HummerInitCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 初始化Hummer引擎框架
     */
    public void init(Application application) {
        // Every JS log line goes to Logger.info whatever its level. Every JS exception is logged,
        // sent to ErrorTracker at level 0, and sent to RavenTracker with its stack trace.
        MapSettings.init(application, new HummerConfig.Builder()
                .setNamespace("hummer_namespace_fin_cashier")
                .setLogPrinter(new HummerLog.Printer() {

                    @Override
                    public void print(int level, String message) {
                        Logger.info(logTag, "hummer-js", message);
                    }
                })
                .setAppInfo(new AppInfo("APP_ID_PLACEHOLDER", "1.0"))
                .setExceptionHandler(new JsExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        Logger.error(logTag, "HummerBase", "js exception", e);
                        ErrorTracker.create().withEvent(errorEventName, "js exception", e.toString())
                                .withLevel(0).withThrowable(e).track();
                        RavenTracker.trackError("js exception", DiagnosticUtil.getStackTraceString(e));
                    }
                }).build());

        // The HTTP service is initialized after the engine settings, with the hostname-checked
        // client from createHttpClient.
        HttpServiceImpl.getInstance().init(application, createHttpClient());
    }
}
