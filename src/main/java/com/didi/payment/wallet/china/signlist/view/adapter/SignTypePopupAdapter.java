/*
 * Lists card type options in a popup as a single-choice list, storing the selection as the string
 * "1" or "0" in each TypeList. A row tap first gives the listener the tapped position, then
 * rewrites every entry's flag and redraws the list. Each holder sets its text size once, choosing
 * it by whether the system language starts with zh.
 */
package com.didi.payment.wallet.china.signlist.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.server.bean.TypeList;

import device.info2.PackageUtils;

import wallet.bindcard.CardTypeListener;

import java.util.List;

public class SignTypePopupAdapter extends RecyclerView.Adapter<SignTypePopupAdapter.TypeViewHolder> {

    public Activity activity;
    public List<TypeList> types;
    public CardTypeListener listener;

    public SignTypePopupAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_sign_type_pop_list, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TypeViewHolder holder, final int position) {
        holder.nameView.setText(types.get(position).options);
        // Only the exact string "1" counts as selected.
        holder.checkboxView.setSelected(types.get(position).selected.equals("1"));
        // The accessibility text is the option name followed by one of two fixed suffixes, chosen
        // by the checkbox state set on the line above.
        holder.nameView.setContentDescription(holder.nameView.getText().toString() + (holder.checkboxView.isSelected() ? "\u5df2\u9009\u62e9" : "\u672a\u9009\u62e9"));
        holder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives only the index, and the flags are updated after it
                    // returns, so reading types inside the callback still shows the old selection.
                    listener.onCardTypeSelected(position);
                }

                // Unlike the listener call, this update runs even when no listener is set.
                for (int i = 0; i < types.size(); i++) {
                    if (i == position) {
                        types.get(i).selected = "1";
                    } else {
                        types.get(i).selected = "0";
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // types stays null until setTypes is called, and a null list counts as empty.
        if (types != null && types.size() > 0) {
            return types.size();
        } else {
            return 0;
        }
    }

    public boolean isChineseLocale(Context context) {
        String systemlanguage = PackageUtils.getSystemLanguage(context);
        // Any language code beginning with zh, such as zh-CN or zh-TW, counts as Chinese.
        if (systemlanguage.startsWith("zh")){
            return true;
        }
        return false;
    }

    public void setListener(CardTypeListener listener) {
        this.listener = listener;
    }

    public void setTypes(List<TypeList> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView checkboxView;
        public RelativeLayout rootView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_name);
            checkboxView = (ImageView) itemView.findViewById(R.id.item_checkbox);
            rootView = (RelativeLayout) itemView.findViewById(R.id.item_root);

            // Runs once per holder using the adapter's activity: Chinese locales get size 18 and
            // other locales size 14, in TextView's default sp units.
            if(!isChineseLocale(activity)){
                nameView.setTextSize(14);
            }else{
                nameView.setTextSize(18);
            }
        }
    }

}
