/*
 * Privacy-agreement dialog built on BaseDialog: values set before showing are pushed into the
 * views in onStart, which also picks the icon and hides the content or link rows that are empty.
 * onCreate must run first, since it loads dialog_privacy and binds contentView and linkHintView.
 * Confirm and cancel buttons report to the OnDialogActionListener given at construction, while
 * tapping the link row reports to a separate OnConfirmListener. Static helpers turn brace-marked
 * text into colored HTML.
 */
package com.didi.oil.page.launch;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.oil.R;

import lib.app.core.ui.dialog.BaseDialog;
import lib.app.core.ui.dialog.OnDialogActionListener;
import lib.app.core.ui.dialog.OnConfirmListener;

public class PrivacyDialog extends BaseDialog {
    /**
     * These values reach the views only in onStart, so set them before the dialog is shown;
     * contentGravity defaults to left-aligned.
     */
    public IconType iconType = IconType.NONE;
    public String contentText = null;
    public int contentGravity = Gravity.LEFT;
    public String linkText = null;

    public static final float DEFAULT_ICON_SCALE = 0.5f;

    public static enum IconType {
        RIGHT,
        INFO,
        NONE
    }

    public TextView contentView;
    public TextView linkHintView;

    public OnConfirmListener confirmListener;
    public OnDialogActionListener actionListener;

    public PrivacyDialog(Context context, IconType iconType,
                         OnDialogActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        // A null icon type falls back to NONE, which onStart turns into a hidden icon view.
        this.iconType = (iconType == null ? IconType.NONE : iconType);
    }

    /**
     * Turns brace markers into bold colored spans and newlines into <br>; "Read {Terms}" with
     * "#f00" becomes "Read <strong><font color='#f00'>Terms</font></strong>". Null or empty input
     * is returned unchanged.
     */
    public static String toStrongColorHtml(String value, String color) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.replace("{", "<strong><font color='" + color + "'>")
                .replace("}", "</font></strong>")
                .replace("\n", "<br>");
    }

    /**
     * Same conversion without the bold tags; each brace is replaced on its own, so a lone "{"
     * leaves an unclosed font tag.
     */
    public static String toColorHtml(String value, String color) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.replace("{", "<font color='" + color + "'>")
                .replace("}", "</font>")
                .replace("\n", "<br>");
    }

    /**
     * Picks the bold or plain variant, then parses the markup with Html.fromHtml into styled text;
     * null or empty input is returned as it came.
     */
    public static CharSequence toHtmlText(String value, String color, boolean strong) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        CharSequence result;
        if (strong) {
            result = Html.fromHtml(PrivacyDialog.toStrongColorHtml(value, color));
        } else {
            result = Html.fromHtml(PrivacyDialog.toColorHtml(value, color));
        }
        return result;
    }

    private void initViews() {
        this.contentView = findViewById(R.id.content);
        this.linkHintView = findViewById(R.id.link_hint);
        // Tapping the link row notifies confirmListener, not the actionListener used by the
        // buttons.
        this.linkHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setContentText(String content) {
        this.contentText = content;
    }

    /**
     * A null label falls back to R.string.dialog_confirm; the click notifies actionListener before
     * the dialog is dismissed.
     */
    public void setConfirmButton(String str) {
        if (str == null) {
            str = getContext().getString(R.string.dialog_confirm);
        }
        setPositiveButton(str, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * A null label falls back to R.string.dialog_cancel; the click forwards to
     * actionListener.cancel().
     */
    public void setCancelButton(String str) {
        if (str == null) {
            str = getContext().getString(R.string.dialog_cancel);
        }
        setNegativeButton(str, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.cancel();
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }
        });
    }

    public void setCancelTextColor(int color) {
        this.cancelView.setTextColor(color);
    }

    public void setTitleTextColor(int color) {
        this.titleView.setTextColor(color);
    }

    /**
     * These setters touch linkHintView directly, which initViews assigns in onCreate, so they only
     * work once the dialog has been created.
     */
    public PrivacyDialog setLinkTextColor(int color) {
        this.linkHintView.setTextColor(color);
        return this;
    }

    public PrivacyDialog setLinkGravity(int gravity) {
        this.linkHintView.setGravity(gravity);
        return this;
    }

    public PrivacyDialog setLinkTextSize(int size) {
        this.linkHintView.setTextSize(size);
        return this;
    }

    /**
     * With strongColor set, brace-marked parts of linkText are colored with the fixed color but
     * not made bold, because strong is passed as false; an empty linkText leaves the view as it
     * is.
     */
    public PrivacyDialog applyLinkText(boolean strongColor) {
        if (!TextUtils.isEmpty(this.linkText)) {
            if (strongColor) {
                this.linkHintView.setText(toHtmlText(this.linkText, "#ff7e33", false));
            } else {
                this.linkHintView.setText(this.linkText);
            }
        }
        return this;
    }

    public PrivacyDialog setContentTextColor(int color) {
        this.contentView.setTextColor(color);
        return this;
    }

    public PrivacyDialog setContentTextSize(int size) {
        this.contentView.setTextSize(size);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its findViewById calls look the ids up
        // in dialog_privacy.
        super.setDialogLayout(R.layout.dialog_privacy);
        setContentPadding(getContext().getResources().getDimensionPixelSize(R.dimen.space_size_10));
        this.initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // -2 is the value of WRAP_CONTENT, so the window wraps its content in both directions.
        getWindow().setLayout(width, -2);

        switch (iconType) {
            case RIGHT:
                iconView.setBackgroundResource(R.drawable.dialog_icon_ok);
                iconView.setVisibility(View.VISIBLE);
                break;
            case INFO:
                iconView.setBackgroundResource(R.drawable.dialog_icon_info);
                iconView.setVisibility(View.VISIBLE);
                break;
            default:
                iconView.setVisibility(View.GONE);
                break;
        }

        // Content is shown only when text was set; otherwise the row is hidden.
        if (!TextUtils.isEmpty(contentText)) {
            this.contentView.setVisibility(View.VISIBLE);
            this.contentView.setText(contentText);
            this.contentView.setGravity(contentGravity);
        } else {
            this.contentView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(linkText)) {
            this.linkHintView.setVisibility(View.GONE);
        } else {
            this.linkHintView.setVisibility(View.VISIBLE);
            this.linkHintView.setText(this.linkText);
        }
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    /**
     * Empty or null input is ignored, so a link text once set cannot be cleared through this
     * setter.
     */
    public void setLinkText(String linkText) {
        if (TextUtils.isEmpty(linkText)) {
            return;
        }
        this.linkText = linkText;
    }
}
