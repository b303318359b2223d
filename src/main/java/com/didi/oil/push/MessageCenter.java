package com.didi.oil.push;

import java.util.HashMap;
import java.util.Map;

import lib.platform.sdk.callback.ExitCallback;

/**
 * The exit callbacks of the push channels, by channel number.
 */
public class MessageCenter {

    private static final Map<Integer, ExitCallback> exitCallbacks = new HashMap<>();

    public static synchronized void setExitCallback(int channel, ExitCallback callback) {
        if (callback == null) {
            exitCallbacks.remove(channel);
        } else {
            exitCallbacks.put(channel, callback);
        }
    }

    /** Tells the channel's callback that the channel exited; false when none is set. */
    public static boolean notifyExit(int channel) {
        ExitCallback callback;
        synchronized (MessageCenter.class) {
            callback = exitCallbacks.get(channel);
        }
        if (callback == null) {
            return false;
        }
        callback.onExit(channel);
        return true;
    }
}
