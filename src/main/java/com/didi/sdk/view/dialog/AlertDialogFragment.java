/*
 * Builder setters write straight into the public fields of a single fragment instance, and create
 * applies cancelable and returns that same instance. onCreateView reads the fields only when the
 * view is built, so a field changed after create but before the view exists still shows. The view
 * is one vertical column: an optional icon, then title, message, positive button and an optional
 * negative button. A button with no listener dismisses the dialog; a listener replaces that
 * dismissal.
 */
package com.didi.sdk.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * An alert with an icon, a title, a message and a confirm button, made by its Builder.
 */
public class AlertDialogFragment extends DialogFragment {

    public AlertController.IconType iconType;
    /** A picture shown above the title; 0 for none. */
    public int iconRes;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public OnClickListener positiveListener;
    /**
     * Reassigned on each onCreateView, so it holds the latest positive button; it is null until a
     * view has been built.
     */
    public TextView positiveView;
    public CharSequence negativeText;
    /**
     * Used only when negativeText is non-null.
     */
    public OnClickListener negativeListener;
    /** Colour resource of the buttons' text; 0 for the default. */
    public int buttonTextColorRes;

    /** Told when a button of the alert is pressed. */
    public interface OnClickListener {
        void onClick(AlertDialogFragment dialog, View which);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 20 dp in pixels, truncated by the cast: density 1.5 gives 30, density 2.75 gives 55.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        // 0 adds no icon view, so the title becomes the first child.
        if (iconRes != 0) {
            android.widget.ImageView iconView = new android.widget.ImageView(context);
            iconView.setImageResource(iconRes);
            layout.addView(iconView);
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        layout.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        positiveView = new TextView(context);
        positiveView.setText(positiveText);
        positiveView.setPadding(pad, pad, pad, 0);
        // A listener takes over from the default dismiss, so a listener that wants the dialog
        // closed must call dismiss itself.
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(AlertDialogFragment.this, v);
                } else {
                    dismiss();
                }
            }
        });
        layout.addView(positiveView);
        // A null text adds no negative button, even when a negative listener is set.
        if (negativeText != null) {
            TextView negativeView = new TextView(context);
            negativeView.setText(negativeText);
            negativeView.setPadding(pad, pad, pad, 0);
            negativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(AlertDialogFragment.this, v);
                    } else {
                        dismiss();
                    }
                }
            });
            layout.addView(negativeView);
            // 0 keeps the TextView's default colour. This colour is applied to both buttons, here
            // and below.
            if (buttonTextColorRes != 0) {
                negativeView.setTextColor(context.getResources().getColor(buttonTextColorRes));
            }
        }
        if (buttonTextColorRes != 0) {
            positiveView.setTextColor(context.getResources().getColor(buttonTextColorRes));
        }
        return layout;
    }

    /**
     * Creates its dialog when the builder is constructed and hands back that same object from
     * create, so calling create twice returns one instance, and a setter called after create
     * changes an already returned dialog.
     */
    public static class Builder {
        private final Context context;
        private final AlertDialogFragment dialog = new AlertDialogFragment();
        /**
         * Kept on the builder rather than on the dialog, and applied only in create.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(AlertController.IconType iconType) {
            dialog.iconType = iconType;
            return this;
        }

        public Builder setIcon(int iconRes) {
            dialog.iconRes = iconRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = listener;
            return this;
        }

        /**
         * The string is resolved right away through the builder's context.
         */
        public Builder setPositiveButton(int textRes, OnClickListener listener) {
            return setPositiveButton(context.getString(textRes), listener);
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, OnClickListener listener) {
            return setNegativeButton(context.getString(textRes), listener);
        }

        /** Shows the positive button alone. */
        public Builder setSingleButtonStyle() {
            // Clears only the text and keeps negativeListener. A later setNegativeButton brings
            // the button back.
            dialog.negativeText = null;
            return this;
        }

        public Builder setButtonTextColor(int colorRes) {
            dialog.buttonTextColorRes = colorRes;
            return this;
        }

        /** Marks the positive button as the default one. */
        public Builder setPositiveButtonDefault() {
            // Supplies the platform OK text only when no positive text is set yet. The listener is
            // left untouched, so with none the button dismisses.
            if (dialog.positiveText == null) {
                dialog.positiveText = context.getString(android.R.string.ok);
            }
            return this;
        }

        public AlertDialogFragment create() {
            // Calls DialogFragment.setCancelable, which controls back-press and outside-touch
            // cancelling while the fragment is shown.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
