/*
 * Plain-fragment counterpart of the dialog base: keeps the host activity only while attached, plus
 * a caller-set payment listener.
 */
package com.garmetro.finance.dcep.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.garmetro.finance.dcep.DcepPayInfoActivity;

import dcep.pay.finance.sdk.listener.DcepPayListener;

public class DcepBaseFragment extends Fragment {

    public DcepPayInfoActivity activity;
    public DcepPayListener listener;

    public void setListener(DcepPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than DcepPayInfoActivity makes this cast throw.
        this.activity = (DcepPayInfoActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once detached.
        this.activity = null;
    }
}
