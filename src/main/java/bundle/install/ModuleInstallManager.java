/*
 * Process-wide entry point for installing single modules, tracking one ModuleInstallTask per
 * module id in a concurrent map. install validates its arguments, then either joins an unfinished
 * task for the same id or starts a new one. getInstallState answers from the running task first
 * and then from disk. cancelTask removes the task and cancels it.
 */
package bundle.install;

import android.text.TextUtils;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;

import app.config2.ResultCallback;
import app.jallerix.util.BundleUtil;
import app.jallerix.util.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleInstallManager {
    public static final String TAG = "ModuleInstallManager";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile ModuleInstallManager instance;

    /**
     * Keyed by module id. A second install of the same id joins a running task, else replaces the
     * map entry.
     */
    public Map<Long, ModuleInstallTask> tasks = new ConcurrentHashMap<>();

    public static ModuleInstallManager getInstance() {
        if (instance == null) {
            synchronized (ModuleInstallManager.class) {
                if (instance == null) {
                    instance = new ModuleInstallManager();
                }
            }
        }
        return instance;
    }

    public void install(final BundleConfig.Module module, final String appDir, final String cacheDir, @Mait.HostType int hostType, final BundleConfig bundleConfig, InstallCallback callback) {
        install(module, appDir, cacheDir, null, hostType, bundleConfig, callback);
    }

    public void install(final BundleConfig.Module module, final String appDir, final String cacheDir, ModuleInstallTask.TraceInfo traceInfo, @Mait.HostType int hostType, final BundleConfig bundleConfig, InstallCallback callback) {
        // Any missing argument fails at once with ERR_INVALID_ARGS, and no task is created.
        if (module == null || TextUtils.isEmpty(appDir) || TextUtils.isEmpty(cacheDir) || bundleConfig == null) {
            if (callback != null) {
                callback.onFailed(ModuleInstallTask.InstallError.ERR_INVALID_ARGS);
            }
            return;
        }

        ModuleInstallTask running = tasks.get(module.id);
        // A task still IDLE (waiting for URLs) or DOING gets the new callback instead of a second
        // download; a DONE task is replaced.
        if (running != null && running.getState() != InstallState.STATE_DONE) {
            running.addCallback(callback);
            return;
        }

        ModuleInstallTask task = new ModuleInstallTask(module, appDir, cacheDir, traceInfo, hostType, bundleConfig);
        // start may finish synchronously when the module is already valid on disk, so the task can
        // be DONE by the time it is stored.
        task.addCallback(callback).start();
        tasks.put(task.getModuleId(), task);
    }

    public void getInstallState(final BundleConfig.Module module, final String appDir, ResultCallback<Integer> callback) {
        if (callback == null) {
            return;
        }
        if (module == null || TextUtils.isEmpty(appDir)) {
            Logger.debug(TAG, "getInstallState, InstallState.IDLE 0");
            callback.onResult(InstallState.STATE_IDLE);
            return;
        }

        ModuleInstallTask task = tasks.get(module.id);
        // Only DOING counts as in progress; a task still fetching its URLs is IDLE here and falls
        // through to the disk check.
        if (task != null && task.getState() == InstallState.STATE_DOING) {
            Logger.debug(TAG, "getInstallState, InstallState.DOING");
            callback.onResult(InstallState.STATE_DOING);
            return;
        }
        // Uses the same appDir/moduleName/version layout that ModuleInstallTask checks and
        // extracts into.
        if (BundleUtil.isModuleVersionValid(appDir, module.moduleName, module.version)) {
            Logger.debug(TAG, "getInstallState, InstallState.DONE");
            callback.onResult(InstallState.STATE_DONE);
            return;
        }

        Logger.debug(TAG, "getInstallState, InstallState.IDLE");
        callback.onResult(InstallState.STATE_IDLE);
    }

    public void cancelTask(final BundleConfig.Module module) {
        if (module == null) {
            return;
        }
        // Removing before cancelling means the next install for this id starts a fresh task.
        ModuleInstallTask task = tasks.remove(module.id);
        if (task != null) {
            task.cancel();
        }
    }
}
