/*
 * Holds the dialog's texts, colour, height, custom view and listener as fields set before show,
 * which builds a fresh vertical layout each time: the title, the body from addBody, then cancel
 * above confirm, each only when its text is not null. A button click first dismisses the dialog
 * and then passes the clicked button to the listener, which tells the buttons apart by their ids.
 * The dialog cannot be cancelled by the back key or an outside touch, so the buttons or dismiss
 * are the only ways to close it.
 */
package com.didi.safety.onesdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.safety.onesdk.R;

/**
 * The capture screens' message dialog: a title, a content text or a custom view, and a confirm
 * (id confirm) and an optional cancel (id cancel) button, whose clicks go to one
 * View.OnClickListener.
 */
public class NormalDialog {
    public String title;
    public String content;
    public String positiveText;
    public String negativeText;
    public int textColor;
    public int heightRes;
    public View customView;
    public View.OnClickListener listener;
    public Dialog dialog;

    public void setContent(String title, String content, String positiveText, String negativeText) {
        this.title = title;
        this.content = content;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** A dimension resource for the dialog's height; 0 wraps the content. */
    public void setHeight(int dimenRes) {
        this.heightRes = dimenRes;
    }

    public void setCustomView(View view) {
        this.customView = view;
    }

    public void setOnClickListener(View.OnClickListener l) {
        this.listener = l;
    }

    /** The body between the title and the buttons; subclasses may add to it. */
    public void addBody(LinearLayout box, Activity activity) {
        // A custom view takes the place of content; it is detached from any earlier parent first,
        // because a view that already has a parent cannot be added again, as happens when show
        // runs a second time.
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            box.addView(customView);
        } else if (content != null) {
            TextView tv = new TextView(activity);
            tv.setText(content);
            box.addView(tv);
        }
    }

    public void show(Activity activity, String tag) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        // 20dp in pixels: at density 3.0 the padding is 60px, and the cast drops any fraction.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        if (title != null) {
            TextView tv = new TextView(activity);
            tv.setText(title);
            tv.setTextSize(17);
            box.addView(tv);
        }
        addBody(box, activity);
        if (negativeText != null) {
            box.addView(button(activity, R.id.cancel, negativeText));
        }
        if (positiveText != null) {
            box.addView(button(activity, R.id.confirm, positiveText));
        }
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(box);
        // getWindow may return null; without a height resource the window keeps its wrapped size.
        if (heightRes != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    activity.getResources().getDimensionPixelSize(heightRes));
        }
        dialog.show();
    }

    private Button button(Activity activity, int id, String text) {
        Button b = new Button(activity);
        b.setId(id);
        b.setText(text);
        // 0 leaves the button's default text colour.
        if (textColor != 0) {
            b.setTextColor(textColor);
        }
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the listener runs means the listener sees dialog as null and
                // may show a new dialog from the same object.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return b;
    }

    public void dismiss() {
        if (dialog != null) {
            // dialog is cleared, so a second dismiss does nothing.
            dialog.dismiss();
            dialog = null;
        }
    }
}
