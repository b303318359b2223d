/*
 * Defines the bundle management operations that MaitFacade forwards to. Lookups named get…ById,
 * getAppInfo and getModuleInfo return their result directly; the other methods return nothing and
 * report through a ResultCallback, LoadListener or InstallCallback. In most methods that callback
 * may be null, but checkUpdate and getBundleVersion require one.
 */
package app.jallerix.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.AppInfo;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.bean.ModuleInfo;

import app.config2.ResultCallback;
import bundle.install.InstallCallback;
import bundle.loader.LoadListener;

public interface MaitService {
    /**
     * Returns the app record for the id without any bundle configuration.
     */
    AppInfo getAppInfoById(@NonNull String app_id);

    AppInfo getAppInfo(@NonNull String app_id, @Nullable BundleConfig bundleConfig);

    ModuleInfo getModuleInfoById(@NonNull String app_id, @NonNull String module_name);

    /**
     * Like getModuleInfoById, but also takes an optional bundle configuration.
     */
    ModuleInfo getModuleInfo(@NonNull String app_id, @NonNull String module_name, @Nullable BundleConfig bundleConfig);

    /**
     * Implementations report the update result as an Integer through the required callback.
     */
    void checkUpdate(@NonNull String app_id, @NonNull String module_name, @Nullable BundleConfig bundleConfig, @NonNull ResultCallback<Integer> callback);

    void getBundleVersion(@NonNull String app_id, @NonNull String module_name, @NonNull ResultCallback<Integer> callback);

    void initMait(@NonNull Context context, @NonNull String app_id, @Nullable String name, @Nullable String version);

    void startModule(@NonNull Context context, @NonNull String app_id, @Nullable String module_name, @Nullable String host_type, @Nullable Mait.ExtConfig extConfig);

    void uninstallBundle(@NonNull String bundle_id, @NonNull String vcode, @Nullable LoadListener callback);

    /**
     * bundle_zip_path names the archive to install for app_id.
     */
    void installBundle(@NonNull String bundle_zip_path, @NonNull String app_id, boolean publish, @Nullable LoadListener callback);

    void removeBundle(@NonNull String bundle_id, @NonNull String vcode);

    void preloadBundle(@NonNull String module_name, @NonNull String loader, @Nullable BundleConfig bundleConfig);

    void updateBundle(@NonNull String module_name, @NonNull String loader, @Nullable BundleConfig bundleConfig, @Nullable InstallCallback callback);

    void clearBundleCache(@NonNull String appId, @NonNull String moduleName, @Nullable InstallCallback callback);

    /**
     * env and host_type take only the values allowed by the Mait.Env and Mait.HostType annotations.
     */
    void downloadBundle(@NonNull String app_id, @NonNull String bundle_id, @Mait.Env int env, @Mait.HostType int host_type, @Nullable ResultCallback<BundleConfig> callback);

    /**
     * Implementations deliver the configuration only through the optional callback.
     */
    void fetchBundleConfig(@NonNull String app_id, @Nullable ResultCallback<BundleConfig> callback);

    void fetchAppInfo(@NonNull String app_id, @Nullable ResultCallback<AppInfo> Callback);

    void fetchModuleInfo(@NonNull String app_id, @NonNull String module_name, @Nullable BundleConfig bundleConfig, @Nullable ResultCallback<ModuleInfo> callback);

    void fetchModuleInfoAsync(@NonNull String app_id, @NonNull String module_name, @Nullable ResultCallback<ModuleInfo> callback);

    void getAppInfoAsync(@NonNull String app_id, @Nullable BundleConfig bundleConfig, @Nullable ResultCallback<AppInfo> callback);

    /**
     * host_type must be a Mait.HostType value; allow_debug and the listener are passed by the
     * caller.
     */
    void openBundle(@NonNull Context context, @NonNull String app_id, @NonNull String bundle_id, @Mait.HostType int host_type, boolean allow_debug, @Nullable LoadListener callback);
}
