package app.jallerix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BundleUtil {
    public static final String TAG = "BundleUtil";

    /**
     * Keeps every module named in the saved config, plus those in newConfig when it differs, then
     * deletes other directories under appDir. With nothing to keep, it deletes nothing.
     */
    public static void removeUnusedModules(String appDir, BundleConfig newConfig) {
        if (TextUtils.isEmpty(appDir)) return;
        BundleConfig oldConfig = readBundleConfig(appDir);

        List<BundleConfig.Module> keepModules = new ArrayList<BundleConfig.Module>();

        if (oldConfig != null) keepModules.addAll(oldConfig.modules);
        if (newConfig != null && !newConfig.equals(oldConfig)) keepModules.addAll(newConfig.modules);

        if (keepModules.isEmpty()) return;

        File[] moduleDirs = new File(appDir).listFiles();
        if (moduleDirs == null || moduleDirs.length <= 0) return;

        // Groups the kept versions by module name; for example, home 1.0 and home 1.1 become
        // {home=[1.0, 1.1]}.
        Map<String, List<String>> keepModuleDirs = new HashMap<String, List<String>>();
        for (BundleConfig.Module keepModule : keepModules) {
            List<String> versionList = keepModuleDirs.get(keepModule.moduleName);
            if (versionList == null) {
                versionList = new ArrayList<String>();
                keepModuleDirs.put(keepModule.moduleName, versionList);
            }
            versionList.add(keepModule.version);
        }

        Logger.debug(TAG, "** keepModuleDirs: " + keepModuleDirs);

        for (File moduleDir : moduleDirs) {
            Logger.debug(TAG, "** moduleDir: " + moduleDir.getName());
            // The config.json file in appDir fails the isDirectory check, so it is never deleted
            // here.
            if (moduleDir.exists() && moduleDir.isDirectory()) {
                List<String> subDirNameList = keepModuleDirs.get(moduleDir.getName());
                if (subDirNameList == null) {
                    // 当前模块已不存在, 直接删除整个模块目录
                    FileUtils4.deleteFile(moduleDir);
                    Logger.debug(TAG, "!! delete module !! " + moduleDir.getName());
                }
                else {
                    File[] subDirs = moduleDir.listFiles();
                    if (subDirs == null || subDirs.length <= 0) continue;

                    for (File subDir : subDirs) {
                        Logger.debug(TAG, "**** verDir: " + subDir.getName());

                        if (subDir.exists() && subDir.isDirectory()) {

                            // Only version directories are matched by name; with {home=[1.0,
                            // 1.1]}, home/0.9 is deleted and home/1.1 is kept.
                            if (!subDirNameList.contains(subDir.getName())) {
                                // 当前version已经不存在，删除
                                FileUtils4.deleteFile(subDir);
                                Logger.debug(TAG, "!!!! delete module version !!!! " + subDir.getName());
                            }
                        }
                    }
                }
            }
        }
    }

    // 1.0.0 vs. 4.1.2
    // 0: version1 = version2; 1: version1 > version2; -1: version1 < version2.
    public static int compareVersions (String version1, String version2) {
        return compareVersionsWithSplit(version1, version2, "\\.", "_");
    }

    /**
     * Top-level segments split on split1Reg are compared as longs. A segment containing split2Reg
     * is compared recursively, using split2Reg for both splits. Any segment that is not a number
     * makes the method return 0.
     */
    public static int compareVersionsWithSplit (String version1, String version2, String split1Reg, String split2Reg) {
        boolean isVersion1Empty = version1 == null || version1.length() == 0;
        boolean isVersion2Empty = version2 == null || version2.length() == 0;

        if (isVersion1Empty && isVersion2Empty) return 0;
        if (isVersion1Empty) return -1;
        if (isVersion2Empty) return 1;
        if (version1.equals(version2)) return 0;

        long res = 0;

        try {
            String[] versionArray1 = version1.split(split1Reg);
            String[] versionArray2 = version2.split(split1Reg);
            int i;
            int minLen = Math.min(versionArray1.length, versionArray2.length);

            // Walks only the shared prefix; for 1.0.0 against 4.1.2 the first segment gives 1 - 4
            // = -3, so the loop stops and the result is -1.
            for (i = 0; i < minLen; i++) {
                if (versionArray1[i].contains(split2Reg) || versionArray2[i].contains(split2Reg))
                    res = compareVersionsWithSplit(versionArray1[i], versionArray2[i], split2Reg, split2Reg);
                else
                    res = Long.parseLong(versionArray1[i]) - Long.parseLong(versionArray2[i]);
                if (res != 0) break;
            }

            // Extra trailing segments decide only if they are non-zero or contain split2Reg, so
            // 1.2 and 1.2.0 compare equal, while 1.2.1 is greater than 1.2.
            if (res == 0) {
                for (int j = i; j < versionArray1.length; j++) {
                    if (versionArray1[j].contains(split2Reg) || Long.parseLong(versionArray1[j]) > 0) {
                        return 1;
                    }
                }
                for (int j = i; j < versionArray2.length; j++) {
                    if (versionArray2[j].contains(split2Reg) || Long.parseLong(versionArray2[j]) > 0) {
                        return -1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        if (res > 0) return 1;
        else if (res == 0) return 0;
        else return -1;
    }

    public static Uri toMaitUri(@NonNull String httpUrl) {
        String url = httpUrl;
        if (url.startsWith("/"))
            url = "mait://" + url.replaceFirst("/+", "");
        else if (!url.contains("://"))
            url = "mait://" + url;
        return Uri.parse(url);
    }

    public static String getAppDir(Context context, String appId) {
        return getAppDirByEnv(context, appId, 1);
    }

    @SuppressLint("SwitchIntDef")
    public static String getAppDirByEnv(Context context, String appId, @Mait.Env int env) {
        if (TextUtils.isEmpty(appId)) return null;
        switch (env) {
            case 2:
                appId = appId + "_stable";
                break;
            case 3:
                appId = appId + "_preview";
                break;
        }
        File appDir = new File(FileUtils4.getAppStorageDir(context, "mait"), String.valueOf(appId));
        appDir.mkdirs();
        return appDir.getAbsolutePath();
    }

    /**
     * Returns null if the path is empty, the asset text is empty, or Gson fails to parse it.
     */
    public static BundleConfig readBundleConfigFromAssets (Context context, String baseAssetPath) {
        if (TextUtils.isEmpty(baseAssetPath)) return null;

        String configContent = FileUtils2.readAssetText(context, baseAssetPath + "/config.json");
        if (TextUtils.isEmpty(configContent)) return null;

        try {
            // 转实体类
            Gson gson = new Gson();
            return gson.fromJson(configContent, BundleConfig.class);
        } catch (Exception e) { }

        return null;
    }

    public static String getInternalAppDir(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) return null;
        File appDir = new File(FileUtils4.getInternalStorageDir(context, "mait"), String.valueOf(appId));
        appDir.mkdirs();
        return appDir.getAbsolutePath();
    }

    public static String getInternalSubAppDir(Context context, String appId, String subDir) {
        if (TextUtils.isEmpty(appId)) return null;
        File appDir = new File(FileUtils4.getInternalStorageDir(context, "mait/" + subDir), String.valueOf(appId));
        appDir.mkdirs();
        return appDir.getAbsolutePath();
    }

    /**
     * Reads the same config.json that saveBundleConfig writes. It returns null if the directory is
     * missing, the file is empty, or parsing fails.
     */
    public static BundleConfig readBundleConfig (String bundleFileDir) {
        if (TextUtils.isEmpty(bundleFileDir) || !new File(bundleFileDir).exists()) return null;

        String configContent = FileUtils4.readFileText(bundleFileDir + "/config.json");
        if (TextUtils.isEmpty(configContent)) return null;

        try {
            // 转实体类
            Gson gson = new Gson();
            return gson.fromJson(configContent, BundleConfig.class);
        } catch (Exception e) { }

        return null;
    }

    // 如果modules对应的版本目录都完成了，说明整个app的所有模块都下载完成了，离线包完整
    public static boolean isAppIntegral(BundleConfig bundleConfig, String appDir) {
        boolean integral = true;
        for (BundleConfig.Module module : bundleConfig.modules) {
            if (module.lazy_download == 0 &&
                    !isModuleVersionValid(appDir, module.moduleName, module.version)) {
                integral = false;
                break;
            }
        }

        Logger.debug(TAG, "isAppIntegral: " + integral);
        return integral;
    }

    // 版本目录存在、非空且含有.SUCCESS标记文件时才视为完整
    public static boolean isVersionDirComplete(File versionDir) {
        // Because `.SUCCESS` lives inside the directory, a directory holding only that marker
        // still passes.
        if (!versionDir.exists() || !versionDir.isDirectory()) return false;
        String[] files = versionDir.list();
        if (files == null || files.length <= 0) return false;

        File versionMarkFile = new File(versionDir, ".SUCCESS");
        return versionMarkFile.exists();
    }

    // 判断模块目标版本是否可用
    public static boolean isModuleVersionValid(String appDir, String moduleName, String moduleVersion) {
        File versionDir = new File(appDir + "/" + moduleName + "/" + moduleVersion);
        return isVersionDirComplete(versionDir);
    }

    public static boolean saveBundleConfig (String bundleFileDir, BundleConfig newConfig) {
        // The directory is not created here, so saving into a missing directory returns false
        // without writing.
        if (TextUtils.isEmpty(bundleFileDir) || !new File(bundleFileDir).exists()) return false;
        String configFile = bundleFileDir + "/config.json";

        try {
            // 保存到文件
            Gson gson = new Gson();
            FileUtils4.writeFileText(configFile, gson.toJson(newConfig));

            return true;
        } catch (Exception e) {  }

        return false;
    }

    public static BundleConfig.Module findModule(BundleConfig bundleConfig, String moduleName) {
        if (bundleConfig == null || TextUtils.isEmpty(moduleName)) return null;
        // Returns the first module whose name matches, so any later duplicates are never found.
        for (BundleConfig.Module tmpModule : bundleConfig.modules) {
            if (moduleName.equals(tmpModule.moduleName)) return tmpModule;
        }
        return null;
    }

    public static BundleConfig.Module findModuleByUrl(BundleConfig bundleConfig, String httpUrl) {
        // Relies on toMaitUri so that a path such as /cart/list resolves to the module named cart.
        String host = toMaitUri(httpUrl).getHost();
        if (TextUtils.isEmpty(host)) return null;
        return findModule(bundleConfig, host);
    }

    public static boolean unzipBesideZip(File zipFile) {
        if (zipFile == null || !zipFile.exists()) return false;

        try {
            // 直接在zip文件旁创建同名目录以存放解压的文件
            String unzipDir = zipFile.getParent() + "/" + FileUtils4.getNameWithoutExtension(zipFile.getName());
            Logger.debug(TAG, "unzipFile, unzipDir: " + unzipDir);
            ZipUtils.unzip(zipFile, new File(unzipDir));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Returns false if the zip is null or missing, or if unzipping throws an IOException;
     * otherwise it returns true.
     */
    public static boolean unzipTo(File zipFile, String destDir) {
        if (zipFile == null || !zipFile.exists()) return false;

        try {
            Logger.debug(TAG, "unzipFile, unzipDir: " + destDir);
            ZipUtils.unzip(zipFile, new File(destDir));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
