package com.didichuxing.omega.sdk.common;

/** Stand-in for the analytics SDK's settings: the init state and the getters the app hands in (see Omega). */
public final class OmegaConfig {

    public static final String SDK_VERSION = "3.0.0";

    public static volatile boolean IS_INIT = false;

    private OmegaConfig() {
    }

    public interface IInitListener {
        void initFinished();
    }

    public interface IGetPhone {
        String getPhone();
    }

    public interface IGetUid {
        String getUid();
    }

    public interface IGetCityId {
        int getCityId();
    }
}
