/*
 * Extracts bundle zips into a versioned install tree. installBundle reads the config in srcDir and
 * extracts each non-lazy module through installZip. It keeps the config only if BundleUtil finds
 * the install complete, then deletes srcDir on every path. Both methods lock the Installer class,
 * so calls to them never overlap.
 */
package bundle.install;

import com.didi.mait.sdk.bean.BundleConfig;

import app.jallerix.util.BundleUtil;
import app.jallerix.util.FileUtils4;
import app.jallerix.util.Logger;
import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.IOException;

/**
 * 解压文件
 */
public class Installer {
    public static final String TAG = "Installer";

    /**
     * 1. 读取本地配置文件；
     * 2. 找到本地指定模块对应assets目录下zip文件；
     * 3. 解压列表里面的所有模块zip文件；
     * 4. copy配置文件到指定适配器目录。
     */
    public synchronized static BundleConfig installBundle(String srcDir, String dstDir) {
        Logger.debug(TAG, "install, srcDir: " + srcDir + ", dstDir: " + dstDir);

        BundleConfig localConfig;

        // 1. 读取本地配置文件
        localConfig = BundleUtil.readBundleConfig(srcDir);
        Logger.debug(TAG, "install, local config: " + localConfig);

        if (localConfig != null) {
            // 3. 解压列表里面的所有zip模块
            // 注意，这里是模块名加版本号，对应的是assets或者下载zip包下面的目录
            for (BundleConfig.Module module : localConfig.modules) {
                // Modules flagged lazy_download == 1 are left out, so no zip is expected for them
                // in srcDir.
                if (module.lazy_download == 1) {
                    continue;
                }

                // Example: srcDir "/a", dstDir "/b", module "home" version "2.0" extract
                // /a/home.zip into /b/home/2.0.
                String moduleZipPath = srcDir + "/" + module.moduleName + ".zip";
                String moduleInstallPath = dstDir + "/" + module.moduleName + "/" + module.version;

                // The returned boolean is ignored; isAppIntegral below decides overall success.
                installZip(moduleZipPath, moduleInstallPath);
            }

            // 解压完模块zip后，看本地是否具备所有的module文件夹，如果是，则认为解压成功，同时，创建.SUCCESS文件的动作已经在installZip内部执行了
            if (BundleUtil.isAppIntegral(localConfig, dstDir)) {
                // 4. 添加config.json到指定适配器目录
                FileUtils4.copyFile(srcDir + "/config.json", dstDir + "/config.json");
                Logger.debug(TAG, "install, success!");
            } else {
                // Null tells the caller the install failed, even though some modules may already
                // be extracted.
                localConfig = null;
            }
        }

        // 清理缓存
        FileUtils4.deleteDir(srcDir);

        return localConfig;
    }

    /**
     * 1. 解压下载下来的zip包；
     * 2. 在安装成功的目录新建.SUCCESS文件来标识文件安装成功。
     */
    public synchronized static boolean installZip(String zipPath, String dstDir) {
        Logger.debug(TAG, "installZip, zipPath: " + zipPath + ", dstDir = " + dstDir);
        boolean isInstalled = false;
        File zipFile = new File(zipPath);
        if (zipFile.exists()) {
            // The target is wiped first so files from an older or partial extraction cannot mix
            // with the new contents.
            FileUtils4.deleteDir(dstDir);
            try {
                new ZipFile(zipPath).extractAll(dstDir);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error(TAG, "installZip, extractAll e: " + e);
                isInstalled = false;
                return false;
            }
            try {
                // The .SUCCESS marker is written only after a full extraction; a failed extraction
                // returns before reaching it.
                new File(dstDir, ".SUCCESS").createNewFile();
                isInstalled = true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, "installZip, createNewFile e: " + e);
                isInstalled = false;
            }
        }
        // False when the zip does not exist or the marker cannot be created.
        return isInstalled;
    }
}
