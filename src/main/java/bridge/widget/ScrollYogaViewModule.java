/*
 * Exposes ScrollYogaView to bridge scripts by name, creating it from a string id and routing each
 * call through a switch on the method name. Child views are passed as numeric object ids and
 * resolved through the inherited registry, so scripts build and edit the view tree by id.
 * getElementById is the only call that returns a value; other handled names and unknown ones
 * return null.
 */
package bridge.widget;

import com.didi.pay.widget.ScrollYogaView;

import app.border.EmbeddedView;
import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

public class ScrollYogaViewModule extends NativeModule<com.didi.pay.widget.ScrollYogaView> {
    @Override
    public com.didi.pay.widget.ScrollYogaView createInstance(BridgeContext ctx, Object[] args) {
        String id = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
        return new ScrollYogaView(context, ctx, id);
    }

    @Override
    public Object invoke(com.didi.pay.widget.ScrollYogaView instance, String method, Object[] args) {
        // Child views arrive as numeric object ids and are resolved through the registry.
        switch (method) {
            case "addClick":
                // The handler object is cast to Callback2 and passed on as is; absent gives null.
                instance.addClick(args.length > 0 && args[0] != null ? (Callback2) args[0] : null);
                break;
            case "beginAnimation":
                instance.beginAnimation();
                break;
            case "endAnimation":
                // The first argument is truncated to int from any Number and the second is the
                // completion callback; missing values become 0 and null.
                instance.endAnimation(args.length > 0 && args[0] != null ? ((Number)args[0]).intValue() : 0, args.length > 1 && args[1] != null ? (Callback2) args[1] : null);
                break;
            case "setZPosition":
                // Narrowed to float, so a double such as 0.1 loses precision; absent gives 0.
                instance.setZPosition(args.length > 0 && args[0] != null ? ((Number)args[0]).floatValue() : 0);
                break;
            case "appendChild":
                instance.appendChild((EmbeddedView) registry.lookup(args.length > 0 && args[0] != null ? ((Number)args[0]).longValue() : 0L));
                break;
            case "removeChild":
                instance.removeChild((EmbeddedView) registry.lookup(args.length > 0 && args[0] != null ? ((Number)args[0]).longValue() : 0L));
                break;
            case "replaceChild":
                // Both ids are resolved independently and each missing one falls back to 0L, e.g.
                // args [7] looks up 7 and then 0.
                instance.replaceChild((EmbeddedView) registry.lookup(args.length > 0 && args[0] != null ? ((Number)args[0]).longValue() : 0L), (EmbeddedView) registry.lookup(args.length > 1 && args[1] != null ? ((Number)args[1]).longValue() : 0L));
                break;
            case "insertBefore":
                // Argument order is kept, so the script's first id becomes insertBefore's first
                // parameter and its second id the second.
                instance.insertBefore((EmbeddedView) registry.lookup(args.length > 0 && args[0] != null ? ((Number)args[0]).longValue() : 0L), (EmbeddedView) registry.lookup(args.length > 1 && args[1] != null ? ((Number)args[1]).longValue() : 0L));
                break;
            case "layout":
                instance.layout();
                break;
            case "getElementById":
                // Returns getJSValue() of the found element instead of the native object, and this
                // case returns directly rather than breaking.
                return instance.getElementById(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null).getJSValue();
            case "empty":
                instance.empty();
                break;
            case "removeAll":
                instance.removeAll();
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "ScrollYogaView";
    }
}
