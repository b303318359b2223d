package com.didi.mait.sdk.bean;

import java.io.Serializable;

/** An installed module of a bundle: its name, version and the directory its files are in. */
public class ModuleInfo implements Serializable {

    public String moduleName;
    public String version;
    public String moduleDir;

    public ModuleInfo(String installDir, BundleConfig.Module module) {
        this.moduleName = module.moduleName;
        this.version = module.version;
        this.moduleDir = installDir + "/" + module.moduleName + "/" + module.version;
    }

    @Override
    public String toString() {
        return "ModuleInfo{moduleName=" + moduleName + ", version=" + version + ", dir=" + moduleDir + "}";
    }
}
