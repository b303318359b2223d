/*
 * Gathers a dialog's title, message, two button labels with their listeners, colours and a shared
 * click callback through chained setters, then builds and shows a non-cancelable AlertDialog in
 * show. Each button click goes through click, which runs that button's own listener first and
 * clickCallback second. show applies the button colours only after the dialog is on screen.
 */
package jalnovel.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.widget.Button;

/**
 * A two-button dialog of the capture screens: title, message (plain or styled), and buttons
 * whose clicks go to ButtonClickListeners; clickCallback runs after either.
 */
public class CustomDialogBuilder {

    /** Hears a dialog button. */
    public interface ButtonClickListener {
        void onClick();
    }

    /**
     * Context the AlertDialog is built with, so the dialog shows over this activity.
     */
    private final Activity activity;
    /**
     * Only getIndex reads it; show does not use it.
     */
    private final int index;
    private CharSequence title;
    private CharSequence message;
    private String positiveText;
    private String negativeText;
    private ButtonClickListener positive;
    private ButtonClickListener negative;
    private int positiveColor;
    private int negativeColor;
    private int textColor;
    /**
     * Runs after either button's own listener, even when that button was given no listener.
     */
    private Runnable clickCallback;
    private AlertDialog dialog;

    /**
     * Uses index 0.
     */
    public CustomDialogBuilder(Activity activity) {
        this(activity, 0);
    }

    /** index: which of a page's dialogs this is (they are told apart by it). */
    public CustomDialogBuilder(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public CustomDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomDialogBuilder setSpannableMessage(SpannableString message) {
        this.message = message;
        return this;
    }

    public CustomDialogBuilder setPositiveButton(String text, ButtonClickListener listener) {
        this.positiveText = text;
        this.positive = listener;
        return this;
    }

    public CustomDialogBuilder setNegativeButton(String text, ButtonClickListener listener) {
        this.negativeText = text;
        this.negative = listener;
        return this;
    }

    public CustomDialogBuilder setButtonTextColors(int positiveColor, int negativeColor) {
        this.positiveColor = positiveColor;
        this.negativeColor = negativeColor;
        return this;
    }

    public CustomDialogBuilder setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public CustomDialogBuilder setClickCallback(Runnable callback) {
        this.clickCallback = callback;
        return this;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Can be called again: each call builds a new dialog from the current fields and replaces the
     * stored one. A button appears only if its text was set, so a listener given with null text is
     * never reached. setCancelable(false) keeps back presses and outside touches from closing the
     * dialog, so only a button can close it.
     */
    public AlertDialog show() {
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setCancelable(false);
        if (title != null) {
            b.setTitle(title);
        }
        if (message != null) {
            b.setMessage(message);
        }
        if (positiveText != null) {
            b.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    click(positive);
                }
            });
        }
        if (negativeText != null) {
            b.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    click(negative);
                }
            });
        }
        // getButton returns the buttons only once the dialog exists, so the colours are applied
        // after show. A colour of 0 means unset: with setTextColor(0xFF333333) and
        // setButtonTextColors(0xFFFF0000, 0), the positive label turns red and the negative one
        // takes 0xFF333333.
        dialog = b.show();
        color(dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveColor != 0 ? positiveColor : textColor);
        color(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeColor != 0 ? negativeColor : textColor);
        return dialog;
    }

    private void click(ButtonClickListener listener) {
        if (listener != null) {
            listener.onClick();
        }
        if (clickCallback != null) {
            clickCallback.run();
        }
    }

    /**
     * Skips a button that is absent, such as one whose text was never set, and keeps the theme
     * colour when color is 0, so fully transparent text can't be set here.
     */
    private static void color(Button button, int color) {
        if (button != null && color != 0) {
            button.setTextColor(color);
        }
    }
}
