/*
 * show and dismiss pair through the showing flag. show makes either a dialog or a toast and keeps
 * it, and dismiss closes whichever was made and clears it. The listener hears only real changes.
 * The setters return this for chaining and take effect at the next show.
 */
package com.didichuxing.dfbasesdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The collect SDK's loading indicator: an icon, a spinner and a text in a small dialog over an
 * activity; over the application context (no window to attach to) its text shows as a toast.
 * The listener hears show and hide.
 */
public class DiSafetyLoading {

    /** Hears the loading shown and hidden. */
    public interface a {
        void onShow();

        void onDismiss();
    }

    private final Context context;
    private String text;
    private int icon;
    private a listener;
    private Dialog dialog;
    private Toast toast;
    /**
     * Guards against a second show or dismiss, so the listener never hears the same change twice.
     */
    private boolean showing;

    public DiSafetyLoading(Context context) {
        this.context = context;
    }

    public DiSafetyLoading setText(String text) {
        this.text = text;
        return this;
    }

    public DiSafetyLoading setIcon(int resId) {
        this.icon = resId;
        return this;
    }

    public DiSafetyLoading setListener(a l) {
        this.listener = l;
        return this;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        // A finishing activity cannot take a dialog, so it falls through to the toast branch like
        // a non-activity context.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            // 16 dp in pixels; at density 2.0 this is 32 px on each side.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            if (icon != 0) {
                ImageView iv = new ImageView(context);
                iv.setImageResource(icon);
                box.addView(iv);
            }
            box.addView(new ProgressBar(context));
            if (text != null) {
                TextView tv = new TextView(context);
                tv.setText(text);
                box.addView(tv);
            }
            dialog = new Dialog(context);
            // Not cancelable, so the back key leaves it open and only dismiss closes it.
            dialog.setCancelable(false);
            dialog.setContentView(box);
            dialog.show();
        } else if (text != null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            toast.show();
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // Cleared first, so a listener that calls show from onDismiss builds a new indicator.
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // The toast is cancelled here too, so dismiss ends it before its long duration runs out.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
