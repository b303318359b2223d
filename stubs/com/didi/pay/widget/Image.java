package com.didi.pay.widget;

import android.content.Context;

import app.border.EmbeddedView;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

/** Stand-in for the cashier's Hummer image component (part of the Hummer renderer, not in this app); nothing is drawn or fetched. */
public class Image extends EmbeddedView {

    public String src;
    public Callback2 click;

    public Image(Context context, BridgeContext ctx, String id) {
        super(context, ctx, id);
    }

    public void addClick(Callback2 callback) {
        click = callback;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
