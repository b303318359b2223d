/*
 * Exposes the bridge name View for a container widget built from a string id. Script calls are
 * dispatched on the method name: handlers pass through as Callback2 objects, numbers are narrowed
 * to int or float, and child views given as numeric ids are looked up in the inherited registry.
 * getElementById returns a value; everything else, including unrecognized names, returns null.
 */
package bridge.widget;

import com.didi.pay.widget.View;

import app.border.EmbeddedView;
import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

public class ViewModule extends NativeModule<com.didi.pay.widget.View> {
    @Override
    public com.didi.pay.widget.View createInstance(BridgeContext ctx, Object[] args) {
        String id = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
        return new View(context, ctx, id);
    }

    @Override
    public Object invoke(com.didi.pay.widget.View instance, String method, Object[] args) {
        // Child views arrive as numeric object ids and are resolved through the registry.
        switch (method) {
            case "addClick":
                // The callback is passed through uncast beyond Callback2; a missing argument
                // registers null.
                instance.addClick(args.length > 0 && args[0] != null ? (Callback2) args[0] : null);
                break;
            case "beginAnimation":
                instance.beginAnimation();
                break;
            case "endAnimation":
                // Here endAnimation takes an int, truncated from any Number, then the completion
                // callback; e.g. args [300.9] gives 300 and a null callback.
                instance.endAnimation(args.length > 0 && args[0] != null ? ((Number)args[0]).intValue() : 0, args.length > 1 && args[1] != null ? (Callback2) args[1] : null);
                break;
            case "setZPosition":
                // floatValue narrows the script number; absent gives 0.
                instance.setZPosition(args.length > 0 && args[0] != null ? ((Number)args[0]).floatValue() : 0);
                break;
            case "appendChild":
                // The id is read as a long, and a missing one becomes 0L, which is still passed to
                // registry.lookup before the EmbeddedView cast.
                instance.appendChild((EmbeddedView) registry.lookup(args.length > 0 && args[0] != null ? ((Number)args[0]).longValue() : 0L));
                break;
            case "removeChild":
                instance.removeChild((EmbeddedView) registry.lookup(args.length > 0 && args[0] != null ? ((Number)args[0]).longValue() : 0L));
                break;
            case "replaceChild":
                // Each of the two ids goes through its own lookup, so a missing second id resolves
                // 0L rather than reusing the first.
                instance.replaceChild((EmbeddedView) registry.lookup(args.length > 0 && args[0] != null ? ((Number)args[0]).longValue() : 0L), (EmbeddedView) registry.lookup(args.length > 1 && args[1] != null ? ((Number)args[1]).longValue() : 0L));
                break;
            case "insertBefore":
                // Both looked-up views are passed in the script's order to insertBefore.
                instance.insertBefore((EmbeddedView) registry.lookup(args.length > 0 && args[0] != null ? ((Number)args[0]).longValue() : 0L), (EmbeddedView) registry.lookup(args.length > 1 && args[1] != null ? ((Number)args[1]).longValue() : 0L));
                break;
            case "layout":
                instance.layout();
                break;
            case "getElementById":
                // The element id is stringified before the search, and the result's getJSValue()
                // is returned to the script instead of null.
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
        return "View";
    }
}
