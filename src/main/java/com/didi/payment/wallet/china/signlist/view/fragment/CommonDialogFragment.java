/*
 * Shows a dialog with a title, a subtitle and either a single button or a pair of buttons. The
 * caller first calls showSingleButton or showDoubleButtons, which store texts and listeners in
 * public fields. onCreateView then inflates the layout, and initViews reads those fields once to
 * choose the visible button row and fill in the texts. Button clicks go to whichever listener is
 * stored at click time, and do nothing when it is null. The show methods must therefore run before
 * the view is created.
 */
package com.didi.payment.wallet.china.signlist.view.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.payment.wallet.R;
import com.didi.sdk.view.dialog.AlertDialogBase;

public class CommonDialogFragment extends AlertDialogBase {
    public View rootView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView button1View;
    public TextView button2LeftView;
    public TextView button2RightView;
    public LinearLayout button1Layout;
    public LinearLayout button2Layout;
    /**
     * Texts read once by initViews; a null side or single text decides which button row shows, and
     * an empty or null text hides its own view.
     */
    public String title;
    public String subtitle;
    public String leftText;
    public String rightText;
    public String singleText;
    public SingleButtonListener singleButtonListener;
    public LeftButtonListener leftButtonListener;
    public RightButtonListener rightButtonListener;

    /**
     * Builds the views from the fields stored at this moment, so show calls made afterwards do not
     * change what is displayed.
     */
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.wallet_common_dialog, container);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.wallet_common_dialog_title);
        subtitleView = (TextView) rootView.findViewById(R.id.wallet_common_dialog_subtitle);
        button1View = (TextView) rootView.findViewById(R.id.wallet_common_dialog_btn1);
        button2LeftView = (TextView) rootView.findViewById(R.id.wallet_common_dialog_btn2_left);
        button2RightView = (TextView) rootView.findViewById(R.id.wallet_common_dialog_btn2_right);
        button1Layout = (LinearLayout) rootView.findViewById(R.id.wallet_common_dialog_btn1_ll);
        button2Layout = (LinearLayout) rootView.findViewById(R.id.walet_common_dialog_btn2_ll);
        // Each handler reads its listener field when clicked, so a listener assigned after the
        // view exists still receives the click.
        button1View.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (singleButtonListener != null) {
                    singleButtonListener.onClick();
                }
            }
        });
        button1View.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (singleButtonListener != null) {
                    singleButtonListener.onClick();
                }
            }
        });
        button2LeftView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (leftButtonListener != null) {
                    leftButtonListener.onClick();
                }
            }
        });
        button2RightView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (rightButtonListener != null) {
                    rightButtonListener.onClick();
                }
            }
        });
        // The pair row shows only when singleText is null and both side texts are non-null. The
        // single row shows when singleText is set and at least one side is null. Otherwise both
        // rows are hidden: for example, showDoubleButtons with rightText null leaves singleText
        // null and one side null, so no buttons appear.
        if (singleText == null && leftText != null && rightText != null) {
            button1Layout.setVisibility(View.GONE);
            button2Layout.setVisibility(View.VISIBLE);
        } else if (singleText != null && (leftText == null || rightText == null)) {
            button1Layout.setVisibility(View.VISIBLE);
            button2Layout.setVisibility(View.GONE);
        } else {
            button1Layout.setVisibility(View.GONE);
            button2Layout.setVisibility(View.GONE);
        }
        // Row visibility above tests for null, but this hides on empty too, so a leftText of ""
        // keeps the pair row visible while hiding the left button.
        setTextOrHide(titleView, title);
        setTextOrHide(subtitleView, subtitle);
        setTextOrHide(button2LeftView, leftText);
        setTextOrHide(button2RightView, rightText);
        setTextOrHide(button1View, singleText);
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space; otherwise the view is
     * made visible and the text is applied.
     */
    private void setTextOrHide(TextView v, String text) {
        if(!TextUtils.isEmpty(text)) {
            v.setVisibility(View.VISIBLE);
            v.setText(text);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing both side texts makes initViews choose the single row whenever single is non-null.
     * A null listener keeps any previously stored one rather than clearing it.
     */
    public void showSingleButton(String title, String subtitle, String single, SingleButtonListener singleButtonListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.leftText = null;
        this.rightText = null;
        this.singleText = single;
        if (singleButtonListener != null) {
            this.singleButtonListener = singleButtonListener;
        }
    }

    /**
     * Clearing singleText lets initViews choose the pair row, but only if both leftText and
     * rightText are non-null. Null listeners leave earlier ones in place.
     */
    public void showDoubleButtons(String title, String subtitle, String leftText, String rightText, LeftButtonListener leftListener, RightButtonListener rightListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.leftText = leftText;
        this.rightText = rightText;
        this.singleText = null;
        if (leftListener != null) {
            this.leftButtonListener = leftListener;
        }
        if (rightListener != null) {
            this.rightButtonListener = rightListener;
        }
    }


    public interface RightButtonListener {
        void onClick();
    }
    public interface LeftButtonListener {
        void onClick();
    }
    public interface SingleButtonListener {
        void onClick();
    }
}
