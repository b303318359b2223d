package com.didi.thanos.weex.model;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One module's bundle as its config.json in the module's cache dir describes it: module code, version,
 * whether its pages fall back to H5, and its pages (remote page URL without query to the script file).
 */
public class ThanosBundle {

    private String moduleCode;
    private String bundleVersion;
    private int autoDowngrade;
    private File dir;
    private final Map<String, BundleUrl> urlList = new ConcurrentHashMap<>();

    /** One page of a bundle: the script file in the module dir, or a path it is loaded from as it is (debug). */
    public static class BundleUrl {
        private String remotePath;
        private String localPath;
        private String updatePath;

        public String getRemotePath() {
            return remotePath;
        }

        public void setRemotePath(String remotePath) {
            this.remotePath = remotePath;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getUpdatePath() {
            return updatePath;
        }

        public void setUpdatePath(String updatePath) {
            this.updatePath = updatePath;
        }
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    /** The version the config server compares against. */
    public String getThanosIdentifier() {
        return bundleVersion == null ? "" : bundleVersion;
    }

    public int getAutoDowngrade() {
        return autoDowngrade;
    }

    public void setAutoDowngrade(int autoDowngrade) {
        this.autoDowngrade = autoDowngrade;
    }

    public File getDir() {
        return dir;
    }

    public void setDir(File dir) {
        this.dir = dir;
    }

    public Map<String, BundleUrl> getUrlList() {
        return urlList;
    }

    /** Where the page's script is read from: its update path if set, else the file in the module dir; "" when none. */
    public String getBundlePath(String key) {
        BundleUrl url = urlList.get(key);
        if (url == null) {
            return "";
        }
        if (url.getUpdatePath() != null && !url.getUpdatePath().isEmpty()) {
            return url.getUpdatePath();
        }
        if (dir == null || url.getLocalPath() == null || url.getLocalPath().isEmpty()) {
            return "";
        }
        File file = new File(dir, url.getLocalPath());
        return file.isFile() ? file.getAbsolutePath() : "";
    }
}
