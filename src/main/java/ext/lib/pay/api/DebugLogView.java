package ext.lib.pay.api;

/** Hears how a cashier page ended: paid (success) or left (cancel). */
public interface DebugLogView {

    default void onSuccess() {
    }

    default void onCancel() {
    }
}
