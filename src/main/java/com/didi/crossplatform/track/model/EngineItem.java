package com.didi.crossplatform.track.model;

/** One measured step of a cross-platform engine (config update, bundle download, ...) as the trackers report it. */
public class EngineItem {

    public String category;
    public String name;
    public boolean isSuccess;
    public long timeCost;
    public String errorCode;

    /** The steps every engine reports; the value is the event name. */
    public static final class CommonIndicator {
        public static final String ENGINE_INIT = "engine_init";
        public static final String UPDATE_CONFIG = "update_config";
        public static final String DOWNLOAD_BUNDLE = "download_bundle";
        public static final String UNZIP_BUNDLE = "unzip_bundle";

        private CommonIndicator() {
        }
    }
}
