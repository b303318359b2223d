/*
 * Wraps one CommonDialog per builder. Each setter changes that dialog directly and returns this
 * for chaining, and several setters are aliases of one another. show displays the dialog and
 * returns it. Separately, a single static ProgressDialog is shared by all callers: showLoading
 * dismisses the current one before creating a new one, and dismissLoading closes it and clears the
 * reference.
 */
package app.core.base.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.didi.sdk.login.view.CommonDialog;

/**
 * Builds and shows a {@link CommonDialog}; also holds the pay pages' one loading dialog.
 */
public class DialogBuilder {

    /** Told which button of the dialog was pressed, and when it closed. */
    public static class DialogClickListener {
        public void onConfirm() {
        }

        public void cancel() {
        }

        public void onDismiss() {
        }
    }

    /**
     * Shared by all builders; it keeps the last loading dialog, and so its context, until
     * dismissLoading runs.
     */
    private static ProgressDialog loading;

    private final CommonDialog dialog;

    public DialogBuilder(Context context) {
        // The dialog exists from construction, so calling show again displays the same dialog with
        // all its settings.
        dialog = new CommonDialog(context);
    }

    public DialogBuilder setContent(String title, String message) {
        dialog.setTitleContent(title, message);
        return this;
    }

    public DialogBuilder setTitleAndMessage(String title, String message) {
        return setContent(title, message);
    }

    /** The message as lines under the title. */
    public DialogBuilder setContentLines(String title, String[] lines) {
        // The lines are joined with newlines; for example, {"a","b"} gives the message "a\nb".
        return setContent(title, TextUtils.join("\n", lines));
    }

    public DialogBuilder setItems(String title, String[] lines) {
        return setContentLines(title, lines);
    }

    public DialogBuilder setButtonText(String text) {
        dialog.setSubmitBtnText(text);
        return this;
    }

    public DialogBuilder setPositiveButton(String text) {
        return setButtonText(text);
    }

    public DialogBuilder setPositiveText(String text) {
        return setButtonText(text);
    }

    public DialogBuilder setNegativeButton(String text) {
        dialog.setCancelBtnText(text);
        return this;
    }

    public DialogBuilder setNegativeText(String text) {
        return setNegativeButton(text);
    }

    public DialogBuilder setButtonType(CommonDialog.ButtonType type) {
        dialog.setButtonType(type);
        return this;
    }

    public DialogBuilder setIconType(CommonDialog.IconType type) {
        dialog.setIconType(type);
        return this;
    }

    public DialogBuilder setClickListener(final DialogClickListener listener) {
        // A null listener changes nothing, so any listener set earlier stays in place.
        if (listener == null) {
            // no listener: the buttons only close the dialog
            return this;
        }
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void submit() {
                listener.onConfirm();
            }

            @Override
            public void cancel() {
                listener.cancel();
            }
        });
        // Set on the dialog itself, so it replaces any dismiss listener the dialog had before.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss();
            }
        });
        return this;
    }

    public CommonDialog show() {
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Shows the loading dialog with the message, in place of the one showing. */
    public static void showLoading(Context context, String message, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        // The earlier dialog is closed first, so it does not stay on screen once its reference is
        // replaced.
        dismissLoading();
        loading = new ProgressDialog(context);
        loading.setMessage(message);
        loading.setCancelable(cancelable);
        // ProgressDialog calls this only when the dialog is cancelable and the user cancels it.
        loading.setOnCancelListener(cancelListener);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            // Cleared whether or not the dialog was showing, so a second call does nothing.
            loading = null;
        }
    }
}
