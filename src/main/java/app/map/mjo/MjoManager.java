/*
 * Downloads zipped resource bundles, unpacks them into a shared directory under the app's files
 * dir and records each finished bundle as a true flag in SharedPreferences. downloadAsync runs on
 * TaskExecutor and first ensures the common bundle through fetchConfig. fetchConfig reads the
 * version from a remote JSON file, and on a version change it wipes installed resources and every
 * flag. Only then is the id's own bundle fetched under the key id_version. configVersion is static
 * and set only by fetchConfig, so keys built before a fetch read as id_null.
 */
package app.map.mjo;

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

import org.json.JSONObject;

public final class MjoManager {

    public ConcurrentSet<Long> downloadingIds = new ConcurrentSet<>();
    public SharedPreferences preferences;
    @SuppressLint("StaticFieldLeak")
    public static MjoManager instance;
    public Context context;
    public static String configVersion;
    public boolean configCached;

    /**
     * Both the "baseVersion" string and the per-key cached flags live in this one private
     * preferences file.
     */
    public MjoManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("didi-map-mjo", Context.MODE_PRIVATE);
    }

    public static MjoManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so the static instance does not hold onto an
            // activity.
            instance = new MjoManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * 构建缓存的key
     */
    private String buildCacheKey(long id, String configVersion) {
        // For example, id 42 with version "7" gives the key "42_7", so a new config version makes
        // every id key a cache miss.
        return id + "_" + configVersion;
    }

    /**
     * 从配置文件中取id对应的目录zip下载地址
     */
    private boolean fetchResources(long id) {
        // Once configCached is true in this process, the remote config is not fetched again and
        // the stored configVersion is reused.
        if (configCached || fetchConfig()) {
            String idCacheKey = buildCacheKey(id, configVersion);
            return downloadAndUnzip(idCacheKey);
        }

        return false;
    }

    private boolean isVersionChanged(String configVersion) {
        // The empty default makes a first run with a non-empty version count as changed.
        return !preferences.getString("baseVersion", "").equals(configVersion);
    }

    private void saveBaseVersion(String baseVersion) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("baseVersion", baseVersion);
        editor.apply();
    }

    /**
     * 根据key构造下载地址并下载，解压，复制到native路径中
     *
     * @param key
     * @return 是否下载完成
     */
    private synchronized boolean downloadAndUnzip(String key) {
        // The method is synchronized, so the common bundle and id bundles download one at a time
        // across threads.
        if (isCached(key)) {
            HWLog.j("MJOManager", key + " has cached return");
            return true;
        }

        // 下载zip包到本地，创建zip存放路径,创建解压路径
        String url = "https://cdn.example/static/map_mjo/" + key + ".zip";
        String downloadDir = context.getFilesDir().getAbsolutePath() + "/hwcf/mjo_zip/";
        String downloadUnzipDir = context.getFilesDir().getAbsolutePath() + "/hwcf/mjo_unzip/" + key + File.separator;

        File destDir = new File(downloadDir);
        // The whole zip directory and this key's unzip directory are cleared first, so leftovers
        // from an earlier failed run are not unzipped or copied.
        FileUtils2.deleteRecursively(destDir);

        FileUtils2.deleteRecursively(new File(downloadUnzipDir));

        try {
            // 下载zip
            NetUtil.NetResponse response = NetUtil.doGet(url);

            if (response == null) {
                return false;
            }

            byte[] bytes = response.bytResponse;

            if (bytes == null) {
                return false;
            }

            // 创建本地zip存放路径
            if (!destDir.exists() && !destDir.mkdirs()) {
                return false;
            }

            // 将zip保存到本地
            String downloadPath = downloadDir + key + ".zip";

            File dest = new File(downloadDir);

            if (!dest.exists()) {
                if (!dest.mkdir()) {
                    return false;
                }
            }

            // A count of zero skips unzipping and falls through to return false.
            int count = ByteFileWriter.writeBytes(bytes, downloadPath, false);

            HWLog.j("MJO", "download " + downloadPath + ", length=" + count);

            // 将下载的zip包文件进行解压
            if (count != 0) {
                File unZipDir = new File(downloadUnzipDir);
                boolean status = ZipUtil.unzipFile(downloadPath, downloadUnzipDir);
                if (status) {
                    String destPath = context.getFilesDir().getAbsolutePath() + "/hwcf/MJO/";
                    File destFile = new File(destPath);

                    if (!destFile.exists()) {
                        if (!destFile.mkdirs()) {
                            return false;
                        }
                    }

                    // 将解压过的文件复制到mjo的native路径
                    HWLog.j("MJOManager", "copy file to mjo native path:" + destPath);
                    // Every bundle is copied into the same MJO directory, so files from different
                    // keys share one tree.
                    FileUtils2.copyDirectory(unZipDir, destFile);
                    // 复制完后删除无用的文件
                    FileUtils2.deleteRecursively(unZipDir);
                    FileUtils2.deleteRecursively(destDir);
                    // The key is marked only after the copy, so any earlier exit leaves it
                    // uncached and a later call retries it.
                    markCached(key);
                }

                return status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 判断当前条件是否已经缓存
     */
    private boolean isCached(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * mark key cached
     */
    private void markCached(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, true);
        editor.apply();
    }

    private boolean fetchConfig() {
        String url = "https://cdn.example/static/map_mjo/mjo_config_5.json";

        try {
            NetUtil.NetResponse response = NetUtil.doGet(url);

            if (response == null) {
                return false;
            }

            if (response.bytResponse == null) {
                return false;
            } else {
                // The bytes are decoded with the platform default charset.
                JSONObject json = new JSONObject(new String(response.bytResponse));
                configVersion = json.getString("version");
                // The "common_" prefix keeps the base bundle's key apart from id keys, which start
                // with a number.
                String configId = "common_" + configVersion;
                HWLog.j("MJOManager", "download config base version id=" + configId);

                if (isCached(configId)) {
                    configCached = true;
                    HWLog.j("MJOManager", configVersion + " has cached");
                    return true;
                } else if (isVersionChanged(configVersion)) {
                    // 去除mjo资源，重新下载
                    HWLog.j("MJOManager", "delete all mjo resources");
                    FileUtils2.deleteRecursively(new File(context.getFilesDir().getAbsolutePath() + "/hwcf/MJO/"));
                    // Clearing removes every cached id flag and the stored base version, so all
                    // bundles download again under the new version.
                    preferences.edit().clear().apply();
                }

                final boolean status = downloadAndUnzip(configId);

                if (status) {
                    configCached = true;
                    // The base version is saved only after the common bundle installs, so a failed
                    // download leaves the version counted as changed.
                    saveBaseVersion(configVersion);
                }

                return status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isIdCached(long id) {
        String key = buildCacheKey(id, configVersion);
        return configCached && isCached(key);
    }

    public void downloadAsync(final long id) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // add returns false when the id is already present, so a second request for an id
                // in progress returns here.
                if (!downloadingIds.add(id)) {
                    HWLog.j("MJOManager", "id=" + id + " is downloading");
                    return;
                }

                boolean status = fetchResources(id);

                // The id is removed whatever the outcome, so a failed download can be requested
                // again.
                downloadingIds.remove(id);
                HWLog.j("MJOManager", "id=" + id + "_" + configVersion + " has downloaded in MJOManager:" + status);
            }
        });
    }

    /**
     * A set backed by ConcurrentHashMap keys. add reports true only for a new element, and remove
     * reports true only when the element was present.
     */
    public static class ConcurrentSet<T> extends AbstractSet<T> {
        public final ConcurrentMap<T, Boolean> map = new ConcurrentHashMap<T, Boolean>();

        @Override
        public boolean add(T e) {
            return map.put(e, Boolean.TRUE) == null;
        }

        @Override
        public Iterator<T> iterator() {
            return map.keySet().iterator();
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public boolean remove(Object object) {
            return map.remove(object) != null;
        }
    }
}
