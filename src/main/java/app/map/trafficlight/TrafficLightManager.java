/*
 * Downloads a zipped traffic-light resource bundle, unpacks it under the app's files directory,
 * and records in SharedPreferences which id is ready and where it lives. init must run first to
 * supply the Context, preferences and a ResInfo; before that, lookups find nothing and downloads
 * stop at the context check. prefetch queues a task on TaskExecutor that skips ids already in
 * flight, then sets url and runs fetchAndUnzip under the instance lock. fetchAndUnzip moves data
 * from the zip dir to the unzip dir and then into the fixed resource dir, which each successful
 * run replaces wholesale.
 */
package app.map.trafficlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.ZipUtil;

import base.map.util.thread.TaskExecutor;
import map.io.ByteFileWriter;
import map.io.FileUtils2;

import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TrafficLightManager {

    public static final String TAG = "TrafficLightResManager";

    public static final String PREFS_NAME = "didi-map-trafficlight";
    public static final String ZIP_SUFFIX = ".zip";
    //待解压目录
    public static final String UNZIP_DIR = "/hwcf/trafficlight_unzip/";
    //解压资源本地放置目录
    public static final String RES_DIR = "/hwcf/trafficlight_res/";
    //临时下载目录
    public static final String ZIP_DIR = "/hwcf/trafficlight_zip/";
    public static final String RES_PATH_KEY = "res_path";

    public Context context;
    public SharedPreferences preferences;
    public ResInfo config;
    public String url;
    public final String resType = "res";
    /**
     * Holds the ids that have a task in progress. Each id is added before the lock is taken and
     * removed after it is released, so a repeat prefetch for the same id is dropped rather than
     * queued.
     */
    public final ConcurrentSet<Long> downloading = new ConcurrentSet<>();


    @SuppressLint("StaticFieldLeak")
    public static TrafficLightManager instance;

    /**
     * id 42 gives "42_res", the preferences key that marks that bundle as ready.
     */
    private String buildKey(long id, String resType) {
        return id + "_" + resType;
    }

    /**
     * The same directory for every id, so only one bundle is installed at a time; empty string
     * before init.
     */
    private String getNativeResPath() {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + RES_DIR;
    }

    /**
     * Each key gets its own staging subfolder ending in a separator, e.g.
     * .../trafficlight_unzip/42_res/.
     */
    private String getUnzipPath(String resKey){
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + UNZIP_DIR + resKey + File.separator;
    }

    /**
     * Earlier key flags are cleared, since the resource dir holds only the latest set. The key
     * flag and the path are written in one apply, so both land together; apply persists
     * asynchronously.
     */
    private void saveState(String resKey, String path) {
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.putBoolean(resKey, true);
        editor.putString(RES_PATH_KEY, path);
        editor.apply();
    }

    private boolean isCached(String resKey) {
        if (preferences == null) {
            return false;
        }
        return preferences.getBoolean(resKey, false);
    }

    private boolean downloadById(long id) {
        String resKey = buildKey(id, resType);
        return fetchAndUnzip(resKey);
    }

    /**
     * Returns true at once, with no network call, when the key is already flagged. Otherwise it
     * returns true only when the download, write, unzip and copy all succeed and saveState has
     * been called.
     */
    private boolean fetchAndUnzip(String key){
        if (context == null) {
            HWLog.j(TAG, "traffic res context empty");
            return false;
        }
        String downloadUrl = url;
        if (isCached(key)) {
            HWLog.j(TAG, key + " has cached return");
            return true;
        }
        boolean unzipRet = false;
        String zipDirPath = context.getFilesDir().getAbsolutePath() + ZIP_DIR;
        String unzipDirPath = getUnzipPath(key);
        File zipDirFile = new File(zipDirPath);
        try {
            NetUtil.NetResponse netResponse = NetUtil.doGet(downloadUrl);
            if (netResponse != null && netResponse.bytResponse != null) {

                // Both staging dirs are wiped first so leftovers from an earlier failed run cannot
                // mix into this unzip.
                FileUtils2.deleteRecursively(zipDirFile);
                FileUtils2.deleteRecursively(new File(unzipDirPath));
                if (!zipDirFile.exists() && !zipDirFile.mkdirs()) {
                    return false;
                }

                String zipResPath = zipDirPath + key + ZIP_SUFFIX;
                File tmpZipDir = new File(zipDirPath);
                if (!tmpZipDir.exists() && !tmpZipDir.mkdir()) {
                    return false;
                }

                int len = ByteFileWriter.writeBytes(netResponse.bytResponse, zipResPath, false);
                HWLog.j(TAG, "download " + zipResPath + ", length=" + len);
                // A zero-length write skips unzipping, so the method returns false with nothing
                // saved.
                if (len != 0) {
                    unzipRet = ZipUtil.unzipFile(zipResPath, unzipDirPath);
                    if (unzipRet) {
                        String nativePath = getNativeResPath();
                        File nativePathFile = new File(nativePath);
                        // The installed bundle is deleted only after the new one unzipped, so a
                        // failed download or unzip leaves the previous resource and its saved path
                        // in place.
                        FileUtils2.deleteRecursively(nativePathFile);
                        if (!nativePathFile.exists() && !nativePathFile.mkdirs()) {
                            return false;
                        }
                        File unzipFile = new File(unzipDirPath);
                        HWLog.j(TAG, "copy file to res native path:" + nativePath);
                        FileUtils2.copyDirectory(new File(unzipDirPath), nativePathFile);
                        FileUtils2.deleteRecursively(unzipFile);
                        FileUtils2.deleteRecursively(tmpZipDir);
                        // Saving comes last, so the ready flag and path are recorded only after
                        // the copy into the resource dir finished.
                        saveState(key, nativePath);
                        HWLog.j(TAG, "unzip res suc");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the network, file or zip steps lands here and returns false
            // without saving state.
            HWLog.j(TAG, "download error = " + e);
            return false;
        }
        return unzipRet;
    }

    /**
     * Lazily creates one shared instance, which still needs init before it does anything useful.
     */
    public static TrafficLightManager getInstance() {
        if (instance == null) {
            instance = new TrafficLightManager();
        }
        return instance;
    }

    public boolean isResReady(long id){
        String resKey = buildKey(id, resType);
        return isCached(resKey);
    }

    /**
     * url is stored on the shared instance when the task runs, under the instance lock held for
     * the whole download, and the task reads it when downloading.
     */
    public void prefetch(final long id, final String url) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // put on the backing ConcurrentHashMap is atomic, so of two tasks for the same id
                // only one proceeds.
                if (!downloading.add(id)) {
                    HWLog.j(TAG, "id=" + id + " is downloading");
                    return;
                }
                boolean downloadRet;
                // Tasks for different ids wait on this lock, so downloads run one at a time.
                synchronized (TrafficLightManager.this) {
                    TrafficLightManager.this.url = url;
                    downloadRet = downloadById(id);
                }
                downloading.remove(id);
                HWLog.j(TAG, "id=" + id + "_" +resType + " has downloaded in TrafficLightManager" + ":" +
                        downloadRet);
            }
        });
    }

    /**
     * ctx must be non-null because getSharedPreferences is called on it directly; info selects the
     * id getResPath checks.
     */
    public void init(Context ctx, ResInfo info){
        this.context = ctx;
        preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        config = info;
    }

    /**
     * With no config, or when config's id is not flagged, this falls back to the last saved path,
     * or "" before init; a flagged id yields the resource dir directly.
     */
    public String getResPath(){
        String resPath = "";
        if (config == null){
            return (preferences != null) ? preferences.getString(RES_PATH_KEY, "") : resPath;
        }
        String resKey = buildKey(config.id, resType);
        if (isCached(resKey)) {
            resPath = getNativeResPath();
        } else {
            resPath = (preferences != null) ? preferences.getString(RES_PATH_KEY, "") : resPath;
        }
        return resPath;
    }

    /**
     * Set view over a ConcurrentHashMap's keys, so null elements are refused by the map and
     * iteration does not throw on concurrent change.
     */
    public static class ConcurrentSet<T> extends AbstractSet<T> {
        public final ConcurrentMap<T, Boolean> entries = new ConcurrentHashMap<>();

        @Override
        public boolean add(T object) {
            // True only when the key was absent, e.g. add(7) twice returns true then false.
            return entries.put(object, Boolean.TRUE) == null;
        }

        @Override
        public Iterator<T> iterator() {
            return entries.keySet().iterator();
        }

        @Override
        public int size() {
            return entries.size();
        }

        @Override
        public boolean remove(Object o) {
            return entries.remove(o) != null;
        }
    }
}
