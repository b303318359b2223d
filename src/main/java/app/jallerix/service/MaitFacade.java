/*
 * Gives static entry points to the bundle management service. Each method asks ServiceLocator for
 * a MaitService, passing the class together with the static service field, and forwards its
 * arguments unchanged to the instance it gets back. The lookup happens again on every call, so no
 * instance is held here between calls. Methods that return a value hand back the service result
 * directly; the others report through the callback they were given.
 */
package app.jallerix.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.AppInfo;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.bean.ModuleInfo;

import app.mfe.context.locator.ServiceLocator;
import app.config2.ResultCallback;
import bundle.install.InstallCallback;
import bundle.loader.LoadListener;

public class MaitFacade {

    /**
     * Public and static, so it can be assigned from anywhere. It is read anew on each call, so a
     * new value affects only calls made after the assignment.
     */
    public static MaitService service;

    /**
     * bundle_id selects the bundle, host_type is limited to Mait.HostType values, and allow_debug
     * is forwarded as given. Load progress or failure reaches the listener if one is supplied.
     */
    public static void openBundle(@NonNull Context context, @NonNull String app_id, @NonNull String bundle_id, @Mait.HostType int host_type, boolean allow_debug, @Nullable LoadListener callback){
        ServiceLocator.get(MaitService.class, service).openBundle(context, app_id, bundle_id, host_type, allow_debug, callback);
    }

    /**
     * The result arrives only through the callback; a null callback is passed on as is.
     */
    public static void fetchBundleConfig(@NonNull String app_id, @Nullable ResultCallback<BundleConfig> callback){
        ServiceLocator.get(MaitService.class, service).fetchBundleConfig(app_id, callback);
    }

    public static void fetchAppInfo(@NonNull String app_id, @Nullable ResultCallback<AppInfo> callback){
        ServiceLocator.get(MaitService.class, service).fetchAppInfo(app_id, callback);
    }

    /**
     * The bundleConfig argument may be null and is forwarded without being checked.
     */
    public static void fetchModuleInfo(@NonNull String app_id, @NonNull String module_name, @Nullable BundleConfig bundleConfig, @Nullable ResultCallback<ModuleInfo> callback){
        ServiceLocator.get(MaitService.class, service).fetchModuleInfo(app_id, module_name, bundleConfig, callback);
    }

    public static void fetchModuleInfoAsync(@NonNull String app_id, @NonNull String module_name, @Nullable ResultCallback<ModuleInfo> callback){
        ServiceLocator.get(MaitService.class, service).fetchModuleInfoAsync(app_id, module_name, callback);
    }

    public static void getAppInfoAsync(@NonNull String app_id, @Nullable BundleConfig bundleConfig, @Nullable ResultCallback<AppInfo> callback){
        ServiceLocator.get(MaitService.class, service).getAppInfoAsync(app_id, bundleConfig, callback);
    }

    /**
     * Synchronous: the caller waits for the service and gets its AppInfo directly, without a
     * callback.
     */
    public static AppInfo getAppInfoById(@NonNull String app_id) {
        return ServiceLocator.get(MaitService.class, service).getAppInfoById(app_id);
    }

    public static AppInfo getAppInfo(@NonNull String app_id, @Nullable BundleConfig bundleConfig) {
        return ServiceLocator.get(MaitService.class, service).getAppInfo(app_id, bundleConfig);
    }

    public static ModuleInfo getModuleInfoById(@NonNull String app_id, @NonNull String module_name) {
        return ServiceLocator.get(MaitService.class, service).getModuleInfoById(app_id, module_name);
    }

    /**
     * The synchronous counterpart of fetchModuleInfo: the result is returned rather than delivered
     * to a callback.
     */
    public static ModuleInfo getModuleInfo(@NonNull String app_id, @NonNull String module_name, @Nullable BundleConfig bundleConfig) {
        return ServiceLocator.get(MaitService.class, service).getModuleInfo(app_id, module_name, bundleConfig);
    }

    /**
     * The callback is non-null here because the update result comes back only as an Integer
     * through it.
     */
    public static void checkUpdate(@NonNull String app_id, @NonNull String module_name, @Nullable BundleConfig bundleConfig, @NonNull ResultCallback<Integer> callback){
        ServiceLocator.get(MaitService.class, service).checkUpdate(app_id, module_name, bundleConfig, callback);
    }

    public static void getBundleVersion(@NonNull String app_id, @NonNull String module_name, @NonNull ResultCallback<Integer> callback){
        ServiceLocator.get(MaitService.class, service).getBundleVersion(app_id, module_name, callback);
    }

    /**
     * name and version may be null; context and app_id are required.
     */
    public static void initMait(@NonNull Context context, @NonNull String app_id, @Nullable String name, @Nullable String version){
        ServiceLocator.get(MaitService.class, service).initMait(context, app_id, name, version);
    }

    /**
     * host_type is a String here, unlike the int HostType values taken by openBundle and
     * downloadBundle.
     */
    public static void startModule(@NonNull Context context, @NonNull String app_id, @Nullable String module_name, @Nullable String host_type, @Nullable Mait.ExtConfig extConfig){
        ServiceLocator.get(MaitService.class, service).startModule(context, app_id, module_name, host_type, extConfig);
    }

    public static void uninstallBundle(@NonNull String bundle_id, @NonNull String vcode, @Nullable LoadListener callback) {
        ServiceLocator.get(MaitService.class, service).uninstallBundle(bundle_id, vcode, callback);
    }

    /**
     * publish is forwarded as given, and installation outcome reaches the optional listener.
     */
    public static void installBundle(@NonNull String bundle_zip_path, @NonNull String app_id, boolean publish, @Nullable LoadListener callback){
        ServiceLocator.get(MaitService.class, service).installBundle(bundle_zip_path, app_id, publish, callback);
    }

    /**
     * Has neither callback nor return value, so the caller cannot learn the result from this
     * method.
     */
    public static void removeBundle(@NonNull String bundle_id, @NonNull String vcode){
        ServiceLocator.get(MaitService.class, service).removeBundle(bundle_id, vcode);
    }

    public static void preloadBundle(@NonNull String module_name, @NonNull String loader, @Nullable BundleConfig bundleConfig){
        ServiceLocator.get(MaitService.class, service).preloadBundle(module_name, loader, bundleConfig);
    }

    public static void updateBundle(@NonNull String module_name, @NonNull String loader, @Nullable BundleConfig bundleConfig, @Nullable InstallCallback callback){
        ServiceLocator.get(MaitService.class, service).updateBundle(module_name, loader, bundleConfig, callback);
    }

    /**
     * Completion is reported through the optional InstallCallback.
     */
    public static void clearBundleCache(@NonNull String appId, @NonNull String moduleName, @Nullable InstallCallback callback){
        ServiceLocator.get(MaitService.class, service).clearBundleCache(appId, moduleName, callback);
    }

    /**
     * env and host_type keep the Mait.Env and Mait.HostType constraints of the service method.
     */
    public static void downloadBundle(@NonNull String app_id, @NonNull String bundle_id, @Mait.Env int env, @Mait.HostType int host_type, @Nullable ResultCallback<BundleConfig> callback){
        // Delegates with the same argument order as the interface.
        ServiceLocator.get(MaitService.class, service).downloadBundle(app_id, bundle_id, env, host_type, callback);
    }
}
