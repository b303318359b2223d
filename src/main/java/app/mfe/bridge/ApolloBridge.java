/*
 * Routes the script-side calls getApolloParams, isAllow and getParam to the same-named static
 * methods of MFEApollo and hands their results back. createInstance builds a fresh MFEApollo, but
 * invoke calls only static methods and ignores the passed instance. Arguments are read by
 * position, and a missing or null slot becomes null.
 */
package app.mfe.bridge;

import com.google.gson.reflect.TypeToken;
import com.mfe.bridge.hummer.regist.clazz.MFEApollo;

import app.border.NativeModule;
import app.core.bridge.BridgeContext;
import app.core.util.JsonUtil;

public class ApolloBridge extends NativeModule<MFEApollo> {

    @Override
    public MFEApollo createInstance(BridgeContext bridgeContext, Object[] objects) {
        return new MFEApollo();
    }

    @Override
    public Object invoke(MFEApollo bridge, String methodName, Object[] args) {
        switch (methodName){
            case "getApolloParams":
                // String.valueOf turns a non-String argument into text, so the number 7 arrives as
                // "7".
                String cip = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                return MFEApollo.getApolloParams(cip);
            case "isAllow":
                String userId = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                return MFEApollo.isAllow(userId);
            case "getParam":
                String category = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                String key = args.length > 1 && args[1] != null ? String.valueOf(args[1]) : null;
                // JSON text is parsed, any other value is passed through as is
                Object obj = args.length > 2 ? (
                        (args[2] instanceof String && (JsonUtil.isJsonObject((String) args[2]) || JsonUtil.isJsonArray((String) args[2]))) ? JsonUtil.fromJson(((String) args[2]), new TypeToken<Object>(){}.getType())
                                : args[2]
                ) : null;
                // obj is null with fewer than three arguments; "[1,2]" arrives parsed, while "abc"
                // arrives unchanged.
                return MFEApollo.getParam(category, key, obj);
        }
        // Unknown method names reach here and get null.
        return null;
    }

    @Override
    public String getName() {
        return "MFEApollo";
    }
}
