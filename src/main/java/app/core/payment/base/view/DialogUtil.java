package app.core.payment.base.view;

/**
 * The callbacks of the pay modules' dialogs.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /** Told when the dialog's confirm button is pressed. */
    public interface DialogCallback {
        void onConfirm();
    }

    /** Told which button of the account-insurance dialog is pressed. */
    public interface InsuranceCallback {
        void onConfirm();

        void onCancel();
    }
}
