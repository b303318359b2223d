package com.didi.pay.widget;

import android.content.Context;

import app.engine.core.BridgeContext;

/** Stand-in for the cashier's Hummer scrolling container (part of the Hummer renderer, not in this app). */
public class ScrollYogaView extends View {
    public ScrollYogaView(Context context, BridgeContext ctx, String id) {
        super(context, ctx, id);
    }
}
