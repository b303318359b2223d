/*
 * Searches a view tree depth first, children in index order, and returns the first view that is an
 * instance of the requested class.
 */
package app.hybrid.base.container.util;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view by its class in a view tree (depth first, the root included). */
public class ViewFinder {

    private final View root;

    public ViewFinder(View root) {
        this.root = root;
    }

    public <T extends View> T findView(Class<T> type) {
        return find(root, type);
    }

    /**
     * The root itself is checked first, so searching a FrameLayout root for ViewGroup returns the
     * root. A null root or no match gives null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (view == null) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
