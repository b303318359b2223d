package lib.core.render.context;

import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for the Hummer renderer's page context (a renderer, not in this app): the screen's context and the page's engine namespace. */
public class HummerContext extends ContextWrapper {

    private final String namespace;

    public HummerContext(Context base, String namespace) {
        super(base);
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace;
    }
}
