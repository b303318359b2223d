/*
 * Exposes UPLoadingView to bridge scripts; creation passes one string argument with the inherited
 * context and the bridge context, and start and stop are the only handled calls.
 */
package bridge.widget;

import com.didi.pay.widget.UPLoadingView;

import app.border.NativeModule;
import app.engine.core.BridgeContext;

public class LoadingViewModule extends NativeModule<UPLoadingView> {
    @Override
    public UPLoadingView createInstance(BridgeContext ctx, Object[] args) {
        // Any non-null first argument is stringified, so the number 5 becomes "5"; an absent one
        // gives null.
        String vessel = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
        return new UPLoadingView(context, ctx, vessel);
    }

    @Override
    public Object invoke(UPLoadingView instance, String method, Object[] args) {
        switch (method) {
            case "start":
                instance.start();
                break;
            case "stop":
                instance.stop();
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "UPLoadingView";
    }
}
