/*
 * Maps the UPAnimateImageView bridge name to an image view built from a string id; scripts start
 * or stop its animation, or send animation settings as JSON text that is parsed into a Map first.
 */
package bridge.widget;

import com.didi.pay.widget.UPAnimateImageView;
import com.google.gson.reflect.TypeToken;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.util.JsonUtil2;

import java.util.Map;

public class AnimateImageViewModule extends NativeModule<UPAnimateImageView> {
    @Override
    public UPAnimateImageView createInstance(BridgeContext ctx, Object[] args) {
        String id = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
        return new UPAnimateImageView(context, ctx, id);
    }

    @Override
    public Object invoke(UPAnimateImageView instance, String method, Object[] args) {
        switch (method) {
            case "startAnimating":
                instance.startAnimating();
                break;
            case "stopAnimating":
                instance.stopAnimating();
                break;
            case "setAnimateInfo":
                // The first argument is cast to String, not stringified, so callers must send JSON
                // text; a null or absent argument skips parsing and passes null.
                instance.setAnimateInfo(args.length > 0 && args[0] != null ? (Map) JsonUtil2.fromJson(((String)args[0]), new TypeToken<Map>() {}.getType()) : null);
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "UPAnimateImageView";
    }
}
