/*
 * Serializable record of an installed bundle. Its toString leaves out installDir.
 */
package com.didi.mait.sdk.bean;

import java.io.Serializable;
import java.util.List;

/** An installed bundle: its app id, install directory, version and its modules. */
public class AppInfo implements Serializable {

    public String appId;
    public String installDir;
    public String version;
    public List<ModuleInfo> moduleInfos;

    /**
     * moduleInfos is not set here and stays null until assigned, so toString prints modules=null
     * until then.
     */
    public AppInfo(String appId, String installDir, String version) {
        this.appId = appId;
        this.installDir = installDir;
        this.version = version;
    }

    @Override
    public String toString() {
        return "AppInfo{appId=" + appId + ", version=" + version + ", modules=" + moduleInfos + "}";
    }
}
