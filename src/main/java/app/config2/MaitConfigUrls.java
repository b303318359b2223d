/*
 * Builds the addresses the SDK fetches configuration files from and uploads to, from fixed base
 * addresses and file-name format strings. buildConfigUrl picks one of three file-name formats by
 * environment and fills in the app id and an optional version tag. The other getters return one
 * constant whatever host type is passed. Each alternate constant is set equal to its primary, so
 * both host choices resolve to the same address.
 */
package app.config2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.didi.mait.sdk.Mait;

/**
 * Mait SDK 配置文件 URL 管理类
 */
public class MaitConfigUrls {
    
    // ==================== 基础路径配置 ====================
    
    /**
     * SDK 名称
     */
    public static final String SDK_NAME = "mait";
    
    /**
     * SDK 目录名称
     */
    public static final String SDK_DIR = SDK_NAME;
    
    /**
     * 配置文件名
     */
    public static final String CONFIG_FILE_NAME = "config.json";
    
    // ==================== 网络配置地址 ====================
    
    /**
     * 配置文件基础地址
     */
    public static final String CONFIG_BASE_URL = "https://storage.example/config/";
    
    /**
     * 备用配置文件基础地址
     */
    public static final String CONFIG_BASE_URL_ALT = CONFIG_BASE_URL;
    
    /**
     * 普通配置文件格式
     * 格式：mait_%s_android%s.json (appId, version)
     */
    public static final String NORMAL_CONFIG_FORMAT = SDK_NAME + "_%s_android%s.json";
    
    /**
     * 稳定配置文件格式
     * 格式：mait_%s_android%s_stable.json (appId, version)
     */
    public static final String STABLE_CONFIG_FORMAT = SDK_NAME + "_%s_android%s_stable.json";
    
    /**
     * 预览配置文件格式
     * 格式：mait_%s_preview.json (appId)
     */
    public static final String PREVIEW_CONFIG_FORMAT = SDK_NAME + "_%s_preview.json";
    
    // ==================== 上传服务地址 ====================
    
    /**
     * 获取公共 URL 地址
     */
    public static final String PUBLIC_URLS_ENDPOINT = "https://files.example/upload/getPublicUrls.node";
    /**
     * Equal to the primary endpoint, so picking the alternate gives the same address.
     */
    public static final String PUBLIC_URLS_ENDPOINT_ALT = PUBLIC_URLS_ENDPOINT;

    public static final String UPLOAD_HOST = "https://files.example";
    public static final String UPLOAD_HOST_ALT = UPLOAD_HOST;

    public static final String PACKAGES_DIR = "packages";
    public static final String PACKAGES_DIR_ALT = PACKAGES_DIR;

    public static final String SUCCESS_MARKER_SUFFIX = ".SUCCESS";

    public static final String MODE_NORMAL = "normal";
    public static final String MODE_LAZY = "lazy";
    public static final String MODE_PREVIEW = "preview";
    
    // ==================== 公共方法 ====================

    /**
     * 根据应用ID和版本号构建完整的配置文件URL
     * env 为 2 时使用稳定配置，为 3 时使用预览配置，其余使用普通配置
     */
    @SuppressLint("SwitchIntDef")
    public static String buildConfigUrl(String appId, String version, @Mait.Env int env, @Mait.HostType int hostType) {
        // Every env and hostType start from this same base address.
        String baseUrl = CONFIG_BASE_URL;
        String configFormat = NORMAL_CONFIG_FORMAT;
        // The format's second slot expects the leading underscore inside the value: version "3.1"
        // gives mait_<appId>_android_3.1.json, while a null or empty version gives
        // mait_<appId>_android.json.
        String versionTag = !TextUtils.isEmpty(version) ? "_" + version : "";

        switch (env) {
            case 2:
                configFormat = STABLE_CONFIG_FORMAT;
                // Stable file, e.g. appId "a" and version "2" give the base plus
                // mait_a_android_2_stable.json.
                return String.format(baseUrl + configFormat, appId, versionTag);
            case 3:
                configFormat = PREVIEW_CONFIG_FORMAT;
                // The preview format has one slot, so the version is ignored; appId "a" gives the
                // base plus mait_a_preview.json.
                return String.format(baseUrl + configFormat, appId);
            default:
                // Any other env, including values outside the annotation's range, gets the normal
                // file name.
                return String.format(baseUrl + configFormat, appId, versionTag);
        }
    }

    @SuppressLint("SwitchIntDef")
    public static String getPublicUrlsEndpoint(@Mait.HostType int hostType) {
        // Returns the same endpoint for every host type.
        return PUBLIC_URLS_ENDPOINT;
    }

    @SuppressLint("SwitchIntDef")
    public static String getPackagesDir(@Mait.HostType int hostType) {
        // Returns the same directory name for every host type.
        return PACKAGES_DIR;
    }

    @SuppressLint("SwitchIntDef")
    public static String getUploadHost(@Mait.HostType int hostType) {
        // Returns the same host for every host type.
        return UPLOAD_HOST;
    }

}
