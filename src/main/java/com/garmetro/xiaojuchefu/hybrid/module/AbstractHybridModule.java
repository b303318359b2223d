/*
 * Provides a base for bridge modules that resolves a WebPageHost for its host, registers request
 * codes with it, and dispatches H5 calls to annotated methods by reflection. The LegacyWebViewHost
 * constructor picks a container through asHybridContainer, then asks the subclass for activity and
 * permission request codes and passes each one, after offsetByModuleHash, to showModule. The
 * name-based invoke checks two static caches shared by every instance and, on a miss, scans
 * ExportModuleRegistry. The class-based invoke then fetches the module instance from the
 * container's WebView and matches the call to the method's parameter types. HybridContainerAdapter
 * is the fallback container: it forwards host lookups to its delegate and ignores UI events.
 */
package com.garmetro.xiaojuchefu.hybrid.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.hybrid.web.HybridModuleUtils;
import app.hybrid.web.WebPageHost;
import app.hybrid.web.chooser.ChooserLauncher;
import app.hybrid.web.chooser.ChooserRequest;
import app.hybrid.web.chooser.FileChooserHelper;
import app.hybrid.webview.WebPermissionRequester;
import app.hybrid.webview.PageStatistics;

import com.didi.onehybrid.container.FusionWebView;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import app.fusion.setting.ContainerBridge;
import app.web.api.client.WebViewWrapper;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import app.fusion.webclient.UiUpdater;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.ExportModuleInfo;
import e.g.j0.jsbridge.HybridMethod;
import e.g.j0.jsbridge.ExportModuleRegistry;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Base for modules that need a WebPageHost. Only the LegacyWebViewHost constructor sets mHybridContainer, which
 * invoke and require depend on.
 */
public abstract class AbstractHybridModule extends ContainerBridge {

    /**
     * Keyed by H5 method name. It is static and concurrent, so one cache serves every module
     * instance and thread. An entry is only used when EXPORTED_MODULES holds the same name.
     */
    public static final Map<String, Method> EXPORTED_INTERFACES =
            new ConcurrentHashMap<>(); //对外暴露的方法接口库
    /**
     * Paired with EXPORTED_INTERFACES by name; it holds the module class whose instance the cached
     * Method is invoked on.
     */
    public static final Map<String, Class<?>> EXPORTED_MODULES =
            new ConcurrentHashMap<>(); //对外暴露的接口对应的module库

    public WebPageHost mHybridContainer; //当前容器
    public Activity    mActivity;

    /**
     * Tries candidates in order: the delegate itself, then its Activity, then its UI updater, and
     * otherwise wraps the delegate in a new HybridContainerAdapter. For example, a plain host
     * whose Activity implements WebPageHost yields that Activity. The delegate must be non-null,
     * because its getters are called.
     */
    public static final WebPageHost asHybridContainer(final LegacyWebViewHost delegate) {
        if (delegate instanceof WebPageHost) {
            return (WebPageHost) delegate;
        }
        if (delegate.getActivity() instanceof WebPageHost) {
            return (WebPageHost) delegate.getActivity();
        }
        if (delegate.getUpdateUIHandler() instanceof WebPageHost) {
            return (WebPageHost) delegate.getUpdateUIHandler();
        }
        return new HybridContainerAdapter(delegate);
    }

