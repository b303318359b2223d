/*
 * Shows a popup that lists the payment method entries of one section and reports what the user
 * does through a listener. The caller must call setListener and setEntryData before the views are
 * built, because initViews reads entryData only once. Each row shows an icon loaded by Glide, a
 * name and an optional description. Tapping a row or the close icon first dismisses the popup,
 * then calls onSelect or onClose. onReady fires once the rows are built.
 */
package com.didi.payment.wallet.global.wallet.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didi.payment.wallet.R;
import com.didi.sdk.view.SimplePopupBase;

import shared.core.payment.wallet.global.view.model.PayMethodModel;
import ui.divider.DividerHelper;

public class AddPayMethodDialogFragment extends SimplePopupBase {

    public TextView titleView;
    public LinearLayout entryContainer;
    public PayMethodListener listener;
    public ImageView closeView;
    public PayMethodModel.Section entryData;
    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.wallet_global_dialog_add_paymethod;
    }


    @Override
    public void initViews() {
        context = getContext();
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        entryContainer = (LinearLayout) rootView.findViewById(R.id.ll_paymethod_entry_container);
        closeView = rootView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        // Rows come from entryData as it is at this moment, so a later setEntryData call does not
        // rebuild the list.
        fillPayMethods(entryData);

        // onReady is called only after fillPayMethods has returned, so the listener sees the rows
        // already in place.
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * If data or its entries are null, this returns before changing the title or the container. An
     * empty list sets the title and clears the container, leaving no rows.
     */
    private void fillPayMethods(final PayMethodModel.Section data) {
        if (data == null || data.entries == null) {
            return;
        }

        titleView.setText(data.title);

        // Clearing first means a repeat fill replaces the old rows and dividers instead of adding
        // to them.
        entryContainer.removeAllViews();
        for (int i = 0; i < data.entries.size(); i++) {
            final PayMethodModel.Entry item = data.entries.get(i);
            // The row is inflated with no parent, so addView gives it the container's default
            // layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.wallet_global_v_paymethod_section_item, null, false);
            ImageView iconView = view.findViewById(R.id.iv_paymethod_icon);
            TextView nameView = view.findViewById(R.id.tv_paymethod_name);
            TextView descView = view.findViewById(R.id.tv_paymethod_desc);

            Glide.with(getContext()).load(item.iconUrl).into(iconView);

            nameView.setText(item.name);

            // A null or empty description hides the row's second line with GONE, so that line
            // takes no space.
            if (TextUtils.isEmpty(item.description)) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(item.description);
            }

            // item is captured per iteration, so each row reports its own entry to onSelect.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onSelect(item);
                    }
                }
            });
            entryContainer.addView(view);

            // Divider between entries, none after the last one
            if (i != data.entries.size() - 1) {
                DividerHelper.addIndentedDivider(context, entryContainer);
            }
        }
    }


    public void setListener(PayMethodListener listener) {
        this.listener = listener;
    }

    public void setEntryData(PayMethodModel.Section entryData) {
        this.entryData = entryData;
    }

    public static interface PayMethodListener {

        void onReady();

        void onSelect(PayMethodModel.Entry item);

        void onClose();
    }

}
