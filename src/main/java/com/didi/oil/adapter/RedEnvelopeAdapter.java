/*
 * Binds a JSON array of prize objects into item_rede_layout rows, one row per element.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its six text views once;
 * onBindViewHolder reads the prize at the bound position and fills them. Coupon prizes (type 0)
 * and allowance prizes (type 5) each have their own branch, and other types blank five of the
 * texts.
 */
package com.didi.oil.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each bind changes only the text of the row's views; it sets no margins, typeface or visibility.
 */
public class RedEnvelopeAdapter extends RecyclerView.Adapter<RedEnvelopeAdapter.MyViewHolder> {
    /**
     * Stored by reference. It must be non-null, because getItemCount calls length() on it.
     */
    public JSONArray prizes;

    public RedEnvelopeAdapter(JSONArray prizes) {
        this.prizes = prizes;
    }

    @Override
    public int getItemCount() {
        return prizes.length();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        JSONObject redEnvelope = prizes.optJSONObject(position);

        // prizeName fills the subscript for every prize type, including the unrecognised ones
        // handled by the final else, which does not clear it.
        MyViewHolder.getSubscriptView(holder).setText(redEnvelope.optString("prizeName"));

        // A missing or non-numeric prizeType reads as 0 through optInt, so that entry is handled
        // as a coupon and needs couponInfo.
        if(redEnvelope.optInt("prizeType") == 0){
            MyViewHolder.getNameView(holder).setText(redEnvelope.optJSONObject("couponInfo").optString("couponName"));
            // couponType 2 divides discount by 10 with integer division (85 shows as 8 折); other
            // types divide by 100 and truncate (1050 shows as 10 元).
            if(redEnvelope.optJSONObject("couponInfo").optInt("couponType") == 2){
                MyViewHolder.getAmountView(holder).setText(String.valueOf(redEnvelope.optJSONObject("couponInfo").optInt("discount") / 10));
                MyViewHolder.getUnitView(holder).setText("折");
            }else {
                MyViewHolder.getAmountView(holder).setText(String.valueOf(redEnvelope.optJSONObject("couponInfo").optInt("discount") / 100));
                MyViewHolder.getUnitView(holder).setText("元");
            }
            JSONObject ruleInfo = redEnvelope.optJSONObject("couponInfo").optJSONObject("couponRuleInfo");
            // An absent or empty orderRule falls back to couponDetail, since optString gives an
            // empty string for a missing key.
            if (ruleInfo != null && !ruleInfo.optString("orderRule").isEmpty()) {
                MyViewHolder.getConditionsView(holder).setText(ruleInfo.optString("orderRule"));
            }else {
                MyViewHolder.getConditionsView(holder).setText(redEnvelope.optJSONObject("couponInfo").optString("couponDetail"));
            }
            MyViewHolder.getTermView(holder).setText(redEnvelope.optJSONObject("couponInfo").optString("expiredTime"));

        } else if (redEnvelope.optInt("prizeType") == 5) {
            MyViewHolder.getNameView(holder).setText(redEnvelope.optJSONObject("allowanceInfo").optString("allowanceName"));
            MyViewHolder.getAmountView(holder).setText(String.valueOf(redEnvelope.optJSONObject("allowanceInfo").optInt("discount") / 100));
            MyViewHolder.getUnitView(holder).setText("元");

            // Only promotionType 1 shows a threshold: amount 3000 gives 满30元可用. Every other value
            // gives 无门槛.
            if (redEnvelope.optJSONObject("allowanceInfo").optInt("promotionType") == 1) {
                int amountRaw = redEnvelope.optJSONObject("allowanceInfo").optInt("amount");
                int amount = amountRaw / 100;
                String string = "满" + amount + "元可用";
                MyViewHolder.getConditionsView(holder).setText(string);
            } else {
                String string = "无门槛";
                MyViewHolder.getConditionsView(holder).setText(string);
            }

            // validPeriodType 3 with a non-null validPeroidInfo shows a day range counted from
            // claiming; for example, invalidLength 1 and length 7 read 领取后1天至7天内有效. Every other
            // case falls to the date range below.
            if (redEnvelope.optJSONObject("allowanceInfo").optInt("validPeriodType") == 3 && !redEnvelope.optJSONObject("allowanceInfo").isNull("validPeroidInfo")) {
                int invalidLength = redEnvelope.optJSONObject("allowanceInfo").optJSONObject("validPeroidInfo").optInt("invalidLength");
                int length = redEnvelope.optJSONObject("allowanceInfo").optJSONObject("validPeroidInfo").optInt("length");

                String string = "领取后" + invalidLength + "天至" + length + "天内有效";
                MyViewHolder.getTermView(holder).setText(string);
            } else {
                // These startTime and endTime values are epoch milliseconds read from
                // allowanceInfo itself, not strings inside validPeroidInfo. optLong gives 0 when a
                // key is missing, so a missing bound formats as the epoch origin in the default
                // time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                Date startDate = new Date(redEnvelope.optJSONObject("allowanceInfo").optLong("startTime"));
                Date endDate = new Date(redEnvelope.optJSONObject("allowanceInfo").optLong("endTime"));

                String formattedStartDate = sdf.format(startDate);
                String formattedEndDate = sdf.format(endDate);

                String string = "有效期" + formattedStartDate + "至" + formattedEndDate;
                MyViewHolder.getTermView(holder).setText(string);
            }
        } else {
            // Unknown types clear five texts; the subscript keeps the prizeName set above.
            MyViewHolder.getNameView(holder).setText("");
            MyViewHolder.getAmountView(holder).setText("");
            MyViewHolder.getUnitView(holder).setText("");
            MyViewHolder.getConditionsView(holder).setText("");
            MyViewHolder.getTermView(holder).setText("");
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rede_layout, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Looks up six text views once per holder, and an id missing from item_rede_layout leaves its
     * field null. The static getters return the fields unchanged.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView subscriptView;
        public TextView nameView;
        public TextView amountView;
        public TextView unitView;
        public TextView conditionsView;
        public TextView termView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            subscriptView = itemView.findViewById(R.id.txt_subscript);
            nameView = itemView.findViewById(R.id.txt_redename);
            amountView = itemView.findViewById(R.id.txt_amount);
            unitView = itemView.findViewById(R.id.txt_unit);
            conditionsView = itemView.findViewById(R.id.txt_conditions);
            termView = itemView.findViewById(R.id.txt_term);

        }

        public static TextView getSubscriptView(MyViewHolder viewHolder) {
            return viewHolder.subscriptView;
        }

        public static TextView getNameView(MyViewHolder viewHolder) {
            return viewHolder.nameView;
        }

        public static TextView getAmountView(MyViewHolder viewHolder) {
            return viewHolder.amountView;
        }

        public static TextView getUnitView(MyViewHolder viewHolder) {
            return viewHolder.unitView;
        }

        public static TextView getConditionsView(MyViewHolder viewHolder) {
            return viewHolder.conditionsView;
        }

        public static TextView getTermView(MyViewHolder viewHolder) {
            return viewHolder.termView;
        }
    }
}
