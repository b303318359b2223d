/*
 * Keeps JavaScript bundles on disk and chooses which copy to run. Remote descriptors come from
 * ConfigCenter items: parseBundleInfo turns one key into a BundleInfo, and parseManifest with
 * fetchAllBundleInfos expands a manifest key into many. hasNewBundle decides whether to fetch, and
 * downloadBundle checks the MD5 against bundleSign. Under LOCK, downloadBundle replaces
 * <root>/<bundleName> with the unzipped archive and then writes its "info" JSON. resolveBundleInfo
 * later reads that directory or an assets copy, whichever has the higher version. The static
 * synchronized file methods lock on the class object, which is a separate monitor from LOCK.
 */
package hummer.runtime;

import android.content.Context;
import android.text.TextUtils;

import com.didi.hummerx.bundle.data.BundleInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

import hummer.runtime.support.net.BundleDownloader;
import hummer.runtime.support.net.DownloadCallback;
import hummer.runtime.support.util.FileUtils2;
import hummer.runtime.support.util.HashUtils;
import hummer.runtime.support.util.Logger;
import hummer.runtime.support.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BundleHelper {
    public static final String TAG = "BundleHelper";
    /**
     * Directory name handed to FileUtils2.getDir; each bundle lives in a subdirectory of it named
     * after bundleName, holding the unzipped files plus an "info" file.
     */
    public static final String BUNDLE_DIR = "JsBundles";
    /**
     * Held by downloadBundle across the delete, unzip, existence check and info write so those
     * steps run as one unit; it is not the monitor taken by the static synchronized methods.
     */
    public static final Object LOCK = new Object();

    /**
     * 资源加载回调
     */
    public interface BundleLoadCallback
    {
        /**
         * Receives either a resolved BundleInfo or, after a failed forced download, a new
         * BundleInfo on which nothing was set.
         */
        void onLoaded(BundleInfo info);
    }

    /**
     * 资源下载回调
     */
    public interface BundleDownloadCallback
    {
        /**
         * Called after the bundle was unzipped and its info file written, or by updateBundle with
         * the unchanged remote info when nothing needed downloading.
         */
        void onSuccess(BundleInfo info);
        /**
         * Receives the downloader's exception, or a RuntimeException for an MD5 mismatch, a failed
         * unzip or a missing config item.
         */
        void onError(Exception e);
    }

    /**
     * 批量资源下载回调
     */
    public interface BundleBatchCallback
    {
        /**
         * onSuccess or onItemError reports each manifest entry, onAllComplete fires when the count
         * of finished entries reaches the list size, and onError is used only when the manifest
         * produced no entries at all.
         */
        void onSuccess(BundleInfo info);
        void onError(Exception e);
        void onItemError(Exception e);
        void onAllComplete();
    }

    /**
     * 读取bundle信息（不使用assets资源）
     *
     * @param context   应用上下文
     * @param bundleKey 资源名称信息
     * @return BundleInfo.strJs 为空表示加载失败
     */
    public static BundleInfo loadBundleInfo(Context context, String bundleKey) {
        // A null assetsDir means assets are never read. With cached info, the assets version is
        // null, so compareVersions returns 1 for any non-empty cached version and the cache wins.
        // If the cached version is empty too, the result is 0 and the asset branch yields a null
        // strJs. The key is used directly as the bundle directory name.
        return resolveBundleInfo(context, bundleKey, null);
    }

    /**
     * 下载并写入资源代理
     *
     * @param context     应用上下文
     * @param bundleKey   资源配置key
     * @param bundleName  资源名称
     * @param assetsDir   assets资源文件夹目录
     * @param callback    资源读取回调
     */
    public static void loadBundle(final Context context, String bundleKey,
                                          final String bundleName, final String assetsDir,
                                          final BundleLoadCallback callback) {
        // The remote descriptor is looked up by bundleKey, while local reads use bundleName. A
        // download happens only when force_mode was 1 and hasNewBundle reports a missing,
        // differently versioned or differently signed copy.
        final BundleInfo remoteInfo = parseBundleInfo(bundleKey);
        if (remoteInfo != null && remoteInfo.forceMode && hasNewBundle(context, remoteInfo)) {
            downloadBundle(context, remoteInfo, new BundleDownloadCallback() {
                @Override
                public void onSuccess(BundleInfo info) {
                    // After a successful download the JS is read from the bundleName directory,
                    // not from info.bundleName, so the two names must refer to the same directory
                    // for strJs to be filled.
                    info.strJs = readLocalBundleJs(context, bundleName);
                    if (callback != null) {
                        callback.onLoaded(info);
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (callback != null) {
                        // 加载失败，给默认值
                        BundleInfo info = new BundleInfo();
                        // Nothing is set on this object, so strJs stays as BundleInfo's
                        // constructor leaves it, which callers treat as a load failure per
                        // loadBundleInfo's contract.
                        callback.onLoaded(info);
                    }
                }
            });
        } else {
            // Without a forced update the newest local copy is used, cache or assets, even if the
            // config names a newer remote version.
            BundleInfo info = resolveBundleInfo(context, bundleName, assetsDir);
            if (callback != null) {
                callback.onLoaded(info);
            }
        }
    }

    /**
     * 加载资源，优先缓存，其次assets
     */
    public static BundleInfo resolveBundleInfo(Context context, String bundleName, String assetsDir) {
        Logger.d(TAG, "readJs <<<< bundleName = " + bundleName);
        BundleInfo info = null;
        // 优先读缓存
        if (isBundleCached(context, bundleName)) {
            info = readLocalBundleInfo(context, bundleName);
        }

        // An assets comparison runs when cached info parsed or an assets directory was given; when
        // both are absent only the cached JS is read below.
        if (info != null || !TextUtils.isEmpty(assetsDir)) {
            // 有缓存信息或指定了assets目录时，比较缓存与assets资源的版本号
            String assetsVersion = readAssetsBundleVersion(context, bundleName, assetsDir);
            // compareVersions returns 1 only when the cached version is strictly higher, so equal
            // versions prefer assets. For example, cached "1.2.0" against assets "1.10" compares 2
            // with 10, returns -1 and loads assets, while cached "1.3" against "1.2.9" returns 1
            // and keeps the cache.
            if (info == null || compareVersions(info.version, assetsVersion) != 1) {
                // 缓存版本号不大于内置资源，读取内置资源
                Logger.d(TAG, "readJs 333");
                String assetJs = readAssetJs(context, bundleName, assetsDir);
                info = new BundleInfo();
                info.bundleName = bundleName;
                // The literal "assets" in bundleUrl marks that this info came from the packaged
                // copy rather than a download.
                info.bundleUrl = "assets";
                info.version = assetsVersion;
                info.strJs = assetJs;
            } else {
                // 缓存版本号大，加载缓存资源
                Logger.d(TAG, "readJs 222");
                // The cached info keeps its stored fields; only strJs is filled, from the first
                // .js file in the bundle directory.
                info.strJs = readCachedJs(context, bundleName);
            }
        } else {
            Logger.d(TAG, "readJs 111");
            // Reached when no info file parsed and no assetsDir was given; the result carries only
            // strJs, which is null when the bundle directory is missing or holds no .js file.
            info = new BundleInfo();
            info.strJs = readCachedJs(context, bundleName);
        }
        Logger.d(TAG, "readJs >>>> info = " + info);
        return info;
    }

    /**
     * 从指定目录读取bundle信息文件
     *
     * @param context          联动本身的context
     * @param bundleName       bundle名称
     */
    public static synchronized BundleInfo readLocalBundleInfo(Context context, String bundleName) {
        BundleInfo result = null;

        String jsDir = getBundleRootDir(context);
        String bundleDir = jsDir + "/" + bundleName;

        String infoFile = bundleDir + "/" + "info";
        String infoStr = FileUtils2.readFile(infoFile);
        try {
            // Any parse failure is caught and leaves null; Gson also returns null for null or
            // empty text, so an unreadable info file ends up as a null result.
            result = new Gson().fromJson(infoStr, BundleInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 解压下载到的zip包，写入指定bundle文件夹
     *
     * @param context   应用上下文
     * @param info      bundle信息
     * @param bundleBy  bundle内容
     */
    public static synchronized void unpackBundle(Context context, final BundleInfo info, byte[] bundleBy) {
        // 写zip文件
        String zipPath = getAppCacheDir(context) + "/" + info.bundleName + ".zip";
        // The archive is first written to the app directory as <bundleName>.zip and extracted from
        // there.
        FileUtils2.writeBytes(zipPath, bundleBy);

        // 创建bundle文件夹
        String bundleDir = getBundleRootDir(context) + "/" + info.bundleName;
        File fileDir = new File(bundleDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // 解压写入bundle文件夹
        try {
            // On success the temporary zip is removed. If unzip throws IOException, the bundle
            // directory is deleted instead, which is how the isBundleCached check in
            // downloadBundle detects the failure.
            ZipUtils.unzip(zipPath, bundleDir);
            // 删除zip文件
            FileUtils2.delete(zipPath);
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils2.delete(bundleDir);
        }
    }

    /**
     * 写入bundle信息文件
     *
     * @param context      联动本身的context
     * @param info         bundle信息
     */
    public static synchronized void writeBundleInfo(Context context, BundleInfo info) {
        String bundleDir = getBundleRootDir(context) + "/" + info.bundleName;

        // bundle信息文件
        String infoFile = bundleDir + "/" + "info";
        try {
            // Serialization or write errors are only printed, so a caller cannot tell whether the
            // info file exists afterwards; downloadBundle calls this only after confirming the
            // directory exists.
            FileUtils2.writeString(infoFile, new Gson().toJson(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取bundle资源内容
     *
     * @param context   应用上下文
     * @param bundleName bundle名称
     * @return js内容
     */
    public static String readLocalBundleJs(Context context, String bundleName) {
        return readCachedJs(context, bundleName);
    }

    /**
     * Exposes LOCK so outside code can serialize with the delete, save and info sequence in
     * downloadBundle.
     */
    public static Object getLock()
    {
        return LOCK;
    }

    /**
     * 同步删除bundle文件夹
     *
     * @param context      联动本身的context
     * @param bundleName   bundle名称
     */
    public static void deleteBundle(Context context, String bundleName) {
        deleteBundleDir(context, bundleName);
    }

    /**
     * 同步写入bundle文件夹
     *
     * @param context   应用上下文
     * @param info      bundle信息
     * @param bundleBy  bundle内容
     */
    public static void saveBundle(Context context, BundleInfo info, byte[] bundleBy) {
        unpackBundle(context, info, bundleBy);
    }

    /**
     * 同步写入bundle信息文件
     *
     * @param context      联动本身的context
     * @param info         bundle信息
     */
    public static void saveBundleInfo(Context context, BundleInfo info) {
        writeBundleInfo(context, info);
    }

    /**
     * 判断签名是否相同
     *
     * @param context    联动本身的context
     * @param remoteInfo bundle信息(包含签名)
     * @return   true/false
     */
    public static boolean hasSameSignature(Context context, BundleInfo remoteInfo) {
        boolean result = false;
        BundleInfo localInfo = readLocalBundleInfo(context, remoteInfo.bundleName);
        // The comparison is exact and case-sensitive against the stored info. A missing info file
        // or a null stored sign also gives false.
        if (localInfo != null && localInfo.bundleSign != null && localInfo.bundleSign.equals(remoteInfo.bundleSign)) {
            result = true;
        }
        return result;
    }

    /**
     * 判断本地资源版本是否与远端相同
     *
     * @param context    联动本身的context
     * @param remoteInfo bundle信息(包含版本号)
     * @return 是否相同
     */
    public static boolean isVersionCurrent(Context context, BundleInfo remoteInfo) {
        boolean result = false;
        BundleInfo localInfo = readLocalBundleInfo(context, remoteInfo.bundleName);
        if (localInfo != null) {
            Logger.d(TAG, "checkBundleVersion, remoteInfo: " + remoteInfo);
            Logger.d(TAG, "checkBundleVersion, localInfo: " + localInfo);
            // Versions are compared by numeric segments, so "1.0" and "1.0.0" count as current. A
            // missing info file makes the result false, which hasNewBundle turns into a
            // re-download.
            int compareRet = compareVersions(remoteInfo.version, localInfo.version);
            Logger.d(TAG, "checkBundleVersion, compareRet: " + compareRet);
            if (compareRet == 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 更新jsBundle
     *
     * @param context      联动本身的context
     * @param info         bundle信息
     * @param callback     回调
     */
    public static void updateBundle(Context context, BundleInfo info, BundleDownloadCallback callback) {
        // When no update is needed, the remote info itself is passed to onSuccess without strJs
        // being filled.
        if (hasNewBundle(context, info)) {
            downloadBundle(context, info, callback);
        } else {
            if (callback != null) {
                callback.onSuccess(info);
            }
        }
    }

    /**
     * Returns -1, 0 or 1 for version1 lower, equal or higher. An empty string ranks below any
     * non-empty one, and two empty values are equal.
     */
    public static int compareVersions(String version1, String version2) {
        if (TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
            return 0;
        }
        if (TextUtils.isEmpty(version1)) {
            return -1;
        }
        if (TextUtils.isEmpty(version2)) {
            return 1;
        }
        if (version1.equals(version2)) {
            return 0;
        }
        int result = 0;
        try {
            // split takes a regex, hence the escaped dot; every segment must parse as an int.
            String[] v1Arr = version1.split("\\.");
            String[] v2Arr = version2.split("\\.");
            int minLen = Math.min(v1Arr.length, v2Arr.length);
            // The loop condition assigns result, so it stops with result holding the difference of
            // the first unequal segment and pos pointing at it; for example, "2.5" against "2.7"
            // stops at pos 1 with result -2.
            int pos = 0;

            /*
             * 逐段比较版本号，遇到不相等的段即停止
             */
            while (pos < minLen && (result = Integer.parseInt(v1Arr[pos]) - Integer.parseInt(v2Arr[pos])) == 0) {
                pos++;
            }
            /*
             * 共有的段都相等时，比较剩余的段
             */
            if (result == 0) {
                for (int i = pos; i < v1Arr.length; i++) {
                    if (Integer.parseInt(v1Arr[i]) > 0) {
                        return 1;
                    }
                }
                for (int i = pos; i < v2Arr.length; i++) {
                    if (Integer.parseInt(v2Arr[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                // Normalizes the raw segment difference to 1 or -1.
                return result > 0 ? 1 : -1;
            }
        } catch (Exception e) {
            // A segment that is not an int, such as "2-beta", throws NumberFormatException, which
            // is caught here so the versions are reported as equal.
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 同步删除bundle文件夹
     *
     * @param context      联动本身的context
     * @param bundleName   bundle名称
     */
    public static synchronized void deleteBundleDir(Context context, String bundleName) {
        // Runs under the class monitor, the same one taken by unpackBundle, writeBundleInfo and
        // readLocalBundleInfo.
        String jsDir = getBundleRootDir(context);
        String bundleDir = jsDir + "/" + bundleName;

        FileUtils2.delete(bundleDir);
    }

    /**
     * 拉取所有bundle服务
     *
     * @param context         联动本身的context
     * @param manifestKey     manifest key
     */
    public static void fetchAllBundles(Context context, String manifestKey) {
        // Updates still run, but no outcome is reported.
        fetchAllBundlesWithCallback(context, manifestKey, null);
    }

    /**
     * 拉取所有bundle服务，下载有结果回调
     *
     * @param context         联动本身的context
     * @param manifestKey     manifest key
     * @param callback        回调
     */
    public static void fetchAllBundlesWithCallback(final Context context,
                                                   String manifestKey,
                                                   final BundleBatchCallback callback) {
        Logger.d(TAG, "fetchAllJsBundles, manifestKey = " + manifestKey);
        // A one-element array serves as a counter the anonymous callbacks can change, since
        // captured locals must be effectively final.
        final int[] completed = new int[]{0};
        // fetchAllBundleInfos keeps null entries for manifest items whose config is missing or
        // disabled, so the list size equals the manifest size. Null entries advance the counter
        // right here, and the others advance it from their callbacks.
        final List<BundleInfo> bundleInfos = fetchAllBundleInfos(manifestKey);
        if (bundleInfos != null && !bundleInfos.isEmpty()) {
            for (BundleInfo bundleInfo : bundleInfos) {
                if (bundleInfo != null) {
                    updateBundle(context, bundleInfo, new BundleDownloadCallback() {
                        @Override
                        public void onSuccess(BundleInfo bundleInfo) {
                            if (callback != null) {
                                callback.onSuccess(bundleInfo);
                            }
                            completed[0] = completed[0] + 1;
                            // With 3 entries, whichever finishes third brings the counter to 3 and
                            // triggers onAllComplete.
                            if (completed[0] >= bundleInfos.size()) {
                                if (callback != null) {
                                    callback.onAllComplete();
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (callback != null) {
                                callback.onItemError(e);
                            }
                            completed[0] = completed[0] + 1;
                            if (completed[0] >= bundleInfos.size()) {
                                if (callback != null) {
                                    callback.onAllComplete();
                                }
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        // A null entry means parseBundleInfo found no enabled config for that
                        // manifest value; it is reported as an item error and still counted.
                        callback.onItemError(new RuntimeException("fetch bundle info failed"));
                    }
                    completed[0] = completed[0] + 1;
                    if (completed[0] >= bundleInfos.size()) {
                        if (callback != null) {
                            callback.onAllComplete();
                        }
                    }
                }
            }
        } else {
            // Reached when the manifest config is missing or disabled, its JSON is unparseable, or
            // it is empty.
            if (callback != null) {
                callback.onError(new RuntimeException("fetch bundle info failed"));
            }
        }
    }

    /**
     * 拉取指定bundle服务
     *
     * @param context     联动本身的context
     * @param bundleKey   bundle key
     */
    public static void fetchBundle(final Context context, String bundleKey) {
        // Runs fetchBundleWithCallback without a result callback.
        fetchBundleWithCallback(context, bundleKey, null);
    }

    /**
     * 拉取指定bundle服务，下载有结果回调
     *
     * @param context     联动本身的context
     * @param bundleKey   json bundleKey
     * @param callback    json bundle下载回调
     */
    public static void fetchBundleWithCallback(final Context context,
                                               String bundleKey,
                                               BundleDownloadCallback callback) {
        Logger.d(TAG, "fetchJsBundle, bundleKey = " + bundleKey);
        BundleInfo info = parseBundleInfo(bundleKey);
        if (info != null) {
            // updateBundle downloads only if hasNewBundle says so; otherwise onSuccess receives
            // the remote info at once.
            updateBundle(context, info, callback);
        } else {
            if (callback != null) {
                callback.onError(new RuntimeException("fetch bundle info failed"));
            }
        }
    }

    /**
     * 获取远端的所有bundle信息
     *
     * @param manifestKey bundle清单key
     * @return bundle信息列表
     */
    public static List<BundleInfo> fetchAllBundleInfos(String manifestKey) {
        List<BundleInfo> result = new ArrayList<BundleInfo>();

        Map<String, String> map = parseManifest(manifestKey);
        if (map != null) {
            // Manifest keys are ignored; each value is itself a ConfigCenter key describing one
            // bundle.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                BundleInfo info = parseBundleInfo(entry.getValue());
                // Null results are added as well, so callers see one element per manifest entry.
                result.add(info);
            }
        }

        Logger.d(TAG, "fetchAllJsBundleInfos, " + result);

        return result;
    }

    /**
     * 拉取指定bundle信息
     *
     * @param bundleKey bundle key
     * @return bundle信息
     */
    public static BundleInfo parseBundleInfo(String bundleKey) {
        BundleInfo result = null;

        // An empty key, a missing or disabled config item, or a null config object all yield null.
        if (!TextUtils.isEmpty(bundleKey)) {
            ConfigItem config = ConfigCenter.getItem(bundleKey);
            if (config != null && config.isEnabled()) {
                ApolloConfig apollo = config.getConfig();
                if (apollo != null) {
                    result = new BundleInfo();
                    // force_mode is an int flag where only 1 enables the forced download in
                    // loadBundle; missing string params default to "".
                    result.forceMode = apollo.getParam("force_mode", 0) == 1;
                    result.bundleName = apollo.getParam("bundle_name", "");
                    result.bundleUrl = apollo.getParam("bundle_url", "");
                    result.bundleSign = apollo.getParam("bundle_sign", "");
                    result.version = apollo.getParam("version", "");
                }
            }
        }

        return result;
    }

    /**
     * 拉取远程manifest内容，并解析
     *
     * @param manifestKey manifest key
     * @return json内容
     */
    public static Map<String, String> parseManifest(String manifestKey) {
        Map<String, String> map = null;

        String manifest = null;
        ConfigItem config = ConfigCenter.getItem(manifestKey);
        if (config != null && config.isEnabled()) {
            ApolloConfig apollo = config.getConfig();
            if (apollo != null) {
                // The manifest param must be a JSON object of string values, each naming a bundle
                // config key.
                manifest = apollo.getParam("manifest", "");
                Logger.d(TAG, "fetchJsBundleManifest, manifest = " + manifest);
            }
        }

        if (!TextUtils.isEmpty(manifest)) {
            Gson gson = new Gson();
            try {
                // An anonymous TypeToken subclass keeps the generic HashMap<String, String> type
                // for Gson; malformed JSON is caught and leaves map null.
                map = gson.fromJson(manifest, new TypeToken<HashMap<String, String>>() {
                }.getType());
                Logger.d(TAG, "fetchJsBundleManifest, map = " + map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    /**
     * 获取存放bundle文件的根目录
     *
     * @return 文件夹目录
     */
    public static String getBundleRootDir(Context context) {
        File file = FileUtils2.getDir(context, BUNDLE_DIR);
        // Returns an empty string when FileUtils2.getDir gives null, so paths built from it then
        // begin with "/".
        return file != null ? file.getAbsolutePath() : "";
    }

    /**
     * 获取本应用的缓存目录
     *
     * @param context 应用context
     * @return 文件夹
     */
    public static String getAppCacheDir(Context context) {
        // Used only as the location of the temporary zip in unpackBundle.
        File file = FileUtils2.getDir(context, null);
        return file != null? file.getAbsolutePath() : "";
    }

    /**
     * 是否有了新版jsBundle
     *
     * @param context    应用context
     * @param remoteInfo 远端版本信息
     * @return boolean
     */
    public static boolean hasNewBundle(Context context, BundleInfo remoteInfo) {
        boolean result = false;
        Logger.d(TAG, "hasNewJsBundle: 1");
        // Checks run in order: no remote info gives false, while a missing bundle directory, a
        // local version that differs, or a different signature each give true.
        if (remoteInfo == null) {
            Logger.d(TAG, "hasNewJsBundle: 2");
        } else {
            Logger.d(TAG, "hasNewJsBundle: 3");
            if (!isBundleCached(context, remoteInfo.bundleName)) {
                result = true;
                Logger.d(TAG, "hasNewJsBundle: 4");
            } else {
                Logger.d(TAG, "hasNewJsBundle: 5");
                if (!isVersionCurrent(context, remoteInfo)) {
                    result = true;
                    Logger.d(TAG, "hasNewJsBundle: 6");
                } else {
                    Logger.d(TAG, "hasNewJsBundle: 7");
                    if (!hasSameSignature(context, remoteInfo)) {
                        // A signature mismatch at an equal version deletes the cached directory
                        // right away, so this check changes the disk even if no download follows.
                        Logger.d(TAG, "hasNewJsBundle: 8");
                        result = true;
                        // 删除已存在的目录
                        deleteBundleDir(context, remoteInfo.bundleName);
                    } else {
                        Logger.d(TAG, "hasNewJsBundle: 9");
                    }
                }
            }
        }
        return result;
    }

    /**
     * 缓存目录是否有该bundle
     *
     * @param context   应用context
     * @param bundleName bundle名称
     * @return boolean
     */
    public static boolean isBundleCached(Context context, String bundleName) {
        String bundleRootDir = getBundleRootDir(context);
        String bundleDir = bundleRootDir + "/" + bundleName;
        // Only the directory's existence is checked, not the info file or any .js inside it.
        return new File(bundleDir).exists();
    }

    /**
     * 读取assets资源
     *
     * @param context   应用context
     * @param bundleName bundle名称
     * @param assetsDir assets目录
     * @return 资源内容
     */
    public static String readAssetJs(Context context, String bundleName, String assetsDir) {
        String result = null;

        if (TextUtils.isEmpty(assetsDir)) {
            return result;
        }

        String targetJs = null;
        try {
            String assetDir = assetsDir + "/" + bundleName;
            // The first name ending in ".js" in the order AssetManager.list returns is used;
            // readAssetsBundleVersion applies the same rule when choosing the file whose name
            // carries the version.
            String[] fileNames = context.getAssets().list(assetDir);
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    if (fileName.endsWith(".js")) {
                        targetJs = assetDir + "/" + fileName;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            // An IOException leaves targetJs null, so the method returns null.
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(targetJs)) {
            result = FileUtils2.readAsset(context, targetJs);
        }

        return result;
    }

    /**
     * 读取缓存目录资源内容
     *
     * @param context    应用context
     * @param bundleName bundle名称
     * @return 资源内容
     */
    public static String readCachedJs(Context context, String bundleName) {
        String result = null;

        String bundleRootDir = getBundleRootDir(context);
        File bundleFile = new File(bundleRootDir + "/" + bundleName);
        // File.list returns null when the directory is missing or is not a directory, which ends
        // with a null result.
        String[] fileNames = bundleFile.list();
        if (fileNames == null) {
            return  result;
        }
        String targetJs = null;
        // The first .js name in listing order is read; File.list gives no ordering guarantee, so a
        // directory with several .js files may yield any of them.
        for (String fileName : fileNames) {
            if (fileName.endsWith(".js")) {
                targetJs = bundleRootDir + "/" + bundleName + "/" + fileName;
                break;
            }
        }

        if (!TextUtils.isEmpty(targetJs)) {
            result = FileUtils2.readFile(targetJs);
        }

        return result;
    }

    /**
     * 下载bundle
     *
     * @param context      应用context
     * @param info         bundle信息
     * @param callback     回调
     */
    public static void downloadBundle(final Context context, final BundleInfo info, final BundleDownloadCallback callback) {
        BundleDownloader downloader = new BundleDownloader();
        downloader.download(info.bundleUrl, new DownloadCallback() {
            @Override
            public void onSuccess(byte[] bytes) {
                // MD5校验通过后，同步写入缓存
                String md5 = HashUtils.md5(bytes);
                Logger.d(TAG, "loadServerJs, md5 = " + md5);
                // The download is accepted only if bundleSign is non-empty and, uppercased, equals
                // the MD5 string from HashUtils; an empty sign is reported the same way as a
                // mismatch.
                if (!TextUtils.isEmpty(info.bundleSign) && info.bundleSign.toUpperCase().equals(md5)) {
                    boolean saved;
                    // Under LOCK the old directory is removed, the archive unpacked and its
                    // presence checked. Version and sign are recorded only for a directory that
                    // exists.
                    synchronized (getLock()) {
                        BundleHelper.deleteBundle(context, info.bundleName);
                        BundleHelper.saveBundle(context, info, bytes);
                        saved = BundleHelper.isBundleCached(context, info.bundleName);
                        if (saved) {
                            BundleHelper.saveBundleInfo(context, info);
                        }
                    }
                    // Callbacks run after the lock is released.
                    if (!saved) {
                        if (callback != null) {
                            callback.onError(new RuntimeException("unzip bundle failed"));
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onSuccess(info);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new RuntimeException("download bundle failed"));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Download failures pass unchanged to the caller.
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 读取assets资源版本号
     *
     * @param context     应用context
     * @param bundleName  bundle名称
     * @param assetsDir assets目录
     * @return 资源版本号
     */
    public static String readAssetsBundleVersion(Context context, String bundleName, String assetsDir) {
        String result = null;

        if (TextUtils.isEmpty(assetsDir)) {
            return result;
        }

        try {
            String targetJs = null;
            String assetDir = assetsDir + "/" + bundleName;
            String[] fileNames = context.getAssets().list(assetDir);
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    if (fileName.endsWith(".js")) {
                        targetJs = fileName;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(targetJs)) {
                // The version is the text between the last "_" and the last ".js": "main_1.2.3.js"
                // gives "1.2.3". A name without "_" yields everything before ".js", so "main.js"
                // gives "main", which compareVersions cannot parse and reports as equal.
                result = targetJs.substring(targetJs.lastIndexOf("_") + 1, targetJs.lastIndexOf(".js"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "readAssetsBundleVersion, version: " + result);

        return result;
    }
}
