/*
 * Builds a plain vertical list of text rows from the host activity's wallet list, with the earlier
 * chosen wallet id passed in through the fragment arguments. A tap calls the host's
 * onWalletSelected before popFragment, so the host has the choice before this page leaves the
 * stack.
 */
package com.garmetro.finance.dcep.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garmetro.finance.dcep.net.response.DcepOrderInfo;

/**
 * The wallet choice page over the pay info page: one row a usable wallet (the selected one marked); choosing one
 * hands it to the host and goes back.
 */
public class DcepPayMethodFragment extends DcepBaseFragment {

    /**
     * The id is kept in the arguments under "pay_method_id", so it is still there when the
     * fragment is recreated; a null id marks no row.
     */
    public static DcepPayMethodFragment newInstance(String payMethodId) {
        DcepPayMethodFragment fragment = new DcepPayMethodFragment();
        Bundle args = new Bundle();
        args.putString("pay_method_id", payMethodId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        String selectedId = getArguments() == null ? null : getArguments().getString("pay_method_id");
        // With no activity or no wallet list, the page is an empty white list.
        if (activity != null && activity.walletInfoList != null) {
            for (DcepOrderInfo.PayWalletInfoInfoBean wallet : activity.walletInfoList) {
                TextView row = new TextView(inflater.getContext());
                row.setPadding(32, 32, 32, 32);
                // A row gets the check mark when its bindedWalletId equals the passed id.
                // TextUtils.equals treats two nulls as equal, so a wallet with no id is marked
                // when no id was passed.
                row.setText(TextUtils.equals(selectedId, wallet.bindedWalletId) ? "✓ " + wallet.walletName : wallet.walletName);
                row.setOnClickListener(v -> {
                    activity.onWalletSelected(wallet);
                    activity.popFragment();
                });
                list.addView(row);
            }
        }
        return list;
    }
}