    /**
     * 以下通过父类获得对象含义明确，做派生类的语义性封装
     * @return WebPageHost
     */
    public WebPageHost getHybridContainer() {
        return mHybridContainer;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public AbstractHybridModule(final WebViewWrapper wrapper) {
        super(wrapper);
    }

    public AbstractHybridModule(final BridgeHost delegate) {
        super(delegate);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @Override
    public void init(WebViewWrapper wrapper) {
        super.init(wrapper);
        // This is the only place mActivity is assigned. Modules built through the LegacyWebViewHost constructor
        // keep it null until init runs.
        mActivity = wrapper.getActivity();
    }

    /**
     * 留给子模块覆盖，默认返回null(不处理)
     * @return list
     */
    public List<Integer> getActivityRequestCodes() {
        // A non-null list makes the LegacyWebViewHost constructor pass each code to showModule
        // with showPermission false.
        return null;
    }

    /**
     * 留给子模块覆盖，默认返回null(不处理)
     * @return list
     */
    public List<Integer> getPermissionRequestCodes() {
        // A non-null list makes the LegacyWebViewHost constructor pass each code to showModule
        // with showPermission true.
        return null;
    }

    /**
     * @param delegate ，必须非空
     */
    public AbstractHybridModule(final LegacyWebViewHost delegate) {
        super(delegate);
        // Must be resolved before the loops below, which call showModule on it.
        mHybridContainer = asHybridContainer(delegate);

        // The overrides run inside the base constructor, so they see subclass fields before those
        // fields' initialisers have run. Each code is passed through
        // HybridModuleUtils.offsetByModuleHash with this module before registration.
        if (null != getActivityRequestCodes()) {
            for (Integer item : getActivityRequestCodes()) {
                mHybridContainer.showModule(
                        HybridModuleUtils.offsetByModuleHash(this, item), this, false);
            }
        }

        if (null != getPermissionRequestCodes()) {
            for (Integer item : getPermissionRequestCodes()) {
                mHybridContainer.showModule(
                        HybridModuleUtils.offsetByModuleHash(this, item), this, true);
            }
        }
    }


    /**
     * Modules可以通过该方法复合反射调用到所有的@{@link HybridMethod}接口
     * @param method 方法名
     * @param args 传入参数
     * @param callback 方法回调
     */
    public final Object invoke(String method, JSONObject args, FusionCallback callback) {

        // A hit needs both maps to hold the name. A name present in only one map falls through to
        // the scan and is cached again.
        if (EXPORTED_INTERFACES.containsKey(method)
                &&  EXPORTED_MODULES.containsKey(method)) {
            return invoke(EXPORTED_MODULES.get(method),
                    EXPORTED_INTERFACES.get(method), args, callback);
        }

        // On a cache miss, the registered modules are scanned. The first method whose HybridMethod values
        // include the name wins and is cached. If nothing matches, the result is null.
        for (Map.Entry<String, ExportModuleInfo> entry :
                ExportModuleRegistry.exportModules.entrySet()) {
            ExportModuleInfo moduleInfo = entry.getValue();
            Method m = moduleInfo.findMethod(method);
            if (null == m) {
                continue;
            }

            // A method found by name is still skipped unless its HybridMethod annotation lists
            // this exact name. Scanning then goes on to the next registered module.
            HybridMethod hybridMethod = m.getAnnotation(HybridMethod.class);
            if (null == hybridMethod
                    || !Arrays.asList(hybridMethod.value()).contains(method)) {
                continue;
            }

            Class<?> clz= moduleInfo.moduleClass();
            // Both maps are written before the call, so a later call with the same name skips the
            // scan even if this invocation fails and returns null.
            EXPORTED_INTERFACES.put(method, m);
            EXPORTED_MODULES.put(method, clz);
            return invoke(clz, m, args, callback);
        }

        return null;
    }

    /**
     * 反射调用指定module上的接口方法
     * @param clz module class
     * @param method module function
     * @param args JSON参数
     * @param callback 方法回调
     * @return 方法返回值，失败时为null
     */
    public final Object invoke(final Class<?> clz,
                               final Method method,
                               final JSONObject args,
                               final FusionCallback callback) {

        // The target instance is looked up in the container's WebView on every call rather than
        // taken from this module. A null container or WebView throws here, because this line is
        // outside the try.
        Object object = mHybridContainer
                .getWebView().getExportModuleInstance(clz);

        // Example: a method declared (JSONObject, FusionCallback) has two parameter types and
        // takes the last branch. One declared (FusionCallback, JSONObject) matches no branch and
        // yields null.
        Class<?> clazz[] = method.getParameterTypes(); //调用方法的参数类型
        try {

            // Accepted signatures are (), (JSONObject), (FusionCallback) and (JSONObject, FusionCallback). Any other
            // signature throws, and that throw becomes a null result.
            if (null == clazz || clazz.length == 0) {
                return method.invoke(object);
            }

            if (clazz.length == 1) {
                if (JSONObject.class.equals(clazz[0])) {
                    return method.invoke(object, args);
                } else if (FusionCallback.class.equals(clazz[0])) {
                    return method.invoke(object, callback);
                }
                throw new NoSuchMethodException(method.toString());
            }

            if (clazz.length == 2
                    && JSONObject.class.equals(clazz[0])
                    && FusionCallback.class.equals(clazz[1])) {
                return method.invoke(object, args, callback);
            }

            throw new NoSuchMethodException(method.toString());
        } catch (Throwable e) {
            // 调用失败时返回null
        }

        return null;
    }

    /**
     * 跨页面模块调用，依赖当前可用容器
     * @param clz module class
     */
    public final <T extends ContainerBridge> T require(Class<T> clz) {
        // The cast to T is unchecked; it relies on the WebView's lookup for clz returning an
        // instance of that class.
        return (T) mHybridContainer.getWebView().getExportModuleInstance(clz);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // nothing need to do
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
        // nothing need to do
    }

    /**
     * Fallback container for hosts that are not a WebPageHost themselves. Activity,
     * module-instance, UI-updater and WebView lookups go to the delegate. Events, titles, URL
     * handling and module registration do nothing, and the permission requester, statistics and
     * title bar getters return null.
     */
    public static final class HybridContainerAdapter implements ChooserLauncher, WebPageHost {

        public final LegacyWebViewHost         delegate;
        public final HybridModel model;

        @Override
        public final void refresh() {
            // do nothing.
        }

        @Override
        public WebPermissionRequester getPermissionRequester() {
            return null;
        }

        @Override
        public final void onPageStart(String url) {
            // do nothing.
        }

        @Override
        public final void updateJsonData(JSONObject data) {
            // do nothing.
        }

        @Override
        public final void dispose() {
            // do nothing.
        }

        @Override
        public final void sendEvent(final String event,
                                    final int request,
                                    final String params) {
            // do nothing.
        }

        @Override
        public final void showModule(final int requestCode,
                                     final AbstractHybridModule module,
                                     boolean showPermission) {
            // do nothing.
        }

        @Override
        public final boolean shouldOverrideUrlLoading(String url) {
            // Never claims a URL; it always answers false.
            return false;
        }

        @Override
        public final PageStatistics getHybridModuleHost() {
            return null;
        }

        @Override
        public final void handleIntent(final Intent args) {
            // do nothing.
        }

        @Override
        public CommonTitleBar getTitleBar() {
            return null;
        }

        @Override
        public final void onReceivedTitle(final String title) {
            // do nothing.
        }

        @Override
        public void setBackPressListener(BackPressListener listener) {
            // do nothing.
        }

        @Override
        public HybridModel getHybridModel() {
            return model;
        }

        @Override
        public void setWebTitle(String title) {
            // do nothing.
        }

        @Override
        public void setPageUrl(String url) {}

        @Override
        public void launchChooser(WebView view, ValueCallback<Uri[]> callback, ChooserRequest request) {
            //do nothing.
        }

        @Override
        public final FileChooserHelper getChooserHandler() {
            // Builds a new FileChooserHelper on each call, bound to the delegate's WebView with
            // this adapter as launcher, and this adapter's launchChooser does nothing.
            return new FileChooserHelper(getWebView(), this);
        }

        public HybridContainerAdapter(final LegacyWebViewHost delegate) {
            super();
            this.delegate = delegate;
            // The model comes from the no-argument Builder, so hasTitleBar, hasGoBack and
            // shouldRewriteUrl are false and all strings are null.
            this.model    = new HybridModel.Builder().build();
        }

        public final Activity getActivity() {
            return delegate.getActivity();
        }

        public final Object getExportModuleInstance(final Class clz) {
            return delegate.getExportModuleInstance(clz);
        }

        public final UiUpdater getUpdateUIHandler() {
            return delegate.getUpdateUIHandler();
        }

        public final FusionWebView getWebView() {
            return delegate.getWebView();
        }
    }
}
