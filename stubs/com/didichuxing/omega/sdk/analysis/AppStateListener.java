package com.didichuxing.omega.sdk.analysis;

/** Stand-in for the Omega analytics SDK's app state listener (an analytics service, not in this app). */
public interface AppStateListener {
    void applicationForegrounded();

    void applicationBackgrounded();
}
