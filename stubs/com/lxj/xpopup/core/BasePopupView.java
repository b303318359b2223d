// Stand-in for the XPopup library (its build is obfuscated in the app: M()/L() are the content-created hooks, w()
// dismisses, S() shows): a popup is a view laid over the activity's window, with a dimmed backdrop that dismisses it
// on a tap when the builder allows.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    private boolean created;
    private boolean showing;
    private View content;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                w();
            }
        });
    }

    /** Layout of the popup's content; 0 for none. */
    public int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the window. */
    public int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Largest height of the content in pixels; 0 for no limit. */
    public int getMaxHeight() {
        return 0;
    }

    /** Content created (initPopupContent). */
    public void M() {
    }

    /** Popup created (onCreate), after M(). */
    public void L() {
    }

    /** The library's own name for the created hook, called after L(). */
    public void onCreate() {
    }

    public boolean isShow() {
        return showing;
    }

    /** Shows the popup over its activity's window. */
    public BasePopupView S() {
        Activity activity = findActivity(getContext());
        if (activity == null || showing) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                content.setClickable(true);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(content.getLayoutParams() == null
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : content.getLayoutParams().width,
                        getMaxHeight() > 0 ? getMaxHeight() : ViewGroup.LayoutParams.WRAP_CONTENT, getContentGravity());
                addView(content, lp);
            }
            M();
            L();
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        return this;
    }

    /** Dismisses the popup. */
    public void w() {
        if (showing && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        showing = false;
    }

    /** The library's own name for w(). */
    public void dismiss() {
        w();
    }

    /** The activity the popup shows over. */
    public Activity getActivity() {
        return findActivity(getContext());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
