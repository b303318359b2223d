/*
 * Static helpers and process-wide state for the location SDK: validity checks for raw platform
 * Location fixes and DIDILocation fixes, flags stored in a Location's extras bundle, numeric
 * conversions, network, cell and SIM inspection, and permission gating. Mutable statics
 * (coordinate type, mock flag, SDK init times, cached mcc/mnc, restriction config and its report
 * flag) are written by setters or by the checks themselves, with no synchronization. Permission
 * queries delegate to PermissionSwitchUtils, and isPermissionStrategyAllowed combines them
 * according to Config.sPermissionStrategy. isDIDILocationCorrect loads the lat/lng restriction
 * from ApolloProxy on first use and keeps it in a static afterwards.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;

import device.info2.PackageUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 定位sdk的工具类 */
public class Utils {
    public static boolean sIsDemoDebug; // 测试用
    public static interface LcyLoggerInterface {
        public void logForLcyDebug(String s);
    }

    /** 专用于后台采集线上frame的场景 */
    public static LcyLoggerInterface sLcyLoggerInterface;

    /** 注册采集中间过程日志，仅用于线上后台采集地图使用的定位frame的场景 */
    public static void setLcyLoggerInterface(LcyLoggerInterface loggerInterface) {
        sLcyLoggerInterface = loggerInterface;
    }

    /**
     * 输出调试日志到已注册的logger.
     * @param s 日志内容
     */
    public static void logForLcyDebug(String s) {
        // Without a registered logger the message is dropped; unlike logForLcyDebugAndForceBamai,
        // nothing is written to LogHelper here.
        if (sLcyLoggerInterface != null) {
            sLcyLoggerInterface.logForLcyDebug(s);
        }
    }

    /**
     * 输出调试日志，并强制写入bamai日志
     * @param s 日志信息
     */
    public static void logForLcyDebugAndForceBamai(String s) {
        if (sLcyLoggerInterface != null) {
            sLcyLoggerInterface.logForLcyDebug(s);
        }
        // Written through LogHelper whether or not a logger is registered.
        LogHelper.forceLogBamai(s);
    }

    /**
     * Return codes of getCellLocT; it also returns 2 and 6 directly for the other recognised
     * location types.
     */
    private static final int INAVALID_VALUE_CELL_T = 0;
    private static final int GSM_CELL_T = 1;
    private static final int LTE_CELL_T = 4;
    /**
     * Last mcc/mnc pair from getMccMnc in which both parts were non-"0"; returned as the fallback
     * when both parts come out "0"; null until the first such read.
     */
    public static String[] saCacheMccMnc;
    /**
     * isGlobal is true only when this is 0; the default of 1 makes it false until
     * setCoordinateType changes it.
     */
    public static int mCoordinateType = 1; // 0: GPS坐标系, 1: 火星坐标系.

    /** GPS是否被模拟 */
    public static boolean mIsGpsMocked;

    /**
     * -1 means not yet set by setSDKInitBootTimeMs / setSDKInitSystemTimeMs.
     */
    public static long mInitBootTimeMs = -1L;
    public static long mInitSystemTimeMs = -1L;

    /** 位置点超出限制经纬度范围是否已上报 */
    public static boolean isReportedRestrictLatLngArea;

    /** 限制经纬度范围配置 */
    public static ApolloProxy.RestrictLatLngArea sRestrictLatLngArea;

    /** 海外是否只使用系统定位 */
    public static boolean onlyOSLocationAbroad;

    public static int iSdk;


    public static boolean isOnlyOSLocationAbroad() {
        return onlyOSLocationAbroad;
    }

    public static void setOnlyOSLocationAbroad(final boolean onlyOSLocationAbroad) {
        Utils.onlyOSLocationAbroad = onlyOSLocationAbroad;
    }

    /**
     * Exact, case-sensitive package-name match; a null pkg gives false because the literal is
     * non-null.
     */
    public static boolean isDrivingRecorder(String pkg) {
        return TextUtils.equals("com.didi.drivingrecorder", pkg);
    }

