/*
 * Reads and writes a few settings of this module in a private SharedPreferences file named
 * "oil_setting": reported badge versions, a business line, a private prompt version and a location
 * refusal flag. Every accessor first calls initPrefs, which opens the file lazily on the shared
 * INSTANCE, so callers need no setup step. Writes use apply(), which updates the in-memory values
 * at once and saves to disk in the background.
 */
package app.location2;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.util.LogConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * oil module相关设置项存取类
 *
 */
public class OilSettings {

    public static final String PREFS_NAME = "oil_setting";
    public static Context appContext;
    public static final OilSettings INSTANCE = new OilSettings();
    public SharedPreferences prefs;

    public static OilSettings getInstance() {
        return INSTANCE;
    }

    private void initPrefs() {
        if (prefs == null) {
            // When nothing has been assigned to appContext, the application from LogConfig is
            // used.
            if (appContext == null) {
                appContext = LogConfig.getApplication();
            }
            prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public interface OilSettingsKeys {
        String KEY_BADGE_VERSION = "BADGE_VERSION";
        String KEY_PRIVATE_VERSION = "PRIVATE_VERSION";
        String KEY_REFUSE_PERMISSION = "REFUSE_PERMISSION";
        String KEY_BIZ_LINE = "BIZ_LINE";
    }

    /**
     * 获取上报过tab badge元素的版本号
     */
    public Set<String> getBadgeVersions() {
        initPrefs();

        return prefs.getStringSet(OilSettingsKeys.KEY_BADGE_VERSION, new HashSet<>());
    }

    /**
     * 获取oil的业务线
     */
    public int getBizLine() {
        initPrefs();

        // Returns -1 until setBizLine stores a value; getPrivateVersion uses the same default.
        return prefs.getInt(OilSettingsKeys.KEY_BIZ_LINE, -1);
    }

    /**
     * 获取oil私有提示版本
     */
    public int getPrivateVersion() {
        initPrefs();

        return prefs.getInt(OilSettingsKeys.KEY_PRIVATE_VERSION, -1);
    }

    /**
     * 用户是否拒绝定位权限
     */
    public boolean isPermissionRefused() {
        initPrefs();

        // Stays false until setPermissionRefused writes a value. LocationPermissionHelper writes
        // true when coarse location is still denied after a request.
        return prefs.getBoolean(OilSettingsKeys.KEY_REFUSE_PERMISSION, false);
    }

    /**
     * 保存上报过tab badge元素的版本号
     */
    public void addBadgeVersion(String version) {
        initPrefs();

        // 复制一份再修改，SharedPreferences 返回的集合不可直接修改
        Set<String> versions = new HashSet<>(prefs.getStringSet(OilSettingsKeys.KEY_BADGE_VERSION, new HashSet<>()));
        // Adding a version that is already stored leaves the set unchanged, though the set is
        // still written back.
        versions.add(version);
        prefs.edit().putStringSet(OilSettingsKeys.KEY_BADGE_VERSION, versions).apply();
    }

    /**
     * 保存oil的业务线
     *
     * @param bizLine 业务线标识
     */
    public void setBizLine(int bizLine) {
        initPrefs();

        prefs.edit().putInt(OilSettingsKeys.KEY_BIZ_LINE, bizLine).apply();
    }

    /**
     * 保存oil私有提示版本
     */
    public void setPrivateVersion(int versionCode) {
        initPrefs();

        prefs.edit().putInt(OilSettingsKeys.KEY_PRIVATE_VERSION, versionCode).apply();
    }

    /**
     * 保存用户是否拒绝定位权限
     */
    public void setPermissionRefused(boolean deny) {
        initPrefs();

        prefs.edit().putBoolean(OilSettingsKeys.KEY_REFUSE_PERMISSION, deny).apply();
    }

}
