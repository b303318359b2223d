/*
 * Decides where a named JavaScript bundle comes from (an app asset, a copy downloaded earlier
 * under the bundle root directory, or a fresh download) and returns its source text inside a
 * BundleInfo. Remote metadata comes from parseBundleInfo, and isUpdateNeeded requires the remote
 * version to beat both the stored info file and the version taken from the asset file name, as
 * ranked by compareVersions. loadBundle downloads and waits only for entries with forceMode set,
 * while fetchJsBundle downloads only entries without it, so each update goes through exactly one
 * of the two. downloadBundle checks the MD5 against bundleSign, then replaces the bundle directory
 * and writes its info file while holding the BundleHelper.class monitor, the same lock the static
 * synchronized file methods take.
 */
package app.bridge.hummer.bundle;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mfe.bridge.hummer.apollo.BundleInfo;
import com.mfe.info.MFEContext;

import app.bridge.hummer.bundle.util.FileUtils2;
import app.bridge.hummer.bundle.util.HashUtils;
import app.bridge.hummer.bundle.util.Logger;
import app.bridge.hummer.bundle.util.ZipUtils;
import app.net.http.HttpCallback2;
import app.net.http.HttpManager;
import e.h.c.c.a;
import e.h.c.c.j_2;
import e.h.c.c.l_2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BundleHelper {

    /**
     * Result of downloadBundle: onSuccess2 gets the BundleInfo whose files were saved, and onError
     * gets the reason for a missing entry, an HTTP failure, a checksum mismatch or a failed unzip.
     */
    public interface DownloadCallback {
        void onSuccess2(BundleInfo info);

        void onError(Exception e);
    }

    /**
     * Receives the bundle chosen by loadBundle; the value can be null or an empty BundleInfo, as
     * explained there.
     */
    public interface BundleInfoCallback {
        void onBundleLoaded(BundleInfo info);
    }

    /**
     * Calls back directly unless a forced download runs, in which case the result arrives through
     * downloadBundle's callbacks. A null callback is allowed and simply drops the result.
     */
    public static void loadBundle(Context context, String bundleKey, String bundleName, String assetsDir, BundleInfoCallback callback) {
        BundleInfo info = parseBundleInfo(bundleKey);

        // shouldFetchBundle returns false for a null entry, so forceMode is read only when info
        // exists; a forced entry means waiting for the newer bundle instead of using what is on
        // disk or in assets.
        if (shouldFetchBundle(context, info) && info.forceMode) {
            downloadBundle(context, info, new DownloadCallback() {
                @Override
                public void onSuccess2(BundleInfo info) {
                    // This parameter shadows the outer info but is the same object passed to
                    // downloadBundle, now given the JS that was just unzipped.
                    info.localJs = readLocalJs(context, bundleName);
                    if (callback != null) {
                        callback.onBundleLoaded(info);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // On any download failure the caller gets an empty BundleInfo, not null and
                    // not the disk or asset copy.
                    if (callback != null) {
                        callback.onBundleLoaded(new BundleInfo());
                    }
                }
            });
        } else {
            // Non-forced or already current case; the result may be null, see resolveBundleInfo.
            BundleInfo assetsInfo = resolveBundleInfo(context, bundleName, assetsDir);
            if (callback != null) {
                callback.onBundleLoaded(assetsInfo);
            }
        }
    }

    /**
     * Picks between the downloaded copy and the asset copy of bundleName and returns it with its
     * JS loaded, or null when no downloaded info is readable and assetsDir is empty.
     */
    public static BundleInfo resolveBundleInfo(Context context, String bundleName, String assetsDir) {
        Logger.log("BundleHelper", "readJs <<<< bundleName = " + bundleName);
        BundleInfo localInfo = null;
        if (isBundleDownloaded(context, bundleName)) {
            localInfo = readLocalBundleInfo(context, bundleName);
        }
        if (localInfo == null && TextUtils.isEmpty(assetsDir)) {
            Logger.log("BundleHelper", "readJs 111");
            return null;
        }

        // With an empty assetsDir this returns null, and compareVersions then ranks any non-empty
        // downloaded version above it.
        String assetsVersion = readAssetVersion(context, bundleName, assetsDir);
        // The downloaded copy wins only when compareVersions returns exactly 1: downloaded 1.2.1
        // against asset 1.2 gives 1, but 1.2.0 against 1.2 gives 0, and then the asset is used.
        if (localInfo == null || compareVersions(localInfo.version, assetsVersion) != 1) {
            Logger.log("BundleHelper", "readJs 333");
            String assetsJs = readAssetJs(context, bundleName, assetsDir);
            localInfo = new BundleInfo();
            localInfo.bundleName = bundleName;
            localInfo.bundleUrl = "assets";
            localInfo.version = assetsVersion;
            localInfo.localJs = assetsJs;
        } else {
            Logger.log("BundleHelper", "readJs 222");
            // Every field except localJs comes from the info file written at download time.
            localInfo.localJs = readBundleJs(context, bundleName);
        }

        Logger.log("BundleHelper", "readJs >>>> info = " + localInfo);
        return localInfo;
    }

    /**
     * Background update for entries without forceMode. When no download happens, including when
     * the key can't be parsed, onSuccess2 is called at once with the parsed info, which may be
     * null.
     */
    public static void fetchJsBundle(Context context, String bundleKey, DownloadCallback callback) {
        Logger.log("BundleHelper", "fetchJsBundle, bundleKey = " + bundleKey);

        BundleInfo info = parseBundleInfo(bundleKey);
        // Forced entries are left to loadBundle, so this path never downloads them.
        if (shouldFetchBundle(context, info) && info != null && !info.forceMode) {
            downloadBundle(context, info, callback);
        } else {
            if (callback != null) {
                callback.onSuccess2(info);
            }
        }
    }

    /**
     * Same test loadBundle uses to pick its download path, so a caller can learn in advance
     * whether loading will wait on the network.
     */
    public static boolean isForceFetchNeeded(Context context, String bundleKey) {
        BundleInfo info = parseBundleInfo(bundleKey);
        if (info == null) return false;
        return shouldFetchBundle(context, info) && info.forceMode;
    }

    public static boolean shouldFetchBundle(Context context, BundleInfo info) {
        if (info == null) return false;
        if (isUpdateNeeded(context, info)) {
            return true;
        }
        return false;
    }

    /**
     * Only checks that the directory exists, not what is inside it; downloadBundle relies on this
     * after unzipping.
     */
    public static boolean isBundleDownloaded(Context context, String bundleName) {
        String downloadDir = getBundleRootDir(context);
        String bundleDir = downloadDir + "/" + bundleName;
        File dirFile = new File(bundleDir);
        return dirFile.exists();
    }

    /**
     * Both checks must pass, so a remote version already matched by the disk copy or by the
     * packaged asset is not fetched.
     */
    public static boolean isUpdateNeeded(Context context, BundleInfo info) {
        boolean result = isNewerThanLocal(context, info) && isNewerThanAssets(context, info);
        return result;
    }

    public static boolean isNewerThanAssets(Context context, BundleInfo info) {
        if (info == null) return false;

        // Always looks in JS_BUNDLES_DIR, whatever assetsDir loadBundle was given; no versioned
        // .js asset means the remote counts as newer.
        String assetsVer = readAssetVersion(context, info.bundleName, BundleConstants.JS_BUNDLES_DIR);
        if (TextUtils.isEmpty(assetsVer)) {
            return true;
        } else {
            int compareRet = compareVersions(info.version, assetsVer);
            return compareRet > 0;
        }
    }

    /**
     * Returns true when the bundle directory is missing or its info file can't be read, so a
     * directory left without an info file triggers a new download.
     */
    public static boolean isNewerThanLocal(Context context, BundleInfo info) {
        if (info == null) return false;

        if (!isBundleDownloaded(context, info.bundleName)) {
            return true;
        }

        BundleInfo localInfo = readLocalBundleInfo(context, info.bundleName);
        if (localInfo == null) {
            return true;
        }

        Logger.log("BundleHelper", "checkBundleVersion, remoteInfo: " + info);
        Logger.log("BundleHelper", "checkBundleVersion, localInfo: " + localInfo);
        int compareRet = compareVersions(info.version, localInfo.version);

        Logger.log("BundleHelper", "checkBundleVersion, compareRet: " + compareRet);
        return compareRet > 0;
    }

    /**
     * Builds a BundleInfo from what a.o returns for bundleKey, reading five string fields with
     * empty defaults. Returns null for an empty key, a null result, a false a() or a null b().
     */
    public static BundleInfo parseBundleInfo(String bundleKey) {
        if (!TextUtils.isEmpty(bundleKey)) {
            l_2 configItem = a.o(bundleKey);
            if (configItem != null && configItem.a()) {
                j_2 apolloConfig = configItem.b();
                if (apolloConfig != null) {
                    BundleInfo info = new BundleInfo();
                    // Only the exact string "1" turns forceMode on; a missing value or any other
                    // value leaves it off.
                    boolean switch_open = "1".equals(apolloConfig.c("force_mode", ""));
                    info.forceMode = switch_open;
                    info.bundleName = apolloConfig.c("bundle_name", "");
                    info.bundleUrl = apolloConfig.c("bundle_url", "");
                    info.bundleSign = apolloConfig.c("bundle_sign", "");
                    info.version = apolloConfig.c("version", "");
                    return info;
                }
            }
        }
        return null;
    }

    public static String readLocalJs(Context context, String moduleName) {
        return readBundleJs(context, moduleName);
    }

    /**
     * Reads the first .js file in the asset folder localDir/moduleName. Returns null for an empty
     * localDir, a folder with no .js file, or a listing error, which is only printed.
     */
    public static String readAssetJs(Context context, String moduleName, String localDir) {
        if (TextUtils.isEmpty(localDir)) return null;

        String bundlePath = null;
        try {
            String bundleDir = localDir + "/" + moduleName;
            String[] assetDirs = context.getAssets().list(bundleDir);
            if (assetDirs != null) {
                for (String fileName : assetDirs) {
                    if (fileName.endsWith(".js")) {
                        bundlePath = bundleDir + "/" + fileName;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String js = null;
        if (!TextUtils.isEmpty(bundlePath)) {
            js = FileUtils2.readAsset(context, bundlePath);
        }
        return js;
    }

    /**
     * Absolute path of the JS_BUNDLES_DIR storage directory, or an empty string when
     * FileUtils2.getDir returns null, in which case bundle paths start at "/".
     */
    public static String getBundleRootDir(Context context) {
        String rootDir = "";
        File bundleDir = FileUtils2.getDir(context, BundleConstants.JS_BUNDLES_DIR);
        if (bundleDir != null) {
            rootDir = bundleDir.getAbsolutePath();
        }
        return rootDir;
    }

    public static String getDownloadDir(Context context) {
        String downloadDir = "";
        File bundleDir = FileUtils2.getDir(context, null);
        if (bundleDir != null) {
            downloadDir = bundleDir.getAbsolutePath();
        }
        return downloadDir;
    }

    /**
     * Same search as readAssetJs, but in the downloaded bundle directory; File.list gives null for
     * a missing directory, which becomes null here. File.list has no defined order, so with
     * several .js files the one picked is not fixed.
     */
    public static String readBundleJs(Context context, String bundleName) {
        String bundlePath = null;

        String bundleRootDir = getBundleRootDir(context);
        String bundleDir = bundleRootDir + "/" + bundleName;
        File bundleDirFile = new File(bundleDir);
        String[] bundles = bundleDirFile.list();
        if (bundles == null) {
            return null;
        }
        for (String filePath : bundles) {
            if (filePath.endsWith(".js")) {
                bundlePath = bundleDir + "/" + filePath;
                break;
            }
        }

        String js = null;
        if (!TextUtils.isEmpty(bundlePath)) {
            js = FileUtils2.readFile(bundlePath);
        }
        return js;
    }

    /**
     * Synchronized on the class so the info file is not read while downloadBundle is replacing it.
     * Malformed JSON is caught and yields null.
     */
    public static synchronized BundleInfo readLocalBundleInfo(Context context, String bundleName) {
        String bundleRootDir = getBundleRootDir(context);
        String bundleDir = bundleRootDir + "/" + bundleName;
        String infoFilePath = bundleDir + "/info";

        String content = FileUtils2.readFile(infoFilePath);

        BundleInfo info = null;
        try {
            info = new Gson().fromJson(content, BundleInfo.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return info;
    }

    /**
     * Takes the version from the first .js asset name: the text after the last underscore and
     * before .js, so pay_1.3.0.js gives 1.3.0. A name with no underscore gives the whole stem,
     * e.g. main.js gives main.
     */
    public static String readAssetVersion(Context context, String moduleName, String localDir) {
        if (TextUtils.isEmpty(localDir)) return null;

        String assetsVer = null;
        try {
            String bundleDir = localDir + "/" + moduleName;
            String[] assetDirs = context.getAssets().list(bundleDir);
            if (assetDirs != null) {
                for (String fileName : assetDirs) {
                    if (fileName.endsWith(".js")) {
                        int index = fileName.lastIndexOf("_");
                        assetsVer = fileName.substring(index + 1, fileName.lastIndexOf(".js"));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("BundleHelper", "readAssetsBundleVersion, version: " + assetsVer);
        return assetsVer;
    }

    /**
     * bundleKey is filled with the bundle name, not the config key. The app info entries are added
     * last, so they overwrite either key if it appears there under the same name.
     */
    public static Map<String, Object> toBundleParams(BundleInfo info) {
        Map<String, Object> params = new HashMap<>();
        if (info != null) {
            params.put("bundleKey", info.bundleName);
            params.put("bundleVersion", info.version);
        }
        params.putAll(MFEContext.appInfo());
        return params;
    }

    /**
     * Downloads bundleUrl with the shared NetworkClient and installs it when the MD5 of the bytes
     * matches. onSuccess2 is called only after the new bundle directory exists; progress updates
     * are ignored.
     */
    public static void downloadBundle(Context context, BundleInfo bundleInfo, DownloadCallback callback) {
        if (bundleInfo != null && !TextUtils.isEmpty(bundleInfo.bundleUrl)) {
            HttpManager.downloadFile(NetworkClient.getHttpClient(context), bundleInfo.bundleUrl, new HttpCallback2() {
                @Override
                public void onSuccess(byte[] data) {
                    String md5 = HashUtils.md5(data);
                    Logger.log("BundleHelper", "loadServerJs, md5 = " + md5);
                    // bundleSign is upper-cased before comparing, and an empty sign always rejects
                    // the download, so an entry must carry a checksum to be installed.
                    if (!TextUtils.isEmpty(bundleInfo.bundleSign) && bundleInfo.bundleSign.toUpperCase().equals(md5)) {
                        boolean saved;
                        // The delete, unzip, check and info write run under the same monitor the
                        // static synchronized methods use (re-entered by the nested calls), so
                        // readLocalBundleInfo can't run partway through the replacement.
                        synchronized (BundleHelper.class) {
                            deleteBundle(context, bundleInfo.bundleName);
                            writeBundleZip(context, bundleInfo, data);
                            // saveBundle deletes the directory when unzipping fails, so its
                            // existence signals success. The info file is written only then, so a
                            // failed save still reports an update as needed on the next check.
                            saved = isBundleDownloaded(context, bundleInfo.bundleName);
                            if (saved) {
                                writeBundleInfo(context, bundleInfo);
                            }
                        }
                        if (!saved) {
                            if (callback != null) {
                                callback.onError(new RuntimeException("unzip bundle failed"));
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onSuccess2(bundleInfo);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(new RuntimeException("download bundle failed. md5 not match"));
                        }
                    }
                }

                @Override
                public void onError() {
                    if (callback != null) {
                        callback.onError(new Exception("download bundle fail"));
                    }
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        } else {
            if (callback != null) {
                callback.onError(new RuntimeException("fetch bundle info failed. bundle info is null"));
            }
        }
    }

    /**
     * 对比两个version的大小，相当于 v1 - v2
     *
     * @return 返回大于0，则v1的版本大，返回小于0，则v2的版本大，返回0，则版本一样大
     */
    public static int compareVersions(String v1, String v2) {
        // Empty strings rank below any non-empty version, and two empty strings are equal;
        // otherwise the strings are split on dots and compared segment by segment as integers.
        if (TextUtils.isEmpty(v1) && TextUtils.isEmpty(v2)) {
            return 0;
        }

        if (TextUtils.isEmpty(v1)) {
            return -1;
        }

        if (TextUtils.isEmpty(v2)) {
            return 1;
        }

        if (v1.equals(v2)) {
            return 0;
        }

        // The result is reduced to -1, 0 or 1. A segment that isn't an integer can only throw
        // while result is still 0, so such pairs compare equal, e.g. 1.a and 1.b.
        int result = 0;
        try {
            String[] arr1 = v1.split("\\.");
            String[] arr2 = v2.split("\\.");

            int minLen = Math.min(arr1.length, arr2.length);

            int index = 0;
            for (; index < minLen; index++) {
                // Numeric rather than text order: 1.10 against 1.9 gives 0 for the first segment,
                // then 10 - 9 = 1.
                result = Integer.parseInt(arr1[index]) - Integer.parseInt(arr2[index]);
                if (result != 0) {
                    break;
                }
            }
            if (result != 0) {
                return result > 0 ? 1 : -1;
            }

            // v1.2.1  v2.2
            if (index < arr1.length && index >= arr2.length) {
                // Extra segments on the longer side count only if one of them is above zero: 1.2.1
                // against 1.2 gives 1, and 1.2.0 against 1.2 gives 0.
                for (int j = index; j < arr1.length; j++) {
                    int value = Integer.parseInt(arr1[j]);
                    if (value > 0) {
                        result = 1;
                        break;
                    }
                }
            }

            // v1.2  v2.2.2
            if (index < arr2.length && index >= arr1.length) {
                // Mirror case: 1.2 against 1.2.2 gives -1, and 1.2 against 1.2.0 stays 0.
                for (int j = index; j < arr2.length; j++) {
                    int value = Integer.parseInt(arr2[j]);
                    if (value > 0) {
                        result = -1;
                        break;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Writes the zip into the directory FileUtils2.getDir returns for null, unzips it into the
     * bundle's own directory under the root, and removes the zip on success. On IOException the
     * bundle directory is deleted, which downloadBundle reads as a failed save.
     */
    public static synchronized void saveBundle(Context context, BundleInfo bundleInfo, byte[] data) {
        String bundleDir = getDownloadDir(context);
        String zipName = bundleDir + "/" + bundleInfo.bundleName + ".zip";
        FileUtils2.writeBytes(zipName, data);

        String bundleRootDir = getBundleRootDir(context);
        String bundleSaveDir = bundleRootDir + "/" + bundleInfo.bundleName;
        File moduleDir = new File(bundleSaveDir);
        if (!moduleDir.exists()) {
            moduleDir.mkdirs();
        }

        // 解压缩
        try {
            ZipUtils.unzip(zipName, bundleSaveDir);
            FileUtils2.delete(zipName);
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils2.delete(bundleSaveDir);
        }
    }

    /**
     * Deletes the whole bundle directory, info file included; downloadBundle calls this before
     * unzipping so no files from the previous version remain.
     */
    public static synchronized void removeBundleDir(Context context, String bundleName) {
        String bundleRootDir = getBundleRootDir(context);
        String bundleDir = bundleRootDir + "/" + bundleName;

        FileUtils2.delete(bundleDir);
    }

    public static void deleteBundle(Context context, String bundleName) {
        removeBundleDir(context, bundleName);
    }

    /**
     * Writes the BundleInfo as JSON to the info file that readLocalBundleInfo reads back; write
     * errors are printed and ignored.
     */
    public static synchronized void storeBundleInfo(Context context, BundleInfo info) {
        String bundleRootDir = getBundleRootDir(context);
        String bundleDir = bundleRootDir + "/" + info.bundleName;
        String infoFilePath = bundleDir + "/info";

        try {
            FileUtils2.writeFile(infoFilePath, new Gson().toJson(info));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * downloadBundle calls this while it already holds the class monitor.
     */
    public static void writeBundleZip(Context context, BundleInfo bundleInfo, byte[] data) {
        saveBundle(context, bundleInfo, data);
    }

    public static void writeBundleInfo(Context context, BundleInfo bundleInfo) {
        storeBundleInfo(context, bundleInfo);
    }

}
