/*
 * A FreeDialogConfig gathers the content and behaviour, and createView turns it into a single
 * vertical card: an optional icon, an optional title, then either the custom view or the message,
 * then a row or column of buttons. A button without a listener dismisses the dialog; a listener
 * replaces that. createView needs config.context to be set and also applies cancelable to the
 * dialog. onStart and onDismiss relay the host's lifecycle to config.listener. When that listener
 * is a BottomParam, it also sets the window's gravity and can override every button's text colour.
 */
package com.didi.sdk.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a FreeDialog card shows (icon, title, message or a custom view, a row or column of buttons) and the view it
 * builds from that.
 */
public class FreeDialogParam {

    /**
     * VERTICAL stacks the buttons at full width; any other value lays them in one row of equal
     * widths.
     */
    public enum Orientation { HORIZONTAL, VERTICAL }

    public enum DialogStyle { NORMAL, FULL }

    public enum IconType { NORMAL, BIG }

    public enum IconStyle { NORMAL, ROUND }

    public final FreeDialogConfig config;
    public final FreeDialog dialog;

    /**
     * Both are stored as given. createView and onStart dereference them, so neither may be null
     * once views are built.
     */
    public FreeDialogParam(FreeDialogConfig config, FreeDialog dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    /** Everything the builder collects. */
    public static class FreeDialogConfig {
        public Context context;
        public IconParam iconParam;
        public TextParam messageParam;
        public TextParam titleParam;
        public DialogStyle dialogStyle = DialogStyle.NORMAL;
        public FreeDialogListener listener;
        /**
         * Buttons appear in list order, first at the top or on the left.
         */
        public final List<ButtonParam> buttons = new ArrayList<>();
        /**
         * Painted as a ColorDrawable behind the whole card, padding included.
         */
        public int backgroundColor = Color.WHITE;
        public Drawable topDrawable;
        public Drawable bottomDrawable;
        public boolean rounded = true;
        public int width;
        public Orientation orientation = Orientation.HORIZONTAL;
        /**
         * Applied to the dialog in createView.
         */
        public boolean cancelable = true;
        /**
         * Applied only in onStart, and only when the fragment has a Dialog.
         */
        public boolean canceledOnTouchOutside = true;
        public boolean showTitle = true;
        public final int[] margins = new int[4];
        public int dividerColor = Color.LTGRAY;
        public View customView;
    }

    public static class IconParam {
        public int resId;
        public Drawable drawable;
        public IconType type = IconType.NORMAL;
        public String url;
        public IconStyle style = IconStyle.NORMAL;

        /**
         * Each build returns a fresh IconParam holding only the defaults.
         */
        public static class IconBuilder {
            public IconParam build() {
                return new IconParam();
            }
        }
    }

    public static class TextParam {
        public CharSequence text;
        public int color = Color.BLACK;
        public int gravity = Gravity.CENTER;
        /**
         * Passed to setTextSize(float), so the unit is sp.
         */
        public int size = 14;
        public int spacing;
        public Typeface typeface = Typeface.DEFAULT;

        public static class TextBuilder {
            public TextParam build() {
                return new TextParam();
            }
        }
    }

    /** A title: bigger text, its own typeface. */
    public static class TitleParam extends TextParam {

        public static class Builder {
            private final TitleParam param = new TitleParam();

            /**
             * Raises the size from the TextParam default of 14 to 17; every other field keeps the
             * TextParam defaults.
             */
            public Builder(CharSequence text) {
                param.text = text;
                param.size = 17;
            }

            public Builder setTypeface(Typeface typeface) {
                param.typeface = typeface;
                return this;
            }

            public TitleParam build() {
                return param;
            }
        }
    }

    public interface ButtonListener {
        void onClick(FreeDialog dialog, View view);
    }

    public static class ButtonParam {
        public CharSequence text;
        public int textColor = Color.DKGRAY;
        public boolean styled;
        public ButtonListener listener;

        public static class Builder {
            /**
             * Package-private so that ButtonBuilder.setStyled can write to it.
             */
            final ButtonParam param = new ButtonParam();

            public Builder(CharSequence text) {
                param.text = text;
            }

            public Builder setText(CharSequence text) {
                param.text = text;
                return this;
            }

            public Builder setTextColor(int color) {
                param.textColor = color;
                return this;
            }

            public Builder setClickListener(ButtonListener listener) {
                param.listener = listener;
                return this;
            }

            public ButtonParam build() {
                return param;
            }
        }

        /**
         * The inherited setters return Builder, so once setText or setTextColor is called the
         * chain loses setListener and setStyled; call those first.
         */
        public static class ButtonBuilder extends Builder {
            public ButtonBuilder(CharSequence text) {
                super(text);
            }

            public ButtonBuilder setListener(ButtonListener listener) {
                setClickListener(listener);
                return this;
            }

            public ButtonBuilder setStyled() {
                param.styled = true;
                // Overwrites textColor, so a later setTextColor wins over the styled colour.
                param.textColor = Color.rgb(0xFF, 0x7F, 0x41);
                return this;
            }
        }
    }

    /** Hears the card's start and dismissal. */
    public static class FreeDialogListener {
        public void onStart(FreeDialog dialog) {
        }

        public void onDismiss(FreeDialog dialog) {
        }
    }

    /** Shows the card at the given edge of the screen (a bottom sheet with Gravity.BOTTOM). */
    public static class BottomParam extends FreeDialogListener {
        /**
         * Used only by onStart, through the Dialog's window.
         */
        public int gravity = Gravity.CENTER;
        /** The buttons' text colour, when set. */
        public int textColor;

        @Override
        public void onStart(FreeDialog dialog) {
            // getDialog() is null when the fragment has no Dialog, and then the gravity is
            // skipped.
            Window window = dialog.getDialog() == null ? null : dialog.getDialog().getWindow();
            if (window != null) {
                window.setGravity(gravity);
            }
        }

        public static class Builder {
            private final BottomParam param = new BottomParam();

            public Builder setGravity(int gravity) {
                param.gravity = gravity;
                return this;
            }

            public Builder setTextColor(int color) {
                param.textColor = color;
                return this;
            }

            public BottomParam build() {
                return param;
            }
        }
    }

    public View createView() {
        Context context = config.context;
        float density = context.getResources().getDisplayMetrics().density;
        // For example, density 3 gives pad 60 px on the sides and top, and half of that, 30, at
        // the bottom.
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(new ColorDrawable(config.backgroundColor));
        root.setPadding(pad, pad, pad, pad / 2);
        // An icon is added only when it has a resId or a drawable; when both are set, the drawable
        // is used.
        if (config.iconParam != null && (config.iconParam.resId != 0 || config.iconParam.drawable != null)) {
            ImageView icon = new ImageView(context);
            if (config.iconParam.drawable != null) {
                icon.setImageDrawable(config.iconParam.drawable);
            } else {
                icon.setImageResource(config.iconParam.resId);
            }
            root.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (config.titleParam != null && config.titleParam.text != null) {
            root.addView(text(context, config.titleParam));
        }
        // A view that already has a parent throws when added again, so it is first detached, for
        // example when createView runs once more for a recreated dialog.
        if (config.customView != null) {
            if (config.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) config.customView.getParent()).removeView(config.customView);
            }
            root.addView(config.customView);
        } else if (config.messageParam != null && config.messageParam.text != null) {
            root.addView(text(context, config.messageParam));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(config.orientation == Orientation.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (final ButtonParam button : config.buttons) {
            TextView view = new TextView(context);
            view.setText(button.text);
            // A BottomParam listener with a non-zero textColor overrides the colour of every
            // button.
            view.setTextColor(config.listener instanceof BottomParam && ((BottomParam) config.listener).textColor != 0
                    ? ((BottomParam) config.listener).textColor : button.textColor);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, pad / 2, 0, pad / 2);
            view.setOnClickListener(v -> {
                if (button.listener != null) {
                    button.listener.onClick(dialog, v);
                } else {
                    // Fallback for a button without a listener.
                    dialog.dismiss();
                }
            });
            // In a row, width 0 with weight 1 splits the width evenly: three buttons each take a
            // third.
            buttons.addView(view, config.orientation == Orientation.VERTICAL
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        dialog.setCancelable(config.cancelable);
        return root;
    }

    private static TextView text(Context context, TextParam param) {
        TextView view = new TextView(context);
        view.setText(param.text);
        view.setTextColor(param.color);
        view.setGravity(param.gravity);
        view.setTextSize(param.size);
        view.setTypeface(param.typeface);
        // A bottom padding of 12 dp separates each text block from the next child.
        view.setPadding(0, 0, 0, (int) (12 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /**
     * Touch-outside cancelling is applied first, and the listener runs after it;
     * BottomParam.onStart uses this call to set the window gravity.
     */
    public void onStart() {
        if (dialog.getDialog() != null) {
            dialog.getDialog().setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        }
        if (config.listener != null) {
            config.listener.onStart(dialog);
        }
    }

    /**
     * Forwards to the listener only; the dialog itself does nothing here.
     */
    public void onDismiss() {
        if (config.listener != null) {
            config.listener.onDismiss(dialog);
        }
    }
}
