/*
 * Shows a popup for choosing a withholding type from the options in a SignInfo, with the title,
 * subtitle and button texts taken from those options. setData stores a JSON round-trip copy.
 * initViews fills the views from that copy and attaches SignTypePopupAdapter, which reports the
 * chosen row through onCardTypeSelected. That callback marks the choice on the copy, and confirm
 * hands the copy to ConfirmListener. Cancel and the close area dismiss the popup without calling
 * it.
 */
package com.didi.payment.wallet.china.signlist.view.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.server.bean.SignInfo;
import com.didi.payment.wallet.china.signlist.server.bean.withholdTypeOptions;
import com.didi.payment.wallet.china.signlist.view.adapter.SignTypePopupAdapter;
import com.didi.sdk.view.SimplePopupBase;

import device.info2.PackageUtils;
import com.didi.ph.foundation.impl.utils.GsonUtil;
import wallet.bindcard.CardTypeListener;

public class SignTypePopupFragment extends SimplePopupBase implements CardTypeListener {
    public TextView titleView;
    public TextView subtitleView;

    public TextView cancelButton;
    public TextView confirmButton;
    public RecyclerView recyclerView;

    public SignTypePopupAdapter adapter;

    public SignInfo signInfo;
    public ConfirmListener confirmListener;
    public RelativeLayout closeLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.wallet_v_sign_type_popup;
    }

    @Override
    public void initViews() {
        closeLayout = (RelativeLayout) rootView.findViewById(R.id.wallet_sign_pop_close_rl);
        titleView = (TextView) rootView.findViewById(R.id.wallet_sing_pop_title);
        subtitleView = (TextView) rootView.findViewById(R.id.wallet_sing_pop_subtitle);

        cancelButton = (TextView) rootView.findViewById(R.id.wallet_sign_pop_cancel);
        confirmButton = (TextView) rootView.findViewById(R.id.wallet_sign_pop_confirm);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.wallet_sign_pop_list);
        // Title size is 22 for languages starting with "zh" and 20 otherwise; setTextSize with a
        // bare float uses sp units.
        if (!isChineseLocale(getActivity())) {
            titleView.setTextSize(20);
        } else {
            titleView.setTextSize(22);
        }
        // Without data the views keep their layout defaults and get no click listeners, so
        // confirm, cancel and close do nothing.
        if (signInfo == null) {
            return;
        }
        withholdTypeOptions options = signInfo.withholdTypeOptions;
        setTextOrHide(titleView, options.title);
        setTextOrHide(subtitleView, options.subTitle);
        setTextOrHide(cancelButton, options.denyButtonMsg);
        setTextOrHide(confirmButton, options.confirmButtonMsg);
        adapter = new SignTypePopupAdapter(getActivity());
        adapter.setTypes(options.typeList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListener(this);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(signInfo);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }

    public boolean isChineseLocale(Context context) {
        String language = PackageUtils.getLanguage(context);
        // A prefix check matches regional variants too, so both "zh-CN" and "zh_TW" count as
        // Chinese.
        if (language.startsWith("zh")) {
            return true;
        }
        return false;
    }

    private void setTextOrHide(TextView v, String text) {
        if(TextUtils.isEmpty(text)) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
            v.setText(text);
        }
    }

    public void setData(SignInfo signInfo, ConfirmListener listener) {
        // Keep a serialized copy so selection changes do not touch the caller's object
        this.signInfo = GsonUtil.fromJson(GsonUtil.toJson(signInfo), SignInfo.class);
        // A null listener leaves any previously stored one in place.
        if (listener != null) {
            this.confirmListener = listener;
        }
    }

    /**
     * option is treated as a list index: every entry becomes "0" except that index, which becomes
     * "1". For example, option 2 in a three-item list gives "0","0","1", and an out-of-range
     * option leaves all entries "0".
     */
    @Override public void onCardTypeSelected(int option) {
        if (this.signInfo == null) {
            return;
        }
        for (int i = 0; i < signInfo.withholdTypeOptions.typeList.size(); i++) {
            signInfo.withholdTypeOptions.typeList.get(i).selected = option == i ? "1" : "0";
        }
    }

    /**
     * Receives the popup's copy of SignInfo, with the selected flags set by onCardTypeSelected.
     */
    public interface ConfirmListener{
        void onConfirm(SignInfo signInfo);
    }
}
