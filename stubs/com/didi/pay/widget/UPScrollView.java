package com.didi.pay.widget;

import android.content.Context;

import app.border.EmbeddedView;
import app.engine.core.BridgeContext;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the cashier's Hummer scroll view (part of the Hummer renderer, not in this app); nothing is drawn. */
public class UPScrollView extends EmbeddedView {

    public Map extras;
    public HashMap inset;

    public UPScrollView(Context context, BridgeContext ctx, Map extras) {
        super(context, ctx, null);
        this.extras = extras;
    }

    public void setInset(HashMap inset) {
        this.inset = inset;
    }

    public void fullScroll(int direction) {
    }

    public void add(EmbeddedView child) {
        if (child != null) {
            children.add(child);
        }
    }

    public void remove(EmbeddedView child) {
        children.remove(child);
    }

    public void removeAll() {
        children.clear();
    }

    public void updateContentSize() {
    }
}
