package com.didi.mait.sdk.bean;

/** A loaded script of a bundle: where it is, its bundle version, its module and its text. */
public class BundleResult {

    public String appId;
    public String jsFilePath;
    public String jsVersion;
    public String jsContent;
    public BundleConfig.Module module;

    @Override
    public String toString() {
        return "BundleResult{appId=" + appId + ", jsFilePath=" + jsFilePath + ", jsVersion=" + jsVersion + ", module="
                + module + "}";
    }
}
