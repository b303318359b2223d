/*
 * Forwards script log calls to the static HMXLogger.log with two string arguments and an int, each
 * taking a default when absent. A logger instance is created for each bridge instance, but the log
 * call does not use it.
 */
package app.bridge;

import com.didi.hummerx.comp.HMXLogger;

import app.border.NativeModule;
import app.engine.core.BridgeContext;

/**
 * Logger相关调用
 */

public class LoggerBridge extends NativeModule<HMXLogger> {

    @Override
    public HMXLogger createInstance(BridgeContext bridgeContext, Object[] params) {
        return new HMXLogger();
    }

    @Override
    public Object invoke(HMXLogger instance, String method, Object[] params) {
        switch (method) {
            case "log": {
                String arg0 = null;
                if (params.length > 0 && params[0] != null) {
                    // String.valueOf accepts any non-null value, so numbers or objects are logged
                    // in their toString form.
                    arg0 = String.valueOf(params[0]);
                }
                String arg1 = null;
                if (params.length > 1 && params[1] != null) {
                    arg1 = String.valueOf(params[1]);
                }
                int arg2 = 0;
                if (params.length > 2 && params[2] != null) {
                    // The third argument must be a Number: 3.0 from the script becomes 3, and a
                    // missing or null value becomes 0.
                    arg2 = ((Number) params[2]).intValue();
                }
                HMXLogger.log(arg0, arg1, arg2);
                break;
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "Logger";
    }
}
