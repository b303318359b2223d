package com.didi.pay.widget;

import android.content.Context;

import app.border.EmbeddedView;
import app.engine.core.BridgeContext;

/** Stand-in for the cashier's Hummer activity indicator (part of the Hummer renderer, not in this app); nothing is drawn. */
public class UPActivityIndicator extends EmbeddedView {

    public boolean running;

    public UPActivityIndicator(Context context, BridgeContext ctx, int type, float size) {
        super(context, ctx, null);
    }

    public void startAnimating() {
        running = true;
    }

    public void stopAnimating() {
        running = false;
    }
}
