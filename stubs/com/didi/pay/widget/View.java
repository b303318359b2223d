package com.didi.pay.widget;

import android.content.Context;

import app.border.EmbeddedView;
import app.engine.core.BridgeContext;
import app.engine.core.Callback2;

/**
 * Stand-in for the cashier's Hummer container component (part of the Hummer renderer, not in this app): keeps its
 * children and click handler as the page's script sets them; nothing is drawn.
 */
public class View extends EmbeddedView<android.view.View> {

    public Callback2 click;
    public float zPosition;

    public View(Context context, BridgeContext ctx, String id) {
        super(context, ctx, id);
    }

    public void addClick(Callback2 callback) {
        click = callback;
    }

    public void beginAnimation() {
    }

    public void endAnimation(int duration, Callback2 done) {
        if (done != null) {
            done.call();
        }
    }

    public void setZPosition(float z) {
        zPosition = z;
    }

    public void appendChild(EmbeddedView child) {
        if (child != null) {
            children.add(child);
        }
    }

    public void removeChild(EmbeddedView child) {
        children.remove(child);
    }

    public void replaceChild(EmbeddedView newChild, EmbeddedView oldChild) {
        int at = children.indexOf(oldChild);
        if (at >= 0 && newChild != null) {
            children.set(at, newChild);
        }
    }

    public void insertBefore(EmbeddedView child, EmbeddedView before) {
        int at = children.indexOf(before);
        if (child != null) {
            children.add(at < 0 ? children.size() : at, child);
        }
    }

    public void layout() {
    }

    public EmbeddedView getElementById(String id) {
        for (EmbeddedView child : children) {
            if (id != null && id.equals(child.viewId)) {
                return child;
            }
        }
        return this;
    }

    public void empty() {
        children.clear();
    }

    public void removeAll() {
        children.clear();
    }
}
