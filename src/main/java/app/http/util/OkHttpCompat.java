/*
 * Bridges differences between OkHttp releases through reflection. Class loading looks up the
 * optional RequestBody isOneShot and isDuplex methods and reads the library version string, which
 * sets the legacy flag. createChain then builds a RealInterceptorChain from the first public
 * constructor it finds, with an argument layout picked by that constructor's parameter count. All
 * lookups are cached in public static fields: some are filled during class initialization and the
 * rest on first use.
 */
package app.http.util;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.RealInterceptorChain;

public class OkHttpCompat {
    /**
     * True only when a version string was read and compareVersion places it at or below 3.14.0; an
     * empty version leaves it false.
     */
    public static boolean legacyVersion = false;
    public static String TAG = "OkHttpUtil";
    public static Constructor<?> chainConstructor;
    public static Constructor<?> transmitterConstructor;
    /**
     * The cached constructor's parameter count; 0 means chainConstructor has not been looked up
     * yet.
     */
    public static int constructorParamCount;
    public static Method isOneShotMethod;
    public static Method isDuplexMethod;
    public static String userAgentVersion;

    static {
        loadIsOneShotMethod();
        loadIsDuplexMethod();

        readUserAgentVersion();
        if (!TextUtils.isEmpty(userAgentVersion)) {
            if (compareVersion(userAgentVersion, "3.14.0") <= 0) {
                legacyVersion = true;
            }
        }
        // Starting at 0 makes the first createChain call look up the constructor.
        constructorParamCount = 0;
    }

    /**
     * Compares the dot-separated parts in pairs. A longer part counts as larger, and parts of
     * equal length compare as strings, so numeric parts sort as numbers without parsing. Example:
     * "1.9" vs "1.10" gives 1 - 2 = -1, so "1.9" is older. When the shared parts are all equal,
     * the version with more parts wins: "3.14.0" vs "3.14" returns 1. Only the sign of the result
     * matters.
     */
    public static int compareVersion(String versionA, String versionB) {
        String[] versionSplitsA = versionA.split("\\.");
        String[] versionSplitsB = versionB.split("\\.");
        int minLength = Math.min(versionSplitsA.length, versionSplitsB.length);
        int diff = 0;
        for (int i = 0; i < minLength; i++) {
            String partA = versionSplitsA[i];
            String partB = versionSplitsB[i];
            diff = partA.length() - partB.length();
            if (diff == 0) {
                diff = partA.compareTo(partB);
            }
            if (diff != 0) {
                break;
            }
        }
        diff = diff != 0 ? diff : versionSplitsA.length - versionSplitsB.length;
        return diff;
    }

    public static boolean isLegacyVersion() {
        return legacyVersion;
    }

    public static Interceptor.Chain createChain(Call call, List<Interceptor> interceptors, Request request, OkHttpClient client)
            throws Throwable {
        try {
            // On the first call only, the first public constructor is cached; its parameter count
            // picks one of the argument layouts below.
            if (constructorParamCount == 0) {
                Constructor<?>[] cs = RealInterceptorChain.class.getConstructors();
                chainConstructor = cs[0];
                constructorParamCount = chainConstructor.getParameterTypes().length;
            }

            int connectTimeout = client.connectTimeoutMillis();
            int readTimeout = client.readTimeoutMillis();
            int writeTimeout = client.writeTimeoutMillis();

            // The constructor's parameter list depends on the OkHttp version in use
            RealInterceptorChain chain = null;
            if (constructorParamCount == 11) {
                chain = (RealInterceptorChain) chainConstructor.newInstance(interceptors, null, null, null, 0,
                        request, call, null, connectTimeout, readTimeout, writeTimeout);
            } else if (constructorParamCount == 9) {
                // The Transmitter class is loaded and its first public constructor cached on the
                // first 9-parameter call. After that, each chain gets a new transmitter built from
                // the client and the call.
                if (transmitterConstructor == null) {
                    Class<?> transmitterCls = Class.forName("okhttp3.internal.connection.Transmitter");
                    Constructor<?> cs[] = transmitterCls.getConstructors();
                    transmitterConstructor = cs[0];
                }
                Object transmitter = transmitterConstructor.newInstance(client, call);
                chain = (RealInterceptorChain) chainConstructor.newInstance(interceptors, transmitter, null, 0,
                        request, call, connectTimeout, readTimeout, writeTimeout);
            } else if (constructorParamCount == 8) {
                chain = (RealInterceptorChain) chainConstructor.newInstance(call, interceptors, 0, null,
                        request, connectTimeout, readTimeout, writeTimeout);
            }
            // Null when the parameter count is none of 11, 9 or 8.
            return chain;
        } catch (Throwable e) {
            // Any reflection failure is printed and then rethrown unchanged to the caller.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Leaves isOneShotMethod null when RequestBody has no public isOneShot method, so isOneShot
     * then reports false.
     */
    public static void loadIsOneShotMethod() {
        try {
            isOneShotMethod = RequestBody.class.getMethod("isOneShot");
        } catch (Throwable error) {
            HttpLogger.error(TAG, "isOneShotMethodCheck==false", error);
        }
    }

    public static void loadIsDuplexMethod() {
        try {
            isDuplexMethod = RequestBody.class.getMethod("isDuplex");
        } catch (Throwable error) {
            HttpLogger.error(TAG, "isDuplexMethodCheck==false", error);
        }
    }

    /**
     * Returns false when the method is missing, the body is null or the reflective call throws;
     * otherwise it returns the body's own answer.
     */
    public static boolean isOneShot(RequestBody body) {
        if (isOneShotMethod == null || body == null) {
            return false;
        }
        try {
            return (boolean) isOneShotMethod.invoke(body);
        } catch (Throwable error) {
            HttpLogger.error(TAG, "getIsOneShot==false", error);
            return false;
        }
    }

    public static boolean isDuplex(RequestBody body) {
        if (isDuplexMethod == null || body == null) {
            return false;
        }
        try {
            return (boolean) isDuplexMethod.invoke(body);
        } catch (Throwable error) {
            HttpLogger.error(TAG, "getIsDuplex==false", error);
            return false;
        }
    }

    /**
     * Returns the cached value once it is set. Otherwise it tries a static userAgent() method and
     * then a static userAgent field on okhttp3.internal.Version, keeping the text after the first
     * slash ("name/x.y.z" gives "x.y.z"). When both succeed, the field's result replaces the
     * method's. Only if the result is still empty does it read okhttp3.OkHttp.VERSION.
     */
    public static String readUserAgentVersion() {
        if (userAgentVersion != null) {
            return userAgentVersion;
        }

        String version = "";
        try {
            Class<?> cls = Class.forName("okhttp3.internal.Version");
            Method method = cls.getDeclaredMethod("userAgent");
            version = (String) method.invoke(null);
            try {
                // With no slash in the string, the index throws and the full string is kept.
                version = version.split("/")[1];
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        try {
            Class<?> cls = Class.forName("okhttp3.internal.Version");
            Field field = cls.getDeclaredField("userAgent");
            version = (String) field.get(null);
            // Here too a string without a slash keeps its full value, because version was assigned
            // before the split threw.
            version = version.split("/")[1];
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(version)) {
            try {
                Class<?> cls = Class.forName("okhttp3.OkHttp");
                Field field = cls.getDeclaredField("VERSION");
                version = (String) field.get(null);
            } catch (Exception e) {
            }
        }
        // Mapping null to "" leaves the cache non-null after the first call, so later calls return
        // early.
        if (version == null) {
            version = "";
        }
        userAgentVersion = version;
        return userAgentVersion;
    }
}
