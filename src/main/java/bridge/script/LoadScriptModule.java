/*
 * Exposes a static script loader under the bridge name UPLoadScript; instances take no arguments
 * and only loadScript does any work.
 */
package bridge.script;

import com.didi.pay.web.UPLoadScript;

import app.border.NativeModule;
import app.engine.core.BridgeContext;

public class LoadScriptModule extends NativeModule<UPLoadScript> {
    @Override
    public UPLoadScript createInstance(BridgeContext ctx, Object[] args) {
        return new UPLoadScript();
    }

    @Override
    public Object invoke(UPLoadScript instance, String method, Object[] args) {
        switch (method) {
            case "loadScript":
                // The call is static, so the instance is unused; any non-null first argument is
                // stringified, and a missing one passes null.
                UPLoadScript.loadScript(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null);
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "UPLoadScript";
    }
}
