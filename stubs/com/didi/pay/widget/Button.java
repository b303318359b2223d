package com.didi.pay.widget;

import android.content.Context;

import app.border.EmbeddedView;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

import java.util.Map;

/** Stand-in for the cashier's Hummer button component (part of the Hummer renderer, not in this app); nothing is drawn. */
public class Button extends EmbeddedView {

    public String text;
    public Callback2 click;
    public Map<String, Object> pressed;
    public Map<String, Object> disabled;

    public Button(Context context, BridgeContext ctx, String id) {
        super(context, ctx, id);
    }

    public void addClick(Callback2 callback) {
        click = callback;
    }

    public void beginAnimation() {
    }

    public void endAnimation(BridgeContext ctx, Callback2 done) {
        if (done != null) {
            done.call();
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPressed(Map<String, Object> style) {
        pressed = style;
    }

    public void setDisabled(Map<String, Object> style) {
        disabled = style;
    }
}
