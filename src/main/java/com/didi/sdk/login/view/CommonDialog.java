/*
 * A message dialog whose layout is built in code: title, message and a row holding cancel then
 * submit. Each button closes the dialog first and then calls the listener's submit or cancel, if a
 * listener is set. The two-button form is the default, and setButtonType(ONE) hides cancel. The
 * icon type is only stored and returned; this class does not draw it.
 */
package com.didi.sdk.login.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's plain message dialog: an optional title, a message and one or two buttons.
 */
public class CommonDialog extends Dialog {

    public enum ButtonType {
        ONE, TWO
    }

    public enum IconType {
        INFO, RIGHT
    }

    /** A listener of the old pay pages, which also name the dialog's other choices. */
    public interface DialogListener extends CommonDialogListener {
        /**
         * Redeclaring firstClick, secondClick and thirdClick without bodies makes them abstract
         * again, so a DialogListener must implement them all along with submitOnly, none of which
         * this dialog calls itself.
         */
        void submitOnly();

        void firstClick();

        void secondClick();

        void thirdClick();
    }

    /** Told which button was pressed; the dialog closes itself after. */
    public interface CommonDialogListener {
        void submit();

        void cancel();

        // The old pay pages' listeners also name a three-button dialog's clicks and the dialog's closing; this
        // dialog has two buttons and tells neither.
        default void firstClick() {
        }

        default void secondClick() {
        }

        default void thirdClick() {
        }

        default void dismiss() {
        }
    }

    private final TextView titleView;
    private final TextView messageView;
    private final Button submitButton;
    private final Button cancelButton;
    /**
     * May be null; the buttons then only close the dialog.
     */
    private CommonDialogListener listener;
    private IconType iconType = IconType.INFO;

    public CommonDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels; at density 2.0 that is 32 px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        messageView = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        submitButton = new Button(context);
        // Cancel is added first, so it sits at the start of the horizontal row and submit at the
        // end.
        buttons.addView(cancelButton);
        buttons.addView(submitButton);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
        submitButton.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so if the listener shows it again,
            // this dismiss does not close it.
            dismiss();
            if (listener != null) {
                listener.submit();
            }
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        // Starts with both buttons shown.
        setButtonType(ButtonType.TWO);
    }

    public void setTitleContent(String title, String message) {
        titleView.setText(title);
        // An empty title is hidden; the message view is always shown.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
    }

    public void setButtonType(ButtonType type) {
        // TWO shows cancel again after an earlier ONE.
        cancelButton.setVisibility(type == ButtonType.ONE ? View.GONE : View.VISIBLE);
    }

    public void setIconType(IconType type) {
        // Only stored for getIconType; the dialog's look does not change.
        iconType = type;
    }

    public IconType getIconType() {
        return iconType;
    }

    public void setSubmitBtnText(String text) {
        submitButton.setText(text);
    }

    public void setCancelBtnText(String text) {
        cancelButton.setText(text);
    }

    public void setListener(CommonDialogListener listener) {
        this.listener = listener;
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }

    public CharSequence getSubmitText() {
        return submitButton.getText();
    }
}
