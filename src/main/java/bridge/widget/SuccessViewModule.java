/*
 * Exposes UPSuccessView to bridge scripts: creation stringifies an optional first argument for the
 * constructor, and animate is the only handled call.
 */
package bridge.widget;

import com.didi.pay.widget.UPSuccessView;

import app.border.NativeModule;
import app.engine.core.BridgeContext;

public class SuccessViewModule extends NativeModule<UPSuccessView> {
    @Override
    public UPSuccessView createInstance(BridgeContext ctx, Object[] args) {
        // An absent or null first argument gives a null vessel; any other value is stringified.
        String vessel = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
        return new UPSuccessView(context, ctx, vessel);
    }

    @Override
    public Object invoke(UPSuccessView instance, String method, Object[] args) {
        switch (method) {
            case "animate":
                instance.animate();
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "UPSuccessView";
    }
}
