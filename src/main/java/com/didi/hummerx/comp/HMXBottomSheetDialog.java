/*
 * Wraps an Android Dialog for page scripts. setContentView moves a component's view into the
 * dialog. setContentHeight and show both apply bottom gravity and the stored height to the window,
 * and show then displays the dialog. A tap outside the sheet dismisses it.
 */
package com.didi.hummerx.comp;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;
import com.didi.hummer.annotation.JsProperty;

import app.border.EmbeddedView;

/**
 * A sheet that rises from the bottom of the page's screen holding one of the page's components, the full width of
 * the screen and as high as the page sets (its content's height until then).
 */
@Component("BottomSheetDialog")
public class HMXBottomSheetDialog {

    public final Dialog dialog;

    @JsProperty("contentView")
    public EmbeddedView<?> contentView;

    public int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public HMXBottomSheetDialog(Context context) {
        dialog = new Dialog(context);
        // Must come before any content is set, because Android rejects window features requested
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void setContentView(EmbeddedView<?> contentView) {
        this.contentView = contentView;
        View view = contentView == null ? null : contentView.getView();
        if (view != null) {
            // A view can have only one parent, so it is detached from its current layout before
            // the dialog takes it.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            dialog.setContentView(view);
        }
    }

    @JsMethod("setContentHeight")
    public void setContentHeight(float height) {
        // The cast truncates toward zero, so 300.7 becomes 300. The number is used as given,
        // without density conversion.
        this.contentHeight = (int) height;
        applyWindow();
    }

    @JsMethod("show")
    public void show() {
        applyWindow();
        dialog.show();
    }

    @JsMethod("dismiss")
    public void dismiss() {
        dialog.dismiss();
    }

    private void applyWindow() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
        }
    }
}
