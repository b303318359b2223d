/*
 * Adapts the MaitService interface onto the static API of Mait: each method passes its arguments,
 * in the same order, to one Mait method. The class keeps no fields and adds no checks, conversions
 * or thread switching, so behaviour on null arguments, failures and callback timing comes from
 * Mait. Four methods (getAppInfo, getAppInfoById, getModuleInfo, getModuleInfoById) return Mait's
 * result unchanged. The others return nothing, and any ResultCallback, LoadListener or
 * InstallCallback they take is handed on as given.
 */
package mfe.adapter.mait;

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

public class MaitService implements app.mfe.service.mait.MaitService {

    /**
     * webUrl and dataStorageApp are nullable and forwarded without substituting defaults.
     */
    @Override
    public void initMait(@NonNull Context context, @NonNull String application, @Nullable String webUrl, @Nullable String dataStorageApp) {
        Mait.o(context, application, webUrl, dataStorageApp);
    }

    /**
     * extConfig uses Mait's own nested ExtConfig type and may be null.
     */
    @Override
    public void startModule(@NonNull Context context, @NonNull String rollbackMode, @Nullable String moduleUrl, @Nullable String configModulesUrl, @Nullable Mait.ExtConfig extConfig) {
        Mait.p(context, rollbackMode, moduleUrl, configModulesUrl, extConfig);
    }

    @Override
    public void uninstallBundle(@NonNull String application, @NonNull String module, @Nullable LoadListener generalCallback) {
        Mait.q(application, module, generalCallback);
    }

    @Override
    public void fetchAppInfo(@NonNull String application, @Nullable ResultCallback<AppInfo> resultCallback) {
        Mait.c(application, resultCallback);
    }

    /**
     * type and forceAndroidx are forwarded without range checking, so any int reaches Mait.
     */
    @Override
    public void openBundle(@NonNull Context context, @NonNull String application, @NonNull String module, int type, boolean forceAndroidx, @Nullable LoadListener loadListener) {
        Mait.y(context, application, module, type, forceAndroidx, loadListener);
    }

    @Override
    public void updateBundle(@NonNull String mode, @NonNull String module, @Nullable BundleConfig bundleConfig, @Nullable InstallCallback installCallback) {
        Mait.u(mode, module, bundleConfig, installCallback);
    }

    @Override
    public void downloadBundle(@NonNull String mode, @NonNull String moduleName, int versionCode, int sdkVersion, @Nullable ResultCallback<BundleConfig> callback) {
        Mait.x(mode, moduleName, versionCode, sdkVersion, callback);
    }

    /**
     * There is no callback parameter, so the caller gets no result or error from this call.
     */
    @Override
    public void preloadBundle(@NonNull String mode, @NonNull String moduleName, @Nullable BundleConfig bundleConfig) {
        Mait.t(mode, moduleName, bundleConfig);
    }

    /**
     * Returns Mait's AppInfo directly with no caching here, so each call reaches Mait again.
     */
    @Override
    public AppInfo getAppInfoById(@NonNull String app) {
        return Mait.g(app);
    }

    @Override
    public void fetchModuleInfoAsync(@NonNull String app, @NonNull String moduleName, @Nullable ResultCallback<ModuleInfo> resultCallback) {
        Mait.e(app, moduleName, resultCallback);
    }

    /**
     * In signature, getModuleInfo, getModuleInfoById, fetchModuleInfo and fetchModuleInfoAsync
     * differ only in whether a BundleConfig is passed and whether the ModuleInfo is returned or
     * delivered to a callback.
     */
    @Override
    public ModuleInfo getModuleInfo(@NonNull String app, @NonNull String moduleName, @Nullable BundleConfig bundleConfig) {
        return Mait.l(app, moduleName, bundleConfig);
    }

    @Override
    public ModuleInfo getModuleInfoById(@NonNull String app, @NonNull String moduleName) {
        return Mait.k(app, moduleName);
    }

    @Override
    public void clearBundleCache(@NonNull String rollbackMode, @NonNull String module, @Nullable InstallCallback installCallback) {
        Mait.v(rollbackMode, module, installCallback);
    }

    @Override
    public void fetchModuleInfo(@NonNull String app, @NonNull String moduleName, @Nullable BundleConfig bundleConfig, @Nullable ResultCallback<ModuleInfo> resultCallback) {
        Mait.d(app, moduleName, bundleConfig, resultCallback);
    }

    @Override
    public void getAppInfoAsync(@NonNull String app, @Nullable BundleConfig bundleConfig, @Nullable ResultCallback<AppInfo> resultCallback) {
        Mait.b(app, bundleConfig, resultCallback);
    }

    @Override
    public void checkUpdate(@NonNull String application, @NonNull String gzipsign, @Nullable BundleConfig bundleConfig, @NonNull ResultCallback<Integer> resultCallback) {
        Mait.m(application, gzipsign, bundleConfig, resultCallback);
    }

    @Override
    public AppInfo getAppInfo(@NonNull String app, @Nullable BundleConfig bundleConfig) {
        return Mait.h(app, bundleConfig);
    }

    @Override
    public void removeBundle(@NonNull String app, @NonNull String moduleName) {
        Mait.s(app, moduleName);
    }

    @Override
    public void installBundle(@NonNull String application, @NonNull String gzipsign, boolean forceInstall, @Nullable LoadListener loadListener) {
        Mait.r(application, gzipsign, forceInstall, loadListener);
    }

    @Override
    public void getBundleVersion(@NonNull String application, @NonNull String gzipsign, @NonNull ResultCallback<Integer> resultCallback) {
        Mait.n(application, gzipsign, resultCallback);
    }

    @Override
    public void fetchBundleConfig(@NonNull String application, @Nullable ResultCallback<BundleConfig> resultCallback) {
        Mait.a(application, resultCallback);
    }

}
