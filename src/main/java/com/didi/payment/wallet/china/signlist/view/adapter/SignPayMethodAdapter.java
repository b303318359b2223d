/*
 * Shows family payment methods as a single-choice list, with each row showing the method's name,
 * icon and selected flag. When a listener is set, tapping a row marks only that entry as selected,
 * redraws the list and passes the chosen entry to the listener. setPayMethods keeps the given list
 * reference, so the selected flags are written into the caller's objects.
 */
package com.didi.payment.wallet.china.signlist.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.server.bean.FamilySignInfo;

import wallet.bindcard.FamilySignListener;

import java.util.ArrayList;
import java.util.List;

public class SignPayMethodAdapter extends RecyclerView.Adapter<SignPayMethodAdapter.PayMethodViewHolder> {
    public Context context;
    public List<FamilySignInfo> payMethods = new ArrayList<>();
    public RequestManager requestManager;
    public FamilySignListener listener;

    public SignPayMethodAdapter(Context context) {
        this.context = context;
        requestManager = Glide.with(context);
    }

    @Override
    public PayMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View signView = inflater.inflate(R.layout.wallet_activity_sign_method_item, parent, false); // 创建新的View
        return new PayMethodViewHolder(signView);
    }

    @Override
    public void onBindViewHolder(PayMethodViewHolder holder, final int position) {
        // The position captured here is also the one the click handler below uses to pick the
        // selected entry.
        final FamilySignInfo signInfo = payMethods.get(position);
        holder.titleView.setText(signInfo.channelName);
        requestManager.load(signInfo.icon).into(holder.iconView);
        holder.checkboxView.setSelected(signInfo.isSelect);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing, not even the selection.
                if (listener != null) {
                    // Clears every other flag so only the tapped entry stays selected; for
                    // example, tapping row 2 of 4 leaves only index 2 true.
                    for (int i = 0; i < payMethods.size(); i++) {
                        if (position == i) {
                            payMethods.get(i).isSelect = true;
                        } else {
                            payMethods.get(i).isSelect = false;
                        }
                    }
                    // A full refresh is needed so the previously selected row's checkbox is
                    // redrawn as well.
                    notifyDataSetChanged();

                    listener.onFamilySignInfo(payMethods.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which setPayMethods(null) can produce, counts as empty.
        if (payMethods != null && payMethods.size() > 0) {
            return payMethods.size();
        } else {
            return 0;
        }
    }

    public void setListener(FamilySignListener listener) {
        this.listener = listener;
    }

    public void setPayMethods(List<FamilySignInfo> signInfos) {
        // Stores the reference without copying it, so later changes to the caller's list show up
        // at the next refresh.
        this.payMethods = signInfos;
        notifyDataSetChanged();
    }

    public class PayMethodViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootView;
        public ImageView iconView;
        public TextView titleView;
        public ImageView checkboxView;

        public PayMethodViewHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(R.id.wallet_paymethod_item);
            iconView = (ImageView) itemView.findViewById(R.id.wallet_paymethod_item_icon);
            titleView = (TextView) itemView.findViewById(R.id.wallet_paymethod_item_title);
            checkboxView = (ImageView) itemView.findViewById(R.id.wallet_paymethod_item_checkbox);
        }
    }
}
