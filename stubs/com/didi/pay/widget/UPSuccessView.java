package com.didi.pay.widget;

import android.content.Context;

import app.border.EmbeddedView;
import app.engine.core.BridgeContext;

/** Stand-in for the cashier's Hummer success view (part of the Hummer renderer, not in this app); nothing is drawn. */
public class UPSuccessView extends EmbeddedView {

    public boolean running;

    public UPSuccessView(Context context, BridgeContext ctx, String vessel) {
        super(context, ctx, null);
    }

    public void animate() {
        running = true;
    }
}
