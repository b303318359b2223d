package app.border;

import android.content.Context;

import app.engine.core.BridgeContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hummer renderer's component base (a renderer, not in this app): a component of the page with an
 * id and its child components; nothing is drawn.
 */
public class EmbeddedView {

    protected final Context context;
    protected final BridgeContext bridgeContext;
    public final String viewId;
    protected final List<EmbeddedView> children = new ArrayList<>();

    public EmbeddedView(Context context, BridgeContext bridgeContext, String viewId) {
        this.context = context;
        this.bridgeContext = bridgeContext;
        this.viewId = viewId;
    }

    public Object getJSValue() {
        return this;
    }

    public List<EmbeddedView> getChildren() {
        return children;
    }
}
