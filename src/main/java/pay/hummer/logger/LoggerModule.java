/*
 * Routes calls to static UPLogger methods by name: getName returns "UPLogger" and b creates a new
 * UPLogger. e forwards five event levels and setLogType, and returns null for every method name,
 * known or unknown.
 */
package pay.hummer.logger;

import com.didi.payment.hummer.logger.UPLogger;
import com.google.gson.reflect.TypeToken;

import app.border.l_2;
import e.g.x.y.c.c_2;
import e.g.x.y.e.e_2;

import java.util.Map;

public class LoggerModule extends l_2<UPLogger> {
    @Override
    public String getName() {
        return "UPLogger";
    }

    @Override
    public UPLogger b(c_2 jsContext, Object[] args) {
        return new UPLogger();
    }

    @Override
    public Object e(UPLogger module, String method, Object[] args) {
        switch (method) {
            case "traceEvent":
                // Each event call takes its name from args[0] through String.valueOf and a map
                // decoded from args[1] by e_2.a with type Map<String, Object>. args[1] is cast to
                // String first, so a non-String second argument throws ClassCastException, while a
                // missing or null one gives a null map. The four cases below convert their
                // arguments the same way.
                UPLogger.traceEvent(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null,
                        args.length > 1 && args[1] != null ? (Map<String, Object>)e_2.a((String)args[1], new TypeToken<Map<String, Object>>(){}.getType()) : null);
                break;
            case "debugEvent":
                UPLogger.debugEvent(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null,
                        args.length > 1 && args[1] != null ? (Map<String, Object>)e_2.a((String)args[1], new TypeToken<Map<String, Object>>(){}.getType()) : null);
                break;
            case "infoEvent":
                UPLogger.infoEvent(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null,
                        args.length > 1 && args[1] != null ? (Map<String, Object>)e_2.a((String)args[1], new TypeToken<Map<String, Object>>(){}.getType()) : null);
                break;
            case "warnEvent":
                UPLogger.warnEvent(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null,
                        args.length > 1 && args[1] != null ? (Map<String, Object>)e_2.a((String)args[1], new TypeToken<Map<String, Object>>(){}.getType()) : null);
                break;
            case "errorEvent":
                UPLogger.errorEvent(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null,
                        args.length > 1 && args[1] != null ? (Map<String, Object>)e_2.a((String)args[1], new TypeToken<Map<String, Object>>(){}.getType()) : null);
                break;
            case "setLogType":
                // A missing or null argument selects 0, and a Number is truncated, so 1.9 becomes
                // 1.
                UPLogger.setLogType(args.length > 0 && args[0] != null ? ((Number)args[0]).intValue() : 0);
                break;
        }
        return null;
    }

}
