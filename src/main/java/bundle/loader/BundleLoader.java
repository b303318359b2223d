/*
 * Resolves a bundle URL to a JavaScript file inside a configured module and reports the result
 * through a LoadListener. loadAsync checks the URL and config on the caller's thread, then hands
 * load to TaskExecutor together with the shared single-thread executor. load maps the URL host to
 * a module, builds the file path and optionally reads the file's content. Callbacks reach the main
 * thread through mainHandler: failures run inline when the caller is already on it, while
 * successes are always posted.
 */
package bundle.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.bean.BundleResult;

import app.jallerix.util.BundleUtil;
import app.jallerix.util.FileUtils4;
import app.jallerix.util.Logger;
import app.jallerix.util.TaskExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 加载Bundle入口
 */
public class BundleLoader {

    public final static String TAG = "Loader";

    /**
     * Single worker thread, so loads queued on it run one after another in submission order.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Bound to the main looper when the class loads, so a post from any thread delivers the
     * callback on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void load(Context context, String appId, String url, BundleConfig bundleConfig, boolean onlyCheck,
                             @Mait.Env int env, LoadListener listener) {

        // The host names the module and the path names the file inside it, e.g. host "home" and
        // path "/pages/index".
        Uri uri = BundleUtil.toMaitUri(url);
        String moduleName = uri.getHost();
        String suffixPath = uri.getPath();
        if (TextUtils.isEmpty(moduleName)) {
            notifyFailure(listener, new RuntimeException("load bundle failed: host is empty"));
            return;
        }
        BundleConfig.Module module = BundleUtil.findModule(bundleConfig, moduleName);
        Logger.debug(TAG, "doLoad, searchModule: " + moduleName + " -> " + module);
        if (module == null) {
            notifyFailure(listener, new RuntimeException("load bundle failed: module is not exist"));
            return;
        }
        // 路径没有扩展名时默认补上.js
        if (!TextUtils.isEmpty(suffixPath) && !suffixPath.endsWith("/") && TextUtils.isEmpty(MimeTypeMap.getFileExtensionFromUrl(suffixPath))) {
            suffixPath += ".js";
        }
        BundleResult result = new BundleResult();
        String appDir = BundleUtil.getAppDirByEnv(context, appId, env);
        // Uses the module's own name and version. For example, appDir "/data/app", module "home",
        // version "1.2" and suffix "/pages/index.js" give "/data/app/home/1.2/pages/index.js".
        result.jsFilePath = appDir + "/" + module.moduleName + "/" + module.version + suffixPath;
        // bundleConfig is dereferenced here, so callers of load must pass a non-null config;
        // loadAsync checks this before dispatching.
        result.jsVersion = bundleConfig.version;
        result.module = module;
        result.appId = appId;
        // With onlyCheck the file is not read and jsContent keeps its default, so only the path
        // and metadata are reported.
        if (!onlyCheck) {
            result.jsContent = FileUtils4.readContent(result.jsFilePath);
        }
        Logger.debug(TAG, "doLoad, success result: " + result);
        notifySuccess(listener, result);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void loadAsync(Context context, String appId, String url, BundleConfig bundleConfig, boolean onlyCheck,
                                   @Mait.Env int env, LoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            notifyFailure(listener, new RuntimeException("load bundle failed: url is empty"));
            return;
        }
        if (bundleConfig == null) {
            notifyFailure(listener, new RuntimeException("load bundle failed: BundleConfig is not exist"));
            return;
        }
        // The validation above runs on the caller's thread; only the module lookup and the file
        // read run on the worker.
        TaskExecutor.execute(executor,() -> {
            Logger.debug(TAG, "load start, url = " + url);
            load(context, appId, url, bundleConfig, onlyCheck, env, listener);
        });
    }

    public static void notifyFailure(final LoadListener listener, final Exception exception) {
        if (listener != null) {
            // This runs inline on the main thread, so when loadAsync is called there, a failure
            // from its early checks fires before loadAsync returns.
            if (isMainThread()) {
                listener.onLoadFailed(exception);
            } else {
                mainHandler.post(() -> listener.onLoadFailed(exception));
            }
        }
    }

    public static void notifySuccess(final LoadListener listener, final BundleResult result) {
        if (listener != null) {
            // Always posted, even from the main thread, so success is never delivered
            // synchronously.
            mainHandler.post(() -> listener.onLoadSuccess(result));
        }
    }

}
