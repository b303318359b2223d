/*
 * Shows a tip dialog about mobile top-up with confirm and cancel buttons, and shows it only once
 * through a flag stored with SpUtil. A caller checks shouldShowTip, sets the context and both
 * listeners, then calls show. show writes the flag through the context field, so setContext must
 * come before show. Either button dismisses the dialog first, then forwards the click to its
 * listener if one is set.
 */
package com.didi.payment.wallet.global.wallet.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.didi.payment.wallet.R;
import com.didi.sdk.view.BaseDialogFragment;

import payment.base.util.SpUtil;

public class MobileTopUpTipDialogFragment extends BaseDialogFragment {

    /**
     * The same key is used to read the flag in shouldShowTip and to write it in show.
     */
    public static final String TOPUP_TIP_KEY = "MOBLIE_TOPUP_TIP_KEY";

    public LinearLayout cancelView;
    public LinearLayout confirmView;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    public Context context;

    public MobileTopUpTipDialogFragment() {
        // The style is set in the constructor so it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.cornerdialog);
    }

    public static boolean shouldShowTip(Context context) {
        // The read defaults to false, so the tip is shown until show has stored true once.
        return !SpUtil.getBoolean(context, TOPUP_TIP_KEY, false);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title area before the content view is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.wallet_global_dialog_mobile_topup_tip, null, false);
        confirmView = view.findViewById(R.id.ll_confirm);
        cancelView = view.findViewById(R.id.ll_cancel);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The flag is set as soon as the dialog is shown, whether or not the user taps either
        // button.
        super.show(manager, tag);
        // Remember that the tip was shown so it is not shown again
        SpUtil.putBoolean(context, TOPUP_TIP_KEY, true);
    }
}
