/*
 * Shows short toasts, and does nothing when the context is null or the message is null or empty;
 * the resource form resolves the string first.
 */
package lib.shared.payment.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a short message of the pay modules.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int msgRes) {
        if (context != null) {
            show(context, context.getString(msgRes));
        }
    }
}
