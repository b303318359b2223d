package com.didi.pay.widget;

import android.content.Context;

import app.border.EmbeddedView;
import app.engine.core.BridgeContext;

/** Stand-in for the cashier's Hummer loading view (part of the Hummer renderer, not in this app); nothing is drawn. */
public class UPLoadingView extends EmbeddedView {

    public boolean running;

    public UPLoadingView(Context context, BridgeContext ctx, String vessel) {
        super(context, ctx, null);
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
