package com.didi.mait.sdk.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A bundle's config.json (installed with the bundle, or from the config server): the app's bundle version, its
 * delivery channel, whether the update is mandatory, and its modules.
 */
public class BundleConfig implements Serializable {

    public String appId;
    public String version;
    public String channel;
    public int isMandatory;
    public List<Module> modules;

    /** A mandatory config replaces the installed one at once. */
    public boolean isForceUpgrade() {
        return isMandatory == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BundleConfig)) {
            return false;
        }
        BundleConfig that = (BundleConfig) o;
        return isMandatory == that.isMandatory && Objects.equals(appId, that.appId)
                && Objects.equals(version, that.version) && Objects.equals(channel, that.channel)
                && Objects.equals(modules, that.modules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appId, version, channel, isMandatory, modules);
    }

    @Override
    public String toString() {
        return "BundleConfig{appId=" + appId + ", version=" + version + ", channel=" + channel
                + ", isMandatory=" + isMandatory + ", modules=" + modules + "}";
    }

    /** One module of the bundle: its id, name, version, the download key (file URL) and the zip's MD5. */
    public static class Module implements Serializable {
        public long id;
        public String moduleName;
        public String version;
        public String key;
        public String md5;
        public int lazy_download;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Module)) {
                return false;
            }
            Module that = (Module) o;
            return lazy_download == that.lazy_download && Objects.equals(id, that.id)
                    && Objects.equals(moduleName, that.moduleName) && Objects.equals(version, that.version)
                    && Objects.equals(key, that.key) && Objects.equals(md5, that.md5);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, moduleName, version, key, md5, lazy_download);
        }

        @Override
        public String toString() {
            return "Module{id=" + id + ", moduleName=" + moduleName + ", version=" + version + "}";
        }
    }
}
