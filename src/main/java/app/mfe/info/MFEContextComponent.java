/*
 * Lets scripts read user, device, app and location data. createView makes a plain MFEContext, and
 * invokeMethod returns the result of the static query named by the method.
 */
package app.mfe.info;

import com.mfe.info.MFEContext;

import app.border.NativeModule;
import app.sdk.core.engine.bridge.BridgeContext;

public class MFEContextComponent extends NativeModule<MFEContext> {
    @Override
    public MFEContext createView(BridgeContext context, Object[] params){
        // Construction arguments are ignored.
        return new MFEContext();
    }

    @Override
    public Object invokeMethod(MFEContext target, String method, Object[] params){
        Object result = null;
        switch (method){
            case "userInfo":
                // These are static calls, so the target instance does not affect the result.
                result = MFEContext.userInfo();
                break;
            case "deviceInfo":
                result = MFEContext.deviceInfo();
                break;
            case "appInfo":
                result = MFEContext.appInfo();
                break;
            case "location":
                result = MFEContext.location();
                break;
        }

        // Null for any unrecognised method name.
        return result;
    }

    @Override
    public String getName(){
        return "MFEContext";
    }
}
