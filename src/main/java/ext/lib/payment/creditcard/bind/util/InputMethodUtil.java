/*
 * Gives a view focus, then asks the input method service to show the keyboard for it; a null view
 * does nothing.
 */
package ext.lib.payment.creditcard.bind.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Opens the soft keyboard on a field. */
public final class InputMethodUtil {

    private InputMethodUtil() {
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The keyboard is shown for the focused view, so focus has to come first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
