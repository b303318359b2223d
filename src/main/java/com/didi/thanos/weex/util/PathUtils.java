package com.didi.thanos.weex.util;

import com.didi.thanos.weex.manager.ThanosBundleManager;
import com.didi.thanos.weex.model.ThanosConfig;

import java.io.File;

/** Where a module's bundle lives: the cache dir it is read from, and the temp dir it is downloaded to. */
public final class PathUtils {

    private PathUtils() {
    }

    public static File getModuleCacheDir(ThanosConfig.DataBean data) {
        return new File(ThanosBundleManager.getRootDir(), data.getModuleCode());
    }

    public static File getModuleTempDir(ThanosConfig.DataBean data) {
        return new File(ThanosBundleManager.getRootDir(), data.getModuleCode() + ".tmp");
    }
}
