package com.didi.pay.widget;

import android.content.Context;

import app.border.EmbeddedView;
import app.engine.core.BridgeContext;

import java.util.Map;

/** Stand-in for the cashier's Hummer animated image (part of the Hummer renderer, not in this app); nothing is drawn. */
public class UPAnimateImageView extends EmbeddedView {

    public boolean running;
    public Map animateInfo;

    public UPAnimateImageView(Context context, BridgeContext ctx, String id) {
        super(context, ctx, id);
    }

    public void startAnimating() {
        running = true;
    }

    public void stopAnimating() {
        running = false;
    }

    public void setAnimateInfo(Map info) {
        animateInfo = info;
    }
}
