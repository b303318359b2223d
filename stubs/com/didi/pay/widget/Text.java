package com.didi.pay.widget;

import android.content.Context;

import app.border.EmbeddedView;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

/** Stand-in for the cashier's Hummer text component (part of the Hummer renderer, not in this app); nothing is drawn. */
public class Text extends EmbeddedView {

    public String text;
    public Callback2 click;

    public Text(Context context, BridgeContext ctx, String id) {
        super(context, ctx, id);
    }

    public void addClick(Callback2 callback) {
        click = callback;
    }

    public void setText(String text) {
        this.text = text;
    }
}
