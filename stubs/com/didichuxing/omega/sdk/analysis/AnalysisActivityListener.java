package com.didichuxing.omega.sdk.analysis;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Omega analytics SDK's activity watcher (an analytics service, not in this app): keeps the app
 * state listeners; the SDK's activity tracking that would tell them of foreground and background does not run here.
 */
public final class AnalysisActivityListener {

    private static final List<AppStateListener> LISTENERS = new CopyOnWriteArrayList<>();

    private AnalysisActivityListener() {
    }

    public static void addAppStateListener(AppStateListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeAppStateListener(AppStateListener listener) {
        LISTENERS.remove(listener);
    }
}
