package com.didi.thanos.weex.manager;

import android.content.Context;

import com.didi.thanos.weex.model.ThanosBundle;
import com.didi.thanos.weex.util.FileUtils;
import com.didi.thanos.weex.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Reads page scripts out of the bundle cache (under the module's read lock) and clears it. */
public class CacheManager {

    private final Context mContext;

    public CacheManager(Context context) {
        mContext = context;
    }

    /** The script of the module's page, when the held bundle has that version; null otherwise. */
    public String getBundle(String bundleId, String version) {
        ThanosBundle bundle = ThanosBundleManager.getBundleByCode(bundleId);
        if (bundle == null || (version != null && !version.equals(bundle.getThanosIdentifier()))) {
            return null;
        }
        ReentrantReadWriteLock.ReadLock lock = FileLockManager.getInstance().getFileLock(bundleId).readLock();
        lock.lock();
        try {
            for (String key : bundle.getUrlList().keySet()) {
                String path = bundle.getBundlePath(key);
                if (!path.isEmpty() && new File(path).isFile()) {
                    return FileUtils.readFile(path);
                }
            }
        } catch (IOException e) {
            LogUtil.log("read bundle " + bundleId + " failed", e);
        } finally {
            lock.unlock();
        }
        return null;
    }

    public void clearCache() {
        for (String code : ThanosBundleManager.getBundles().keySet()) {
            ThanosBundleManager.removeBundleFromCodeMap(code, true);
        }
    }
}
