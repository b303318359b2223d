/*
 * Exposes UPScrollView to bridge scripts, built from an optional JSON map of extras. Insets arrive
 * as JSON text, fullScroll takes a number, and children arrive as numeric ids that the inherited
 * registry turns into EmbeddedView objects before they are added or removed.
 */
package bridge.widget;

import com.didi.pay.widget.UPScrollView;
import com.google.gson.reflect.TypeToken;

import app.border.EmbeddedView;
import app.border.NativeModule;
import app.engine.core.BridgeContext;
import app.engine.util.JsonUtil2;

import java.util.HashMap;
import java.util.Map;

public class ScrollViewModule extends NativeModule<UPScrollView> {
    @Override
    public UPScrollView createInstance(BridgeContext ctx, Object[] args) {
        // The creation argument is parsed from JSON text into a raw Map; an absent or null
        // argument gives null extras.
        Map extras = args.length > 0 && args[0] != null ? (Map) JsonUtil2.fromJson((String) args[0], new TypeToken<Map>() {
        }.getType()) : null;
        return new UPScrollView(context, ctx, extras);
    }

    @Override
    public Object invoke(UPScrollView instance, String method, Object[] args) {
        // Child views arrive as numeric object ids and are resolved through the registry.
        switch (method) {
            case "setInset":
                // The HashMap TypeToken makes the parsed result match the HashMap cast; null input
                // passes null.
                instance.setInset(args.length > 0 && args[0] != null ? (HashMap) JsonUtil2.fromJson((String) args[0], new TypeToken<HashMap>() {
                }.getType()) : null);
                break;
            case "fullScroll":
                // intValue truncates fractional numbers, e.g. 1.7 becomes 1; an absent argument
                // gives 0.
                instance.fullScroll(args.length > 0 && args[0] != null ? ((Number) args[0]).intValue() : 0);
                break;
            case "add":
                // A missing id falls back to 0L and is still looked up; the registry result is
                // cast to EmbeddedView before it reaches the scroll view.
                instance.add((EmbeddedView) registry.lookup(args.length > 0 && args[0] != null ? ((Number) args[0]).longValue() : 0L));
                break;
            case "remove":
                // Removal resolves the id the same way as add, so scripts must pass the same
                // numeric id they used to add the child.
                instance.remove((EmbeddedView) registry.lookup(args.length > 0 && args[0] != null ? ((Number) args[0]).longValue() : 0L));
                break;
            case "removeAll":
                instance.removeAll();
                break;
            case "updateContentSize":
                instance.updateContentSize();
                break;
        }
        return null;
    }

    @Override
    public String getName() {
        return "UPScrollView";
    }
}
