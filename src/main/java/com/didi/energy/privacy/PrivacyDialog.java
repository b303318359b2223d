/*
 * Privacy dialog built on BaseDialog with an optional icon, a message and a clickable link line
 * above the confirm and cancel buttons. Message, link text and gravity are stored in fields and
 * applied in onStart, while onCreate inflates the layout and binds contentView and linkView.
 * Setters that touch those views directly, such as setLinkColor or setMessageTextSize, only work
 * after onCreate; before it the view fields are null. Button clicks report to the
 * DialogActionListener and then dismiss the dialog.
 */
package com.didi.energy.privacy;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.didi.energy.R;

import e.g.q.c.dialog.BaseDialog;
import e.g.q.c.dialog.DialogActionListener;
import e.g.q.c.dialog.DialogConfirmListener;

public class PrivacyDialog extends BaseDialog {


    /**
     * Applied to the message in onStart, and only when the message is non-empty.
     */
    public int gravity = Gravity.LEFT | Gravity.CENTER_HORIZONTAL;
    public static final float DEFAULT_RATIO = 0.5f;
    public String message = null;

    public String linkText = null;

    public TextView contentView;

    public TextView linkView;
    public DialogConfirmListener linkCallback;

    public static enum IconType {
        RIGHT, INFO, NONE
    }

    public IconType iconType;
    public DialogActionListener callback;

    /**
     * A null iconType falls back to NONE, which hides the icon in onStart.
     */
    public PrivacyDialog(Context context, IconType iconType, DialogActionListener callback) {
        super(context);

        this.iconType = IconType.NONE;
        this.callback = callback;
        if (iconType != null) {
            this.iconType = iconType;
        }
    }

    /**
     * 高亮
     */
    public static String highlightText(String text, String color) {
        // Braces mark the highlighted span, so they must come in pairs. For "Read {terms}" and
        // "#ff7e33" the result is "Read <strong><font color='#ff7e33'>terms</font></strong>". Null
        // or empty text comes back unchanged.
        if (!TextUtils.isEmpty(text)) {
            text = text.replace("{", "<strong><font color='" + color + "'>")
                    .replace("}", "</font></strong>").replace("\n", "<br>");
        }
        return text;
    }

    /**
     * 高亮
     */
    public static String colorText(String text, String color) {
        // Uses the same brace markup as highlightText but only colours the span, without bold.
        // Newlines become <br> so they survive Html.fromHtml.
        if (!TextUtils.isEmpty(text)) {
            text = text.replace("{", "<font color='" + color + "'>")
                    .replace("}", "</font>").replace("\n", "<br>");
        }
        return text;
    }

    public static CharSequence toHtmlText(String message, String color,
                                          boolean isHighlightText) {
        // An empty or null message is returned as is, without HTML parsing.
        CharSequence spanned = message;
        if (!TextUtils.isEmpty(message)) {
            if (isHighlightText) {
                spanned = Html.fromHtml(PrivacyDialog.highlightText(message,
                        color));
            } else {
                spanned = Html
                        .fromHtml(PrivacyDialog.colorText(message, color));
            }
        }
        return spanned;
    }

    private void bindViews() {

        // findViewById needs the layout set in onCreate, which is why bindViews runs after
        // setContentLayout.
        contentView = (TextView) findViewById(R.id.content);

        linkView = (TextView) findViewById(R.id.link_hint);
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link stays clickable even with no listener set; clicks are then ignored.
                if (linkCallback != null) {
                    linkCallback.onConfirm();
                }
            }
        });
    }

    public void setLinkCallback(DialogConfirmListener linkCallback) {
        this.linkCallback = linkCallback;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveButton(String key) {

        if (key == null) {
            // A null label falls back to the confirm string resource.
            key = getContext().getString(R.string.dialog_confirm);
        }

        setSubmitButton(key, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal, and dismiss is skipped if the dialog is
                // already hidden.
                if (callback != null) {
                    callback.onConfirm();
                }
                if (PrivacyDialog.this.isShowing()) {
                    PrivacyDialog.this.dismiss();
                }
            }
        });
    }

    public void setTitleColor(int titleColor) {
        // submitButton comes from BaseDialog and must already exist when this is called.
        submitButton.setTextColor(titleColor);
    }

    public void setNegativeButton(String key) {
        if (key == null) {
            key = getContext().getString(R.string.dialog_cancel);
        }
        setCancelButton(key, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Cancel calls cancel() on the listener, and the dialog is then dismissed if
                    // still showing.
                    callback.cancel();
                }
                if (PrivacyDialog.this.isShowing()) {
                    PrivacyDialog.this.dismiss();
                }
            }
        });
    }

    public void setCancelColor(int titleColor) {
        cancelButton.setTextColor(titleColor);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setLinkText(String text) {
        // Empty text is ignored, so an earlier link text is kept rather than cleared.
        if (TextUtils.isEmpty(text))
            return;
        this.linkText = text;
    }

    public PrivacyDialog setLinkColor(int color) {
        linkView.setTextColor(color);
        return this;
    }

    public PrivacyDialog setLinkGravity(int gravity) {
        linkView.setGravity(gravity);
        return this;
    }

    /**
     * @param spSize sp
     * @return PrivacyDialog
     */
    public PrivacyDialog setLinkTextSize(int spSize) {
        linkView.setTextSize(spSize);
        return this;
    }

    public PrivacyDialog applyLinkText(boolean doHtmlTag) {
        // onStart later sets linkView to the plain linkText, so HTML formatting applied here
        // before the dialog starts is replaced when it shows.
        if (!TextUtils.isEmpty(linkText)) {
            if (doHtmlTag) {
                linkView.setText(toHtmlText(linkText, "#ff7e33", false));
            } else {
                linkView.setText(linkText);
            }
        }
        return this;
    }

    public PrivacyDialog setMessageColor(int color) {
        contentView.setTextColor(color);
        return this;
    }


    /**
     * @param spSize sp
     * @return PrivacyDialog
     */
    public PrivacyDialog setMessageTextSize(int spSize) {
        contentView.setTextSize(spSize);
        return this;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        super.setContentLayout(R.layout.dialog_privacy);
        setContentTopMargin(getContext().getResources().getDimensionPixelSize(R.dimen.space_size_10));
        bindViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // iconView is a BaseDialog view. RIGHT and INFO show their drawable, while NONE or any
        // other value hides it.
        switch (iconType) {
            case RIGHT:
                iconView.setBackgroundResource(R.drawable.dialog_icon_ok);
                iconView.setVisibility(View.VISIBLE);
                break;
            case INFO:
                iconView.setBackgroundResource(R.drawable.dialog_icon_info);
                iconView.setVisibility(View.VISIBLE);
                break;
            case NONE:
            default:
                iconView.setVisibility(View.GONE);
                break;
        }

        // Visibility is set both ways on each start, so clearing the message or linkText before a
        // later show hides those views again.
        if (!TextUtils.isEmpty(message)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(message);
            contentView.setGravity(gravity);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(linkText)) {
            linkView.setVisibility(View.GONE);
        } else {
            linkView.setVisibility(View.VISIBLE);
            linkView.setText(linkText);
        }
    }
}
