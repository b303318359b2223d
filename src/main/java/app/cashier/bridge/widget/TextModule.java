package app.cashier.bridge.widget;

import com.didi.pay.widget.Text;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

/**
 * The cashier page's "Text" component for its script (the bindings in ScriptInstaller): creates the text and runs the
 * calls of the script's Text class.
 */
public class TextModule extends NativeModule<Text> {
    @Override
    public Text createInstance(BridgeContext ctx, Object[] args) {
        String id = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
        return new Text(context, ctx, id);
    }

    @Override
    public Object invoke(Text instance, String method, Object[] args) {
        switch (method) {
            case "addClick":
                instance.addClick(args.length > 0 && args[0] != null ? (Callback2) args[0] : null);
                break;
            case "setText":
            case "setRichText":
            case "setFormattedText":
                instance.setText(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null);
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "Text";
    }
}
