/*
 * Base for payment dialogs that keeps the host activity while attached and a caller-supplied
 * payment listener.
 */
package com.garmetro.finance.dcep.fragment;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.garmetro.finance.dcep.DcepPayInfoActivity;

import dcep.pay.finance.sdk.listener.DcepPayListener;

public class DcepBaseDialogFragment extends DialogFragment {

    public DcepPayInfoActivity activity;
    public DcepPayListener listener;

    public void setListener(DcepPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless hosted by DcepPayInfoActivity.
        this.activity = (DcepPayInfoActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stays null from detach until the next attach.
        this.activity = null;
    }
}
