/*
 * Lets bridge scripts create an activity indicator from a numeric type and size, then start or
 * stop its animation; unknown method names are ignored and every call returns null.
 */
package bridge.widget;

import com.didi.pay.widget.UPActivityIndicator;

import app.border.NativeModule;
import app.engine.core.BridgeContext;

public class ActivityIndicatorModule extends NativeModule<UPActivityIndicator> {
    @Override
    public UPActivityIndicator createInstance(BridgeContext ctx, Object[] args) {
        // Arguments may be any Number subtype and are narrowed; a missing value becomes 0, e.g.
        // args [2] gives type 2 and size 0.
        int type = args.length > 0 && args[0] != null ? ((Number) args[0]).intValue() : 0;
        float size = args.length > 1 && args[1] != null ? ((Number) args[1]).floatValue() : 0;
        return new UPActivityIndicator(context, ctx, type, size);
    }

    @Override
    public Object invoke(UPActivityIndicator instance, String method, Object[] args) {
        switch (method) {
            case "startAnimating":
                instance.startAnimating();
                break;
            case "stopAnimating":
                instance.stopAnimating();
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "UPActivityIndicator";
    }
}
