// Stand-in for the EasyFloat library's entry (EasyFloat, obfuscated as e.y.a.b_2): B(context) starts a builder; I sets
// the tag, G the show pattern, t the gravity and offsets, p whether it may be dragged, x the layout and the callback
// that gets the inflated view, J shows it. The current-activity pattern lays the view over the activity on top.
package e.y.a;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;

import app.core2.AppContextHolder;
import e.y.a.g.f_2;

public class b_2 {

    private final Context context;
    private String tag;
    private ShowPattern pattern = ShowPattern.CURRENT_ACTIVITY;
    private int gravity;
    private int offsetX;
    private int offsetY;
    private boolean dragEnable;
    private int layoutId;
    private f_2 callback;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 B(Context context) {
        return new b_2(context);
    }

    public b_2 I(String tag) {
        this.tag = tag;
        return this;
    }

    public b_2 G(ShowPattern pattern) {
        this.pattern = pattern;
        return this;
    }

    public b_2 t(int gravity, int offsetX, int offsetY) {
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public b_2 p(boolean dragEnable) {
        this.dragEnable = dragEnable;
        return this;
    }

    public b_2 x(int layoutId, f_2 callback) {
        this.layoutId = layoutId;
        this.callback = callback;
        return this;
    }

    /** Shows the floating view; false when there is no activity to show it over. */
    public boolean J() {
        Activity activity = context instanceof Activity ? (Activity) context : AppContextHolder.getCurrentActivity();
        if (activity == null || layoutId == 0) {
            return false;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (tag != null && decor.findViewWithTag(tag) != null) {
            return true;
        }
        View view = LayoutInflater.from(activity).inflate(layoutId, decor, false);
        view.setTag(tag);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        view.setTranslationX(offsetX);
        view.setTranslationY(offsetY);
        decor.addView(view, lp);
        if (callback != null) {
            callback.a(view);
        }
        return true;
    }
}
