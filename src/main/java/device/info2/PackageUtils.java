/*
 * Answers app and device facts from the package manager, system services, Build fields, locale
 * settings and network interfaces. Most public methods are aliases that hand off to a few base
 * lookups (getPackageName, getVersionName, getOsVersion, getModel, getUuid), so changing a base
 * lookup changes every alias of it. The Context-free variants take the holder's application
 * context through ctx(). The package, version and name lookups return "" or 0 when the context or
 * package info is missing. The only shared state is the random id, read once from the
 * "device_info" preferences and then kept for the process.
 */
package device.info2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.core2.AppContextHolder;

/**
 * App and device facts for request parameters and logs: package, version, OS, model, language, network, ids.
 * The variants without a Context use the application context.
 */
public final class PackageUtils {

    /**
     * Preferences file whose one use here is the persisted random id under the key "uuid".
     */
    private static final String PREFS = "device_info";
    /**
     * Process-wide cache of the random id, guarded by getUuid's class lock and null until its
     * first call.
     */
    private static String uuid;

    private PackageUtils() {
    }

    /**
     * Read from the holder on each call rather than cached, so the Context-free variants see
     * whatever context the holder has at that moment.
     */
    private static Context ctx() {
        return AppContextHolder.getContext();
    }

    /**
     * Looks up the app's own package with no extra flags; any failure, including the
     * NullPointerException of a null context, yields null so that callers fall back to defaults.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- package and version

    public static String getPackageName(Context context) {
        // A null context gives "", so none of the package-name aliases below returns null.
        return context == null ? "" : context.getPackageName();
    }

    /**
     * Goes through ctx(), so it gives "" while the holder has no context.
     */
    public static String getPackageName() {
        return getPackageName(ctx());
    }

    public static String getAppPackageName(Context context) {
        return getPackageName(context);
    }

    public static String getAppPackage(Context context) {
        return getPackageName(context);
    }

    public static String getHostPackage(Context context) {
        return getPackageName(context);
    }

    public static String getHostPackageName(Context context) {
        return getPackageName(context);
    }

    public static String getCurrentPackage() {
        return getPackageName();
    }

    /** The scheme host of the app's own callbacks: its package name. */
    public static String getSchemeHost() {
        return getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        // Falls back to getDefaultVersionName ("") when the context is null, the package lookup
        // fails or the manifest sets no versionName.
        return info == null || info.versionName == null ? getDefaultVersionName() : info.versionName;
    }

    public static String getVersionName() {
        return getVersionName(ctx());
    }

    /**
     * Single source of the fallback version, shared by getVersionName and getDefaultAppVersion.
     */
    public static String getDefaultVersionName() {
        return "";
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getDefaultAppVersion() {
        return getDefaultVersionName();
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    /** The version name up to its third part ("3.25.0" of "3.25.0.1"). */
    public static String getAppVersionIssue(Context context) {
        String name = getVersionName(context);
        // split takes a regex, so the dot is escaped; names of three or fewer parts, such as
        // "3.25", come back unchanged, and so does an empty name, which splits into one empty
        // part.
        String[] parts = name.split("\\.");
        return parts.length > 3 ? parts[0] + "." + parts[1] + "." + parts[2] : name;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        // versionCode is the deprecated int field; 0 stands for no context or no package info.
        return info == null ? 0 : info.versionCode;
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    public static int getAppVersionCode() {
        return getVersionCode(ctx());
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel resolves the manifest label, whether a string resource or literal text,
        // through the package manager.
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getAppName() {
        return getAppName(ctx());
    }

    public static String getAppTag(Context context) {
        return getAppName(context);
    }

    public static String getAppId(Context context) {
        return getPackageName(context);
    }

    /** The app's unique id for the cashier: its package name. */
    public static String getAppUniId(Context context) {
        return getPackageName(context);
    }

    /** The app's channel, from the manifest meta-data "CHANNEL" (empty when absent). */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled; String.valueOf turns a non-text
            // value, such as a number the manifest stored as an integer, into text, and any
            // failure, a null context included, yields "".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isDebuggable(Context context) {
        // Reads the debuggable flag set by the build, which isDebugVersion and isInternalApp both
        // follow; a null context counts as not debuggable.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugVersion(Context context) {
        return isDebuggable(context);
    }

    /** True when the package is installed on the device. */
    public static boolean isInstalled(Context context) {
        // packageInfo looks up the app's own package, so this is false only when that lookup
        // fails, as with a null context.
        return packageInfo(context) != null;
    }

    /** True for the company's own debug builds. */
    public static boolean isInternalApp(Context context) {
        return isDebuggable(context);
    }

    public static boolean isReady(Context context) {
        return context != null && context.getApplicationContext() != null;
    }

    // ---- process and state

    public static String getProcessName(Context context) {
        // From Android P the platform gives the name directly; before it, the running-process list
        // is scanned for this pid, and the package name, the default name of an app's main
        // process, is the fallback when nothing matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == Process.myPid()) {
                    return p.processName;
                }
            }
        }
        return getPackageName(context);
    }

    public static String getCurrentProcessName() {
        return getProcessName(ctx());
    }

