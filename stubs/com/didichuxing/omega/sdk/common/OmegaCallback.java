package com.didichuxing.omega.sdk.common;

/** Stand-in for the analytics SDK's callbacks (see Omega). */
public final class OmegaCallback {

    private OmegaCallback() {
    }

    public interface PrintLogListener {
        void printLog(int level, String message, Throwable throwable);
    }
}
