package view.fitsys;

import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lets the children of a container fit the system windows one by one: a child that asks for it (fitsSystemWindows)
 * gets the system bar insets as extra padding, also when it is added after the insets came; the container itself
 * handles the insets as its base class does.
 */
public class FitSystemWindowHelper {

    public interface FitCallback {
        /** Applies insets to the container: isSuper, through the base class's own handling. */
        boolean fit(Rect insets, boolean isSuper);
    }

    private final ViewGroup host;
    private final FitCallback callback;
    private final Rect insets = new Rect();
    private boolean hasInsets;
    /** The insets each child got as padding, so that new insets replace them rather than add up. */
    private final Map<View, Rect> applied = new WeakHashMap<>();

    public FitSystemWindowHelper(ViewGroup host, AttributeSet attrs, FitCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    public void setWindowInsets(WindowInsets windowInsets) {
        if (windowInsets != null) {
            insets.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                    windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
            hasInsets = true;
        }
    }

    public boolean onApplyInsets(Rect newInsets) {
        insets.set(newInsets);
        hasInsets = true;
        for (int i = 0; i < host.getChildCount(); i++) {
            fitView(host.getChildAt(i));
        }
        return host.getFitsSystemWindows() && callback.fit(new Rect(newInsets), true);
    }

    public void fitView(View child) {
        if (!hasInsets || child == null || !child.getFitsSystemWindows()) {
            return;
        }
        Rect before = applied.containsKey(child) ? applied.get(child) : new Rect();
        child.setPadding(child.getPaddingLeft() - before.left + insets.left, child.getPaddingTop() - before.top + insets.top,
                child.getPaddingRight() - before.right + insets.right, child.getPaddingBottom() - before.bottom + insets.bottom);
        applied.put(child, new Rect(insets));
    }
}
