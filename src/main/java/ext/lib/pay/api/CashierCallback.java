package ext.lib.pay.api;

import java.util.HashMap;

/** Hears a cashier's result: code (1 paid, 2 cancelled or failed), message and extra values. */
public interface CashierCallback extends DebugLogView {

    void onResult(int code, String message, HashMap<String, Object> extra);

    @Override
    default void onCancel() {
        onResult(2, "", new HashMap<String, Object>());
    }
}