    public static boolean isOnViechleMounted(Context ctx) {
        String foregroundPackageName = PackageUtils.getForegroundPackageName(ctx);
        return isDrivingRecorder(foregroundPackageName);
    }
    /**
     * 解析int值 解析int值.
     * @param string 字符串
     * @param def defaultValue
     * @return integer
     */

    public static int parseInt(String string, int def) {
        // Any failure, including null or non-numeric input, yields def; e.g. "12" gives 12 and
        // "12a" gives def.
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
        }
        return def;
    }

    /**
     * 解析float值.
     * @param string 字符串
     * @param def defaultValue
     * @return float
     */
    public static Float parseFloat(String string, float def) {
        // Same fallback rule as parseInt, e.g. "1.5" gives 1.5 and "abc" gives def; the boxed
        // result is never null.
        try {
            return Float.parseFloat(string);
        } catch (Exception e) {
        }
        return def;
    }

    public static void saveAppVersion(Context mContext,String appVersion){
        // The preferences file and the key share one name; apply() persists in the background but
        // the new value is visible to readAppVersion at once.
        SharedPreferences mesp = mContext.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = mesp.edit();
        editor.putString("prefs_name_appversion", appVersion);
        editor.apply();  // commit()同步
    }
    public static String readAppVersion(Context mContext) {
        SharedPreferences mesp =mContext.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE );
        String userName = "";
        try {
            // Returns an empty string when nothing has been saved or the read throws.
            userName = mesp.getString("prefs_name_appversion", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userName;
    }
    public static boolean isGlobal() {
        return mCoordinateType == 0;
    }

    public static boolean isGpsLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }
        // Only the platform GPS provider name counts; a null loc gives false.
        return LocationManager.GPS_PROVIDER.equals(loc.getProvider());
    }

    public static boolean isNlpLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }
        // Only the SDK's own wifi and cell provider strings count as network fixes.
        return "didi_wifi".equals(loc.getProvider())
                || "didi_cell".equals(loc.getProvider());
    }

    /**
     * Checks run in order: error code, the (0,0) point, world bounds, then the configured
     * restriction box; the first failing check returns false.
     */
    public static boolean isDIDILocationCorrect(DIDILocation loc) {
        if (loc == null) {
            return false;
        }

        if (loc.getError() != 0) {
            return false;
        }
        // Both coordinates within 1e-7 of zero is treated as the unset (0,0) point; e.g.
        // (0.00000005, 0) is rejected while (0, 30) passes.
        if (Math.abs(loc.getLongitude()) < 1e-7d && Math.abs(loc.getLatitude()) < 1e-7d) {
            return false;
        }
        if (Math.abs(loc.getLongitude()) > 180 || Math.abs(loc.getLatitude()) > 90) {
            return false;
        }

        // Loaded on the first call; this method never refreshes it afterwards.
        if (sRestrictLatLngArea == null) {
            sRestrictLatLngArea = ApolloProxy.getRestrictLatLngArea();
        }
        // The box is enforced only when isAllow is set; a point outside any of the min/max
        // longitude or latitude limits fails.
        if (sRestrictLatLngArea.isAllow) {
            if (loc.getLongitude() < sRestrictLatLngArea.min_longitude ||
                    loc.getLongitude() > sRestrictLatLngArea.max_longitude ||
                    loc.getLatitude() < sRestrictLatLngArea.min_latitude ||
                    loc.getLatitude() > sRestrictLatLngArea.max_latitude) {
                // Points outside the box are rejected whether or not they are reported; the flag
                // stops further reports once one sampled event has been sent.
                if (!isReportedRestrictLatLngArea &&
                        OmegaUtils.isSampledByPercent(sRestrictLatLngArea.omage_percent)) {
                    Map<String, Object> tParams = new HashMap<String, Object>();
                    tParams.put("bad_lng", loc.getLongitude());
                    tParams.put("bad_lat", loc.getLatitude());
                    tParams.put("acy", loc.getAccuracy());
                    tParams.put("spd", loc.getSpeed());
                    tParams.put("src", loc.getSource());
                    tParams.put("provider", loc.getProvider());
                    tParams.put("ddfp", SystemUtil.getIMEI());
                    Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", tParams);
                    isReportedRestrictLatLngArea = true;
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Reads the boolean that setSystemLocationNTPFlag stores; missing extras, a missing key or an
     * exception all give false.
     */
    public static boolean getSystemLocationNTPFlag(Location loc) {
        if (loc == null) {
            return false;
        }
        if (loc.getExtras() != null) {
            try {
                return loc.getExtras().getBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
            } catch (Exception e) {
            }
        }
        return false;
    }

    /** p.s.: 两次 setSystemLocationNTPFlag 有可能会覆盖 */
    public static void setSystemLocationNTPFlag(Location loc, boolean isNtp) {
        if (loc == null) {
            return;
        }
        try {
            // Reuses the existing extras bundle so its other keys survive; a new bundle is
            // attached only when none exists.
            Bundle b = loc.getExtras() != null? loc.getExtras() : new Bundle();
            b.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", isNtp);
            loc.setExtras(b);
        } catch (Exception e) {
        }
    }

    public static long getSystemLocationElapsedRealtime(Location loc) {
        if (loc != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Converts the fix's boot-relative nanoseconds to ms, e.g. 5,000,000,000 ns gives 5000
            // ms; for a null loc or an older API level the current elapsed time is returned
            // instead of the fix time.
            long nanos = loc.getElapsedRealtimeNanos();
            return nanos / 1000000L;
        }
        return SystemClock.elapsedRealtime();
    }
    // 设置是否处于虚拟模拟中
    public static void setIsGpsMocked(boolean isMocked) {
        mIsGpsMocked = isMocked;
    }

    // 获取是否处于虚拟模拟中
    public static boolean isGpsMocked() {
        return mIsGpsMocked;
    }

    /**
     * Below JELLY_BEAN_MR2 false is returned; from that level on, location must be non-null.
     */
    public static boolean isMockLocation(Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return location.isFromMockProvider();
        }
        return false;
    }

    /**
     * Works on a raw platform Location, unlike isDIDILocationCorrect, and logs the reason for each
     * rejection.
     */
    public static boolean locCorrect(Location loc) {
        if (loc == null) {
            LogHelper.forceLogBamai("sys loc null!");
            return false;
        }

        double lon = loc.getLongitude();
        double lat = loc.getLatitude();

        // 经纬度都为0且没有精度的点视为无效
        if (lon == 0d && lat == 0d && !loc.hasAccuracy()) {
            LogHelper.forceLogBamai("invalid loc: lon&lat 0, no acc.");
            return false;
        }

        // Bounds are inclusive, so exactly ±180/±90 pass; NaN fails every comparison, hence the
        // explicit isNaN checks.
        if (lon > 180d || lat > 90d || lon < -180d || lat < -90d || Double.isNaN(lon) ||
                Double.isNaN(lat)) {
            LogHelper.forceLogBamai("invalid loc lon:lat : " + lon + ":" + lat);
            return false;
        }

        return true;
    }

    /**
     * Goes through the decimal string, e.g. 0.1d becomes "0.1" and then 0.1f.
     */
    public static float double2float(double d) {
        String sRet = String.valueOf(d);
        BigDecimal b = new BigDecimal(sRet);
        return b.floatValue();
    }

    /**
     * Via the float's shortest decimal string, 0.1f becomes 0.1 rather than the
     * 0.10000000149011612 a plain widening cast gives.
     */
    public static double float2double(float f) {
        String sRet = String.valueOf(f);
        BigDecimal b = new BigDecimal(sRet);
        return b.doubleValue();
    }

    // 设置坐标系 (设置坐标系)
    public static void setCoordinateType(int coordinateType) {
        mCoordinateType = coordinateType;
    }

    // 获取坐标系type (获取坐标系type)
    public static int getCoordinateType() {
        return mCoordinateType;
    }

    // 设定SDK初始化boottime (设定SDK初始化boottime)
    public static void setSDKInitBootTimeMs(long bootTimeMs) {
        mInitBootTimeMs = bootTimeMs;
    }

    // 获取SDK初始化boottime (获取SDK初始化boottime)
    public static long getSDKInitBootTimeMs() {
        return mInitBootTimeMs;
    }

    // 设定SDK初始化systemtime (设定SDK初始化systemtime)
    public static void setSDKInitSystemTimeMs(long systemTimeMs) {
        mInitSystemTimeMs = systemTimeMs;
    }

    // 获取SDK初始化systemtime (获取SDK初始化systemtime)
    public static long getSDKInitSystemTimeMs() {
        return mInitSystemTimeMs;
    }

    /**
     * 获取连接的类型 获取连接的类型
     * @param context context
     * @return 连接的类型
     */

    public static int getConnectedType(Context context) {
        // Maps the network type string case-insensitively: "UNKNOWN" gives 0, "WIFI" gives 1, and
        // any other value, null included, gives 2.
        String sConnectedType = PackageUtils.getNetworkType(context);
        if ("UNKNOWN".equalsIgnoreCase(sConnectedType)) {
            return 0;
        } else if ("WIFI".equalsIgnoreCase(sConnectedType)) {
            return 1;
        } else {
            return 2;
        }
    }
    /** 判断是否VPN (判断是否VPN) */
    @SuppressLint("NewApi")
    public static boolean isVPNConnected(Context context) {
        // Below API 23 no capabilities are queried, so the result is false; it is also false when
        // no ConnectivityManager or no capabilities are returned.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities nc = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                nc = connectivityManager.getNetworkCapabilities (connectivityManager.getActiveNetwork());
            }
            if (nc != null) {
                return nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
        }
        return false;

    }
    /**
     * asu转换为dbm.
     * @param asu asu
     * @return dbm
     */
    public static int asu2Dbm(int asu) {
        // Linear mapping, e.g. asu 31 gives 2*31-113 = -51 dBm and asu 0 gives -113 dBm.
        return 2 * asu - 113;
    }

    /**
     * 获取CellLocT 获取CellLocT
     * @param cellLoc cellLoc
     * @return cell类型
     */

    public static int getCellLocT(android.telephony.CellLocation cellLoc, Context mcontext) {
        // Airplane mode is checked first, so it returns 0 even when a cell location is passed.
        boolean airPlaneModeOn = Utils.airPlaneModeOn(mcontext);
        if (airPlaneModeOn) {
            return INAVALID_VALUE_CELL_T;
        }
        if (null == cellLoc) {
            return INAVALID_VALUE_CELL_T;
        }

        // GSM, LTE and NR are tested in that order, and the first instanceof match decides.
        if (cellLoc instanceof android.telephony.gsm.GsmCellLocation) {
            return GSM_CELL_T;
        } else if(cellLoc instanceof LteCellLocation) {
            return LTE_CELL_T;
        } else if(cellLoc instanceof NRCellLocation) {
            return 6;
        } else {
            // Any other non-null location gets 2 when the CDMA location class can be loaded;
            // Class.forName either returns a class or throws, so a load failure is logged and
            // falls through to 0.
            try {
                Class<?> cdmaLocClass =
                        Class.forName("android.telephony.cdma.CdmaCellLocation");
                if (cdmaLocClass != null) {
                    return 2;
                }
            } catch (Exception exception) {
                LogHelper.logBamai(exception.toString());
            }
        }
        return INAVALID_VALUE_CELL_T;
    }

    /**
     * 获取MccMnc 获取MccMnc
     * @param mContext mContext
     * @return conn
     */
    public static String[] getMccMnc(Context mContext) {
        // Expects a digits-only string longer than 4 characters; the first 3 digits are the mcc
        // and the rest the mnc, e.g. "46001" gives {"460", "01"} while "4600" keeps the {"0","0"}
        // default.
        String mccmnc = PackageUtils.getSimMccMnc(mContext);
        // 默认值
        String[] resMccMncArray = new String[]{"0", "0"};

        // mcc为前3位，mnc为其后连续的数字
        boolean bFullCorrect = !TextUtils.isEmpty(mccmnc) && TextUtils.isDigitsOnly(mccmnc) && mccmnc.length() > 4;
        if (bFullCorrect) {
            resMccMncArray[0] = mccmnc.substring(0, 3);
            char[] mncChars = mccmnc.substring(3).toCharArray();
            int mncLength = 0;
            // The input is already digits-only, so this loop runs to the end and the mnc is
            // everything after the first 3 characters.
            while (mncLength < mncChars.length && Character.isDigit(mncChars[mncLength])) {
                mncLength++;
            }
            resMccMncArray[1] = mccmnc.substring(3, mncLength + 3);
        }

        int iMcc = 0;
        try {
            iMcc = Integer.parseInt(resMccMncArray[0]);
        } catch (Exception e) {
        }
        // An mcc that parses to 0 (e.g. "000") or fails to parse is normalised to "0", so the
        // checks below treat it as invalid.
        if (iMcc == 0) {
            resMccMncArray[0] = "0";
        }
        // A fully valid pair refreshes the cache; when both parts are "0" the cached array
        // instance itself is returned; a half-valid pair such as {"0", "01"} is returned as is and
        // leaves the cache alone.
        if (!resMccMncArray[0].equals("0") && !resMccMncArray[1].equals("0")) {
            Utils.saCacheMccMnc = resMccMncArray;
        } else if (resMccMncArray[0].equals("0") && resMccMncArray[1].equals("0")) {
            // mcc、mnc均无效时，使用上次缓存的值
            if (Utils.saCacheMccMnc != null) {
                LogHelper.logBamai("try to fix mnc_sid mcc");
                resMccMncArray = Utils.saCacheMccMnc;
            }
        }

        return resMccMncArray;
    }

    // 获取系统sdk版本
    public static int getSdk() {

        return Build.VERSION.SDK_INT;
    }

    // 根据权限策略判断是否允许定位
    public static boolean isPermissionStrategyAllowed(Context context) {
        // 逻辑：忽略权限则直接允许；app权限控制，则只看app定位权限；系统开关控制，则只看开关；双控：都打开了，才去定位.
        boolean allowed = false;
        // LOCATE_IF_ALL_PERMISSION_ALLOWED needs both the app permission and the location switch;
        // any strategy not listed leaves allowed false.
        switch (Config.sPermissionStrategy) {
            case LOCATE_INGORE_PERMISSION:
                allowed = true;
                break;
            case LOCATE_IF_APP_PERMISSON_ALLOWED:
                allowed = isLocationPermissionGranted(context);
                break;
            case LOCATE_IF_SYSTEM_PERMISSON_ALLOWED:
                allowed = !isLocationSwitchOff(context);
                break;
            case LOCATE_IF_ALL_PERMISSION_ALLOWED:
                allowed = isLocationPermissionGranted(context) && !isLocationSwitchOff(context);
            default:
                break;
        }
        return allowed;
    }

    public static boolean needCheckAppPermissionStrategy() {
        // True for the strategies whose outcome in isPermissionStrategyAllowed depends on the app
        // location permission.
        return (Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED
                || Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED);
    }

    public static boolean needCheckSystemPermissionStrategy() {
        // True for the strategies whose outcome in isPermissionStrategyAllowed depends on the
        // system location switch.
        return (Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED
                || Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED);
    }

    // 系统权限状态，reCache为true时忽略缓存重新检查
    public static int checkSystemPermission(Context context, String permission, boolean reCache) {
        // Per-permission cache key; a valid cached value is returned without calling the platform
        // unless reCache is true.
        String key = "Utils_checkSystemPermission_" + permission;
        int ret = -1;
        if (!reCache && AnrCacheValueManager.getInstance().isCacheValueValid(key)) {
            return AnrCacheValueManager.getInstance().getValue(key, -1);
        }
        try {
            // ContextCompat returns 0 when granted and -1 when denied; if the call throws, ret
            // stays -1 and is cached like a real denial.
            ret = ContextCompat.checkSelfPermission(context, permission);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every fresh check overwrites the cache, including on the reCache path.
        AnrCacheValueManager.getInstance().setValue(key, ret);
        return ret;
    }
    public static int checkSystemPermission(Context context, String permission) {
        return checkSystemPermission(context, permission, false);
    }

    // 定位权限状态
    public static boolean isLocationPermissionGranted(Context context) {
        return PermissionSwitchUtils.getInstance().isLocationPermissionGranted(context);
    }

    // 定位按钮状态
    public static boolean isLocationSwitchOff(Context context) {
        return PermissionSwitchUtils.getInstance().isLocationSwitchOff(context);
    }

    // 始终允许定位状态
    public static boolean isLocateAllTheTimePermissionGranted(Context context) {
        return PermissionSwitchUtils.getInstance().isLocateAllTheTimePermissionGranted(context);
    }

    // 定位权限（app定位权限 与 系统定位权限等级）
    public static int getLocationPermissionLevel(Context context) {
        return PermissionSwitchUtils.getInstance().getLocationPermissionLevel(context);
    }

    // 定位权限（app定位权限 与 系统定位权限）
    public static int getLocationSwitchLevel(Context context) {
        return PermissionSwitchUtils.getLocationSwitchLevel(context);
    }

    // 重置系统定位权限
    public static void resetLocPermission(boolean force) {
        PermissionSwitchUtils.getInstance().resetLocPermission(force);
    }

    // 清除系统定位权限缓存时间
    public static void resetLastCheckLocPermissionTimeMills() {
        PermissionSwitchUtils.getInstance().resetLastCheckLocPermissionTimeMills();
    }

    public static boolean isLocPermissionOrLocSwitchOff(Context context) {
        // True when the app permission is missing or the system switch is off, whatever
        // Config.sPermissionStrategy says.
        return !Utils.isLocationPermissionGranted(context) || Utils.isLocationSwitchOff(context);
    }

    // 获取系统服务
    public static Object getServ(Context context, String name) {
        // Goes through the application context; a null context or any Throwable from the lookup
        // gives null.
        if (context == null)
            return null;
        try {
            return context.getApplicationContext().getSystemService(name);
        } catch (Throwable e) {
        }

        return null;
    }
    /**
     * 根据类型获取net类型 根据类型获取net类型.
     * @param curNetInfo  net信息
     * @return 网络类型
     */

    public static int getNetT(NetworkInfo curNetInfo) {
        // Returns the ConnectivityManager type constant only for an available, connected network;
        // otherwise -1.
        if (curNetInfo != null && curNetInfo.isAvailable() && curNetInfo.isConnected()) {
            return curNetInfo.getType();
        }
        return -1;
    }

    /**
     * 是否开启模拟位置设置.
     * @param context context
     * @return 是/否
     */

    public static boolean isMockSettingsON(Context context) {
        return MockLocationChecker.isMockSettingsOn(context);
    }

    /**
     * 是否处于飞行模式 是否处于飞行模式.
     * @return 是/否
     */

    public static boolean airPlaneModeOn(Context context) {
        // A null context counts as not in airplane mode.
        if (context == null) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        // Before JELLY_BEAN_MR1 the flag lives in Settings.System, later in Settings.Global;
        // getInt without a default throws when the setting is missing, and that case is logged and
        // treated as off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                int isAirMode = Settings.System.getInt(cr, Settings.System.AIRPLANE_MODE_ON);
                return isAirMode == 1 ? true : false;
            } catch (Exception e) {
                LogHelper.logBamai("AIRPLANE_MODE: exceptioin 0: " + e.toString());
            }
            return false;
        } else {
            try {
                int isAirMode = Settings.Global.getInt(cr, Settings.Global.AIRPLANE_MODE_ON);
                return isAirMode == 1 ? true : false;
            } catch (Exception e) {
                LogHelper.logBamai("AIRPLANE_MODE: exceptioin 1: " + e.toString());
            }

            return false;
        }
    }

    public static long getTimeBoot() { // 开机运行时间
        // Milliseconds since boot, including time spent in deep sleep.
        return SystemClock.elapsedRealtime();
    }

    /**
     * 定位权限 校验权限.
     * @param ctx context
     * @return 是/否
     */

    public static boolean isPermissionAllowAPTrace(Context ctx) {

        // The do/while(false) lets each failed condition break to the single false return;
        // reaching the end of the body returns true.
        do {
            if (isLocPermissionOrLocSwitchOff(ctx)) {
                break;
            }
            // Android Q及以上：没有后台定位权限且后台受限时不允许
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || "Q".equals(Build.VERSION.CODENAME)) {
                // -1 means the background permission is denied or the check failed; only then can
                // a background restriction block tracing.
                if (checkSystemPermission(ctx, "android.permission.ACCESS_BACKGROUND_LOCATION") == -1) {
                    if (PackageUtils.isRestrictedBackground(ctx)) {
                        break;
                    }
                }
            }
            return true;
        } while (false);
        return false;
    }
    /**
     * 检查是否有GPS 检查是否有GPS.
     * @param lm lm
     * @return 是/否
     */

    public static boolean hasGpsProvider(LocationManager lm) {
        if (null == lm)
            return false;
        try {
            // A failure from getAllProviders is logged and reported as having no GPS provider.
            List<String> list = lm.getAllProviders();
            if (list == null)
                return false;
            return list.contains(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            LogHelper.forceLogBamai("hasGpsProvider Exception"+e.getMessage());
            return false;
        }
    }
    /**
     * 检查设备是否有被动位置提供程序，有则返回true，否则返回false.
     * @param lm lm
     * @return 是/否
     */

    public static boolean hasPassiveProvider(LocationManager lm) {
        if (null == lm)
            return false;
        // Unlike hasGpsProvider, an exception from getAllProviders propagates to the caller.
        List<String> list = lm.getAllProviders();
        if (list == null)
            return false;
        return list.contains(LocationManager.PASSIVE_PROVIDER);
    }

    public static boolean isHuawei(Context context) {
        // The manufacturer is compared case-insensitively with a fixed brand string; isHonor
        // follows the same rule with its own string.
        if ("Huawei".equalsIgnoreCase(PackageUtils.getManufacturer(context))) {
            return true;
        }
        return false;
    }

    public static boolean isHonor(Context context) {
        if ("HONOR".equalsIgnoreCase(PackageUtils.getManufacturer(context))) {
            return true;
        }
        return false;
    }

    public static LocData getMaxConfiLoc(List<LocData> locList) {
        // locList must be non-empty because get(0) seeds the maximum; the strict < keeps the
        // earliest element on ties, e.g. confidences [0.8, 0.9, 0.9] pick the second.
        LocData maxConfiLoc = locList.get(0);

        for (LocData loctmp : locList) {
            // The seed element is logged and compared with itself first, so every candidate's
            // confidence appears in the log.
            LogHelper.write("-getMaxConfiLoc- confi=" + loctmp.confidence);
            if (maxConfiLoc.confidence < loctmp.confidence) {
                maxConfiLoc = loctmp;
            }
        }
        return maxConfiLoc;
    }
    // 获取置信度*转移概率最大的位置
    public static LocData getMaxConfiTransprobLoc(List<LocData> locList) {
        // Ranks by confidence*transprob, e.g. (0.9, 0.5) = 0.45 loses to (0.6, 0.8) = 0.48; same
        // non-empty precondition and first-wins tie rule as getMaxConfiLoc.
        LocData maxConfiLoc = locList.get(0);
        for (LocData loctmp : locList) {
            LogHelper.write("-getMaxConfiTransprobLoc- confi*transprob=" + loctmp.confidence
                    * loctmp.transprob);
            if (maxConfiLoc.confidence * maxConfiLoc.transprob < loctmp.confidence
                    * loctmp.transprob) {
                maxConfiLoc = loctmp;
            }
        }
        return maxConfiLoc;
    }
}
