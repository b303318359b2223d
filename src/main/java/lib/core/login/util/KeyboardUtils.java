/*
 * Null-tolerant static helpers that hide the soft keyboard and ask whether an input method is
 * active.
 */
package lib.core.login.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The soft keyboard of the login pages. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Needs a view attached to a window, since the input method matches its window token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isSoftInputActive(Context context) {
        InputMethodManager imm = context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive reports whether any view is active in the input method, which is not the same
        // as the keyboard being visible.
        return imm != null && imm.isActive();
    }
}
