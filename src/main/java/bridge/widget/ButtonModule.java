/*
 * Bridges the Button name to a button built from a string id, dispatching script calls by method
 * name. Click and animation-end handlers arrive as Callback2 objects passed straight through, text
 * is stringified, and pressed and disabled states arrive as JSON strings parsed into maps. Unknown
 * methods are ignored and every call returns null.
 */
package bridge.widget;

import com.didi.pay.widget.Button;
import com.google.gson.reflect.TypeToken;

import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;
import app.engine.util.JsonUtil2;

import java.util.Map;

public class ButtonModule extends NativeModule<Button> {
    @Override
    public Button createInstance(BridgeContext ctx, Object[] args) {
        String id = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
        return new Button(context, ctx, id);
    }

    @Override
    public Object invoke(Button instance, String method, Object[] args) {
        switch (method) {
            case "addClick":
                // The callback is cast, not wrapped; a null or missing argument passes null to
                // addClick.
                instance.addClick(args.length > 0 && args[0] != null ? (Callback2) args[0] : null);
                break;
            case "beginAnimation":
                instance.beginAnimation();
                break;
            case "endAnimation":
                // Unlike the view modules, endAnimation here takes a BridgeContext as its first
                // argument, followed by the completion callback.
                instance.endAnimation(args.length > 0 && args[0] != null ? (BridgeContext) args[0] : null, args.length > 1 && args[1] != null ? (Callback2) args[1] : null);
                break;
            case "setText":
                instance.setText(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null);
                break;
            case "setPressed":
                // setPressed and setDisabled share this path: a JSON object string is parsed into
                // a Map<String, Object>, while a null argument skips parsing and passes null.
                instance.setPressed(args.length > 0 && args[0] != null ? (Map<String, Object>) JsonUtil2.fromJson(((String)args[0]), new TypeToken<Map<String, Object>>() {}.getType()) : null);
                break;
            case "setDisabled":
                instance.setDisabled(args.length > 0 && args[0] != null ? (Map<String, Object>) JsonUtil2.fromJson(((String)args[0]), new TypeToken<Map<String, Object>>() {}.getType()) : null);
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "Button";
    }
}
