/*
 * Reads and writes a few app settings in the "oil_setting" preferences file through the eagerly
 * created INSTANCE. The file is opened lazily: every getter and setter calls ensurePreferences
 * first, so no method touches preferences before it has been set. Unset integers read as -1, the
 * permission flag reads as false, and badge versions are kept as a string set. Each setter makes a
 * new editor and applies it in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.AppContextHolder;

import java.util.HashSet;
import java.util.Set;

public class OilPreferences {

    public static final String PREFS_NAME = "oil_setting";
    /**
     * Static and filled from AppContextHolder only when still null, so any context assigned here
     * earlier is used instead.
     */
    public static Context appContext;
    public SharedPreferences preferences;

    public static final OilPreferences INSTANCE = new OilPreferences();

    public interface Keys {
        //私有环境版本号
        String privateVersionKey = "PRIVATE_VERSION";
        //业务线选择
        String bizLineKey = "BIZ_LINE";
        //角标版本号
        String badgeVersionKey = "BADGE_VERSION";
        // 拒绝权限
        String refusePermissionKey = "REFUSE_PERMISSION";
    }

    // Lazily opens the preferences file
    private void ensurePreferences() {
        // Once set, preferences is reused, so the context lookup and file open happen only on
        // first access.
        if (preferences == null) {
            if (appContext == null) {
                appContext = AppContextHolder.getContext();
            }
            preferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static OilPreferences getInstance() {
        return INSTANCE;
    }

    public Set<String> getBadgeVersions() {
        ensurePreferences();
        return preferences.getStringSet(Keys.badgeVersionKey, new HashSet<String>());
    }

    public int getBizLine() {
        ensurePreferences();
        // -1 is returned when no biz line has been stored.
        return preferences.getInt(Keys.bizLineKey, -1);
    }

    public int getPrivateVersion() {
        ensurePreferences();
        return preferences.getInt(Keys.privateVersionKey, -1);
    }

    public boolean isRefusePermission() {
        ensurePreferences();
        return preferences.getBoolean(Keys.refusePermissionKey, false);
    }

    public void addBadgeVersion(String version) {
        ensurePreferences();
        // Copy: the set returned by getStringSet must not be modified in place
        Set<String> set = new HashSet<>((HashSet<String>) preferences.getStringSet(Keys.badgeVersionKey, new HashSet<String>()));
        // Adding a version that is already present leaves the set unchanged.
        set.add(version);
        // Storing a new set object rather than the one read back is what makes the change get
        // saved.
        preferences.edit().putStringSet(Keys.badgeVersionKey, set).apply();
    }

    public void setBizLine(int line) {
        ensurePreferences();
        preferences.edit().putInt(Keys.bizLineKey, line).apply();
    }

    public void setPrivateVersion(int version) {
        ensurePreferences();
        preferences.edit().putInt(Keys.privateVersionKey, version).apply();
    }


    public void setRefusePermission(boolean b) {
        ensurePreferences();
        preferences.edit().putBoolean(Keys.refusePermissionKey, b).apply();
    }

}