    public static String getForegroundPackageName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo p : list) {
                // Takes the first package of the first process with foreground importance; entries
                // with no package list are skipped, and no match gives "".
                if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && p.pkgList != null && p.pkgList.length > 0) {
                    return p.pkgList[0];
                }
            }
        }
        return "";
    }

    /** True while no activity of the app is open. */
    public static boolean isBackground() {
        return AppContextHolder.getCurrentActivity() == null;
    }

    public static boolean isRestrictedBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // isBackgroundRestricted exists only from Android P, so older versions report false.
        return am != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && am.isBackgroundRestricted();
    }

    /** True when the app may not read the phone state. */
    public static boolean isPermissionRestricted(Context context) {
        // checkCallingOrSelfPermission grants when either the calling process or this app holds
        // the permission, and only then is this false.
        return context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The context is unused; the value is wall-clock milliseconds since the epoch, which moves if
     * the device clock is changed.
     */
    public static long getCurrentTime(Context context) {
        return System.currentTimeMillis();
    }

    /**
     * Same clock as getCurrentTime, as decimal text.
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    // ---- OS and device

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion(Context context) {
        return getOsVersion();
    }

    public static String getSysVersion() {
        return getOsVersion();
    }

    public static String getSysVersion(Context context) {
        return getOsVersion();
    }

    public static String getSystemVersion(Context context) {
        return getOsVersion();
    }

    public static String getAndroidVersion() {
        return getOsVersion();
    }

    /** "2" is Android in the back end's OS types. */
    public static String getOsType() {
        return "2";
    }

    public static String getOsType(Context context) {
        return getOsType();
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsName(Context context) {
        return getOsName();
    }

    public static String getOs(Context context) {
        return getOsName();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getModel(Context context) {
        return getModel();
    }

    public static String getDeviceModel() {
        return getModel();
    }

    public static String getDeviceModel(Context context) {
        return getModel();
    }

    public static String deviceModel() {
        return getModel();
    }

    public static String getPhoneModel(Context context) {
        return getModel();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBrand(Context context) {
        return getBrand();
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getLanguage(Context context) {
        // Uses the first locale of the resource configuration, or the JVM default when the context
        // is null, and joins language and country, so "zh" and "CN" give "zh-CN";
        // getSystemLanguage below gives the default language alone.
        Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String getLang(Context context) {
        return getLanguage(context);
    }

    public static String getSystemLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static String getBatteryLevel(Context context) {
        // Registering a null receiver returns the sticky battery broadcast without leaving a
        // receiver registered; no broadcast gives "".
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "";
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales to a percentage: level 45 on scale 50 gives 45 * 100 / 50 = 90; Math.max keeps a
        // zero scale from dividing by zero, and a missing level (-1) gives "".
        return level < 0 ? "" : String.valueOf(level * 100 / Math.max(scale, 1));
    }

    // ---- network

    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        // A null context, no connectivity service, no active network or a network that is not
        // connected all report "NONE".
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Mobile networks are named by subtype, such as "LTE"; when the subtype name is null or
        // empty, the type name, such as "MOBILE", is used instead.
        String name = info.getSubtypeName() == null || info.getSubtypeName().isEmpty() ? info.getTypeName() : info.getSubtypeName();
        // A network that names neither its subtype nor its type is reported as unknown, never as no value.
        return name == null || name.isEmpty() ? "UNKNOWN" : name;
    }

    public static String getNetworkType() {
        return getNetworkType(ctx());
    }

    public static String getSimMccMnc(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM's MCC and MNC as one digit string, so MCC 460 and MNC 01
        // give "46001"; no service or no value gives "".
        return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
    }

    public static String getCarrier() {
        // The name is that of the network the device is registered on, which can differ from the
        // SIM's operator when roaming; no context or service gives "".
        TelephonyManager tm = ctx() == null ? null : (TelephonyManager) ctx().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    /** The device's first non-loopback IPv4 address, or "". */
    public static String getIpAddress(Context context) {
        try {
            // getNetworkInterfaces returns null when there are none, and Collections.list then
            // throws, which the catch turns into ""; four address bytes select IPv4, so IPv6 and
            // loopback addresses are passed over in the platform's interface order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a.getAddress().length == 4) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces
        }
        return "";
    }

    // ---- ids

    public static String getAndroidId(Context context) {
        // ANDROID_ID comes from the secure settings; a null context or a null value gives "".
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A random id made on first use and kept in the app's preferences. */
    public static synchronized String getUuid() {
        // Checks the cache, then the preferences, and only then makes a new id, so an id persisted
        // once is reused by later processes; the class lock keeps two first calls from making two
        // ids.
        if (uuid == null) {
            Context context = ctx();
            SharedPreferences sp = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            uuid = sp == null ? null : sp.getString("uuid", null);
            if (uuid == null) {
                // The 36-character UUID text without its four dashes gives a 32-character hex id.
                uuid = UUID.randomUUID().toString().replace("-", "");
                // With no context the new id is cached for this process only and not written, so a
                // later process makes another one.
                if (sp != null) {
                    // apply writes in the background, so the call does not wait on storage.
                    sp.edit().putString("uuid", uuid).apply();
                }
            }
        }
        return uuid;
    }

    public static String getSuuid() {
        return getUuid();
    }

    public static String getSuuid(Context context) {
        return getUuid();
    }

    public static String getDeviceId() {
        return getUuid();
    }

    public static String getDeviceId(Context context) {
        return getUuid();
    }

    /** The device fingerprint sent as ddfp: the same kept id. */
    public static String getDdfp(Context context) {
        return getUuid();
    }

    /** The IMEI is not read; the kept device id stands for it. */
    public static String getImei() {
        return getUuid();
    }

    public static String getUserId(Context context) {
        // Returns "" for every context; no user id is kept here.
        return "";
    }
}
