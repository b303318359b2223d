package com.didi.thanos.weex.manager;

import android.text.TextUtils;

import com.didi.thanos.weex.model.ThanosBundle;
import com.didi.thanos.weex.util.FileUtils;
import com.didi.thanos.weex.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bundles the app holds: one dir per module under files/thanos/modules, each with a config.json
 * ({"moduleCode","bundleVersion","isIncrement","autoDowngrade","urlList":[{"remotePath","localPath"}]}) and the page
 * scripts it names. Pages are found by their remote URL without query. Load listeners hear when the first config
 * update is done and when a module is updated.
 */
public final class ThanosBundleManager {

    public static final String CONFIG_FILE = "config.json";

    private static final ConcurrentHashMap<String, ThanosBundle> sCodeToBundleMap = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, ThanosBundle> sUrlToBundleMap = new ConcurrentHashMap<>();
    private static final List<ILoadListener> sListeners = new CopyOnWriteArrayList<>();
    private static volatile boolean sInit;
    private static volatile boolean sCompleteOnce;
    private static volatile boolean sLastState;

    private ThanosBundleManager() {
    }

    public static File getRootDir() {
        File dir = new File(ThanosManager.getInstance().getContext().getFilesDir(), "thanos/modules");
        dir.mkdirs();
        return dir;
    }

    /** Reads every module dir once. */
    public static synchronized void init() {
        if (sInit) {
            return;
        }
        File[] dirs = getRootDir().listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory() && !dir.getName().endsWith(".tmp")) {
                    try {
                        parseModuleFromDir(dir);
                    } catch (Exception e) {
                        LogUtil.log("parse module " + dir.getName() + " failed", e);
                    }
                }
            }
        }
        sInit = true;
    }

    public static Map<String, ThanosBundle> getBundles() {
        return sCodeToBundleMap;
    }

    public static ThanosBundle getBundleByCode(String code) {
        return code == null ? null : sCodeToBundleMap.get(code);
    }

    public static String getKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.indexOf('?');
        return index == -1 ? url : url.substring(0, index);
    }

    public static ThanosBundle getBundleByUrl(String url) {
        String key = getKey(url);
        return key.isEmpty() ? null : sUrlToBundleMap.get(key);
    }

    /** Where the page's script is read from (a file path, or a URL for a debug page); "" when no bundle holds it. */
    public static String getBundleUrlByUrl(String url) {
        ThanosBundle bundle = getBundleByUrl(url);
        return bundle == null ? "" : bundle.getBundlePath(getKey(url));
    }

    /** A Thanos page URL ("_thanos=1") met before the first config update is done: the page waits for it. */
    public static boolean shouldUpdateThanosConfig(String url) {
        return !sCompleteOnce && url != null && url.contains("_thanos=1");
    }

    public static File getConfigFileFromDir(File dir) {
        return new File(dir, CONFIG_FILE);
    }

    public static String readConfigFromDir(File dir) throws IOException {
        File file = getConfigFileFromDir(dir);
        return file.isFile() ? FileUtils.readFile(file) : "";
    }

    public static boolean removeConfigFromDir(File dir) {
        File file = getConfigFileFromDir(dir);
        return !file.exists() || file.delete();
    }

    /** Reads the module dir's config and registers its bundle and pages. */
    public static ThanosBundle parseModuleFromDir(File dir) throws Exception {
        JSONObject config = new JSONObject(readConfigFromDir(dir));
        ThanosBundle bundle = new ThanosBundle();
        bundle.setModuleCode(config.optString("moduleCode", dir.getName()));
        bundle.setBundleVersion(config.optString("bundleVersion"));
        bundle.setAutoDowngrade(config.optInt("autoDowngrade"));
        bundle.setDir(dir);
        JSONArray urls = config.optJSONArray("urlList");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            JSONObject item = urls.getJSONObject(i);
            ThanosBundle.BundleUrl url = new ThanosBundle.BundleUrl();
            url.setRemotePath(getKey(item.optString("remotePath")));
            url.setLocalPath(item.optString("localPath"));
            if (!url.getRemotePath().isEmpty()) {
                bundle.getUrlList().put(url.getRemotePath(), url);
            }
        }
        removeBundleFromCodeMap(bundle.getModuleCode(), false);
        sCodeToBundleMap.put(bundle.getModuleCode(), bundle);
        for (String key : bundle.getUrlList().keySet()) {
            sUrlToBundleMap.put(key, bundle);
        }
        return bundle;
    }

    /** Forgets the module's bundle (and, with deleteFiles, its dir). */
    public static void removeBundleFromCodeMap(String code, boolean deleteFiles) {
        ThanosBundle old = code == null ? null : sCodeToBundleMap.remove(code);
        if (old == null) {
            return;
        }
        for (String key : old.getUrlList().keySet()) {
            sUrlToBundleMap.remove(key, old);
        }
        if (deleteFiles && old.getDir() != null) {
            try {
                FileUtils.deleteDirectory(old.getDir());
            } catch (IOException e) {
                LogUtil.log("delete " + old.getDir() + " failed", e);
            }
        }
    }

    /** The server withdrew the module's bundle: it is dropped with its files, and its pages fall back. */
    public static void rollbackBundle(String code) throws IOException {
        File dir = new File(getRootDir(), code);
        removeBundleFromCodeMap(code, false);
        FileUtils.deleteDirectory(dir);
    }

    public static void registerLoadListener(ILoadListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeLoadListener(ILoadListener listener) {
        sListeners.remove(listener);
    }

    /** The config update ended (well or not): listeners hear it on the first time only. */
    public static void notifyCompleteOnce() {
        if (sCompleteOnce) {
            return;
        }
        sCompleteOnce = true;
        for (ILoadListener listener : sListeners) {
            listener.onComplete();
        }
    }

    public static void bundleState(boolean success) {
        sLastState = success;
    }

    public static boolean getBundleState() {
        return sLastState;
    }

    public static void notifyUpdate(String code) {
        for (ILoadListener listener : sListeners) {
            listener.onUpdate(code);
        }
    }
}
