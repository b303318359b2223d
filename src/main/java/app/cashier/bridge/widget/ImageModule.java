package app.cashier.bridge.widget;

import com.didi.pay.widget.Image;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

/**
 * The cashier page's "Image" component for its script (the bindings in ScriptInstaller): creates the image and runs
 * the calls of the script's Image class.
 */
public class ImageModule extends NativeModule<Image> {
    @Override
    public Image createInstance(BridgeContext ctx, Object[] args) {
        String id = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
        return new Image(context, ctx, id);
    }

    @Override
    public Object invoke(Image instance, String method, Object[] args) {
        switch (method) {
            case "addClick":
                instance.addClick(args.length > 0 && args[0] != null ? (Callback2) args[0] : null);
                break;
            case "setSrc":
            case "setGifSrc":
            case "load":
                instance.setSrc(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null);
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "Image";
    }
}
