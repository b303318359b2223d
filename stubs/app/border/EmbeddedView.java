package app.border;

import android.content.Context;
import android.view.View;

import app.engine.core.BridgeContext;
import hummer.engine.JsEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hummer renderer's component base (a renderer, not in this app): a component of the page with an
 * id and its child components; a component with a native view makes it on first use ({@link #createViewInstance})
 * and takes the style keys it knows ({@link #setStyle(String, Object)}); nothing lays the views out.
 */
public class EmbeddedView<V extends View> {

    protected final Context context;
    protected final BridgeContext bridgeContext;
    public final String viewId;
    protected final List<EmbeddedView> children = new ArrayList<>();
    private V view;

    public EmbeddedView(Context context, BridgeContext bridgeContext, String viewId) {
        this.context = context;
        this.bridgeContext = bridgeContext;
        this.viewId = viewId;
    }

    public EmbeddedView(JsEngine engine, BridgeContext bridgeContext, String viewId) {
        this(engine.getContext(), bridgeContext, viewId);
    }

    public Object getJSValue() {
        return this;
    }

    public List<EmbeddedView> getChildren() {
        return children;
    }

    /** The component's native view; none for a component that has no view of its own. */
    protected V createViewInstance(Context context) {
        return null;
    }

    public V getView() {
        if (view == null) {
            view = createViewInstance(context);
        }
        return view;
    }

    public void resetStyle() {
    }

    /** Applies one style key the component knows; false for a key it does not. */
    public boolean setStyle(String key, Object value) {
        return false;
    }

    /** Applies the page's style: each key in turn. */
    public void setStyle(Map style) {
        for (Object entry : style.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            setStyle(String.valueOf(e.getKey()), e.getValue());
        }
    }
}
