/*
 * Keeps a single ParamMap in a static field shared across the process; each set replaces the
 * previous one.
 */
package app.pay.sign;

import pay.base.util.ParamMap;

public class CallbackHolder {
    public static ParamMap callback;

    public static ParamMap getCallback() {
        return callback;
    }

    public static void setCallback(ParamMap callback) {
        CallbackHolder.callback = callback;
    }
}
