/*
 * Binds a JSON array of prize objects into RecyclerView rows, one row per element.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its views once; onBindViewHolder
 * then fills them each time a row is bound, reading the prize object at that position. The bottom
 * margin, the amount typeface and the lq icon are set before the prize-type branches, so they
 * apply to every row whatever its type. The lqVisible flag is shared by all rows and is read only
 * at bind time.
 */
package com.didi.oil.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;

import app.common.ui.statusbar.GestureConfig;
import app.core2.AppContextHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one prize per row from a JSON array. prizeType 0 reads couponInfo and prizeType 5 reads
 * allowanceInfo. Other types clear the texts.
 */
public class NewRedEnvelopeAdapter extends RecyclerView.Adapter<NewRedEnvelopeAdapter.MyViewHolder> {
    /**
     * Stored by reference, not copied; getItemCount calls length() on it, so it must be non-null,
     * and changes to it show only after the adapter is refreshed.
     */
    public JSONArray prizes;
    /**
     * setLqVisible only stores this value and does not notify the adapter, so rows already bound
     * keep their icon state until they are bound again.
     */
    public boolean lqVisible;

    public NewRedEnvelopeAdapter(JSONArray prizes) {
        this.prizes = prizes;
    }

    /**
     * Uses the application context's display density and rounds to the nearest pixel by adding 0.5
     * before the int cast; for example, 30 dp at density 2.75 gives 82.5 + 0.5, which truncates to
     * 83 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * AppContextHolder.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public int getItemCount() {
        return prizes.length();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        JSONObject redEnvelope = prizes.optJSONObject(position);
        // The cast requires the cl_bg container's layout params to be MarginLayoutParams. Holders
        // are recycled, so every branch below assigns bottomMargin and so clears any margin left
        // from an earlier row.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) MyViewHolder.getContainer(holder).getLayoutParams();

        int count = getItemCount();
        // A single row gets 30 dp below it. With two rows only the last gets 10 dp. With three or
        // more rows, and for every row that is not last, the margin is 0; for example, count 3 and
        // position 2 reaches the inner else and gets 0.
        if (count == 1) {
            layoutParams.bottomMargin = dpToPx(30);
        } else if (position == count - 1) {
            if (count == 2) {
                layoutParams.bottomMargin = dpToPx(10);
            } else {
                layoutParams.bottomMargin = 0;
            }
        } else {
            layoutParams.bottomMargin = 0;
        }

        // Reassigning the params makes the view request a new layout with the changed margin.
        MyViewHolder.getContainer(holder).setLayoutParams(layoutParams);
        MyViewHolder.getAmountView(holder).setTypeface(GestureConfig.getAmountTypeface(AppContextHolder.getContext()));

        if (lqVisible){
            MyViewHolder.getLqIcon(holder).setVisibility(View.VISIBLE);
        }else {
            MyViewHolder.getLqIcon(holder).setVisibility(View.GONE);
        }

        // optInt yields 0 when prizeType is missing or not numeric, so such entries take the
        // coupon branch, which expects couponInfo to be present.
        if(redEnvelope.optInt("prizeType") == 0){
            MyViewHolder.getNameView(holder).setText(redEnvelope.optJSONObject("couponInfo").optString("couponName"));
            // couponType 2 is a discount ratio: discount is divided by 10 with integer division,
            // so 85 shows as 8 with 折. Other coupon types divide by 100 and truncate, so 1050
            // shows as 10 元.
            if(redEnvelope.optJSONObject("couponInfo").optInt("couponType") == 2){
                MyViewHolder.getAmountView(holder).setText(String.valueOf(redEnvelope.optJSONObject("couponInfo").optInt("discount") / 10));
                MyViewHolder.getUnitView(holder).setText("折");
            }else {
                MyViewHolder.getAmountView(holder).setText(String.valueOf(redEnvelope.optJSONObject("couponInfo").optInt("discount") / 100));
                MyViewHolder.getUnitView(holder).setText("元");
            }
            JSONObject ruleInfo = redEnvelope.optJSONObject("couponInfo").optJSONObject("couponRuleInfo");
            // optString returns an empty string for a missing key, so this test treats an absent
            // orderRule and an empty one alike; both fall back to couponDetail.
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

            // promotionType 1 sets a spend threshold in cents, so amount 2000 becomes 满20元可用. Any
            // other value, including a missing one, shows 无门槛.
            if (redEnvelope.optJSONObject("allowanceInfo").optInt("promotionType") == 1) {
                int amountRaw = redEnvelope.optJSONObject("allowanceInfo").optInt("amount");
                int amount = amountRaw / 100;
                String string = "满" + amount + "元可用";
                MyViewHolder.getConditionsView(holder).setText(string);
            } else {
                String string = "无门槛";
                MyViewHolder.getConditionsView(holder).setText(string);
            }

            // Each validity branch also needs validPeroidInfo to be present and non-null. Type 1
            // reads length as a string and puts it unchanged into the days-after-claim text.
            if (redEnvelope.optJSONObject("allowanceInfo").optInt("validPeriodType") == 1 && !redEnvelope.optJSONObject("allowanceInfo").isNull("validPeroidInfo")) {
                //领取后有效
                String length = redEnvelope.optJSONObject("allowanceInfo").optJSONObject("validPeroidInfo").optString("length");
                String string = "领取后" + length + "天有效";
                MyViewHolder.getTermView(holder).setText(string);

            }
            else if (redEnvelope.optJSONObject("allowanceInfo").optInt("validPeriodType") == 2 && !redEnvelope.optJSONObject("allowanceInfo").isNull("validPeroidInfo")) {
                //固定有效期
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Type 2 reparses startTime and endTime from yyyy-MM-dd HH:mm:ss into yyyy/MM/dd,
                // using the default time zone and locale.
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd");

                String startTimeString = redEnvelope.optJSONObject("allowanceInfo").optJSONObject("validPeroidInfo").optString("startTime");
                String endTimeString = redEnvelope.optJSONObject("allowanceInfo").optJSONObject("validPeroidInfo").optString("endTime");

                // Both dates stay null until parsed. If either parse throws, the null check below
                // skips the term, and the view keeps its current text.
                Date startTime = null;
                Date endTime = null;
                try {
                    startTime = sdf.parse(startTimeString);
                    endTime = sdf.parse(endTimeString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (startTime != null && endTime != null) {
                    String formattedStartTime = sdfDate.format(startTime);
                    String formattedEndTime = sdfDate.format(endTime);
                    String string = "有效期" + formattedStartTime + "至" + formattedEndTime;
                    MyViewHolder.getTermView(holder).setText(string);
                }
            }
            else if (redEnvelope.optJSONObject("allowanceInfo").optInt("validPeriodType") == 3 && !redEnvelope.optJSONObject("allowanceInfo").isNull("validPeroidInfo")) {
                //领取后生效
                int invalidLength = redEnvelope.optJSONObject("allowanceInfo").optJSONObject("validPeroidInfo").optInt("invalidLength");
                // Type 3 reads invalidLength (days before the allowance takes effect) and length
                // (days it stays valid) as ints, which default to 0 when missing.
                int length = redEnvelope.optJSONObject("allowanceInfo").optJSONObject("validPeroidInfo").optInt("length");
                String string = "领取" + invalidLength + "天后生效，" + length + "天内有效";
                MyViewHolder.getTermView(holder).setText(string);
            }

        } else {
            // Unknown prize types blank all five texts; the margin, typeface and lq icon set above
            // still apply.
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
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still lets the root's layout attributes be resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_rede_layout, parent, false);
        return new MyViewHolder(v);
    }

    public void setLqVisible(boolean visible) {
        this.lqVisible = visible;
    }

    /**
     * A view id missing from new_item_rede_layout leaves its field null. The static getters return
     * the fields unchanged.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView amountView;
        public TextView unitView;
        public TextView conditionsView;
        public TextView termView;
        public ConstraintLayout container;
        public ImageView lqIcon;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_redename);
            amountView = itemView.findViewById(R.id.txt_amount);
            unitView = itemView.findViewById(R.id.txt_unit);
            conditionsView = itemView.findViewById(R.id.txt_conditions);
            termView = itemView.findViewById(R.id.txt_term);
            container = itemView.findViewById(R.id.cl_bg);
            lqIcon = itemView.findViewById(R.id.iv_lq);
        }

        public static ConstraintLayout getContainer(MyViewHolder viewHolder) {
            return viewHolder.container;
        }

        public static TextView getAmountView(MyViewHolder viewHolder) {
            return viewHolder.amountView;
        }

        public static ImageView getLqIcon(MyViewHolder viewHolder) {
            return viewHolder.lqIcon;
        }

        public static TextView getNameView(MyViewHolder viewHolder) {
            return viewHolder.nameView;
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
