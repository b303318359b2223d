/*
 * Binds SuperPopBean coupons into item_super_pop rows. bindItem fills the validity term, a fixed
 * title, the amount with its unit and the usage condition, each through a private helper that
 * reads the bean's own fields. The promotion type sets both the amount format and the condition
 * text, through isDiscountPromotion and isAmountPromotion.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.oil.R;
import com.didi.oil.model.SuperPopBean;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SuperPopAdapter extends BaseQuickAdapter<SuperPopBean, BaseViewHolderEx> {

    public SuperPopAdapter(List< SuperPopBean >data) {
        super(R.layout.item_super_pop, data);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, SuperPopBean item) {
        bindTerm(helper,item);
        helper.setText(R.id.txt_redename, "超值优惠券");
        bindAmount(helper,item);
        bindConditions(helper,item);
    }

    /**
     * Amount is in cents and is truncated to whole yuan, so 5000 gives 满50元可用. Only promotion
     * types 1 and 101 show a threshold; every other type, including the discount types, shows 无门槛.
     */
    private void bindConditions(@NonNull BaseViewHolderEx helper, SuperPopBean item) {
        int amountRaw = item.getAmount();
        int amount = amountRaw / 100;
        if(isAmountPromotion(item.getPromotionType())){
            String string = "满"+amount+"元可用";
            helper.setText(R.id.txt_conditions,string);
        } else {
            String string = "无门槛";
            helper.setText(R.id.txt_conditions,string);
        }
    }

    private void bindAmount(@NonNull BaseViewHolderEx helper, SuperPopBean item) {
        int promotionType = item.getPromotionType();
        int discount = item.getDiscount();
        String amount = "";
        String descp = "";
        // promotionType 0 or a zero discount blanks both amount and unit. Types 3 and 102 are
        // ratios with one decimal (85 gives 8.5 折); any other type is cents truncated to yuan
        // (1999 gives 19 元).
        if(promotionType == 0 || discount == 0){
            descp = "";
            amount = "";
        } else {
            if(isDiscountPromotion(promotionType)){
                amount = String.format("%.1f", discount / 10.0);
                descp = "折";
            }else{
                amount = String.valueOf(discount / 100);
                descp= "元";
            }
        }
        helper.setText(R.id.txt_amount,amount);
        helper.setText(R.id.txt_unit,descp);
    }


    /**
     * Uses the start and end pair when both are non-empty, each reformatted from yyyy-MM-dd
     * HH:mm:ss to yyyy/MM/dd and joined by " - "; otherwise it falls back to expireTime. When
     * neither applies, txt_term is not set in this bind.
     */
    private void bindTerm(@NonNull BaseViewHolderEx helper, SuperPopBean item) {
        String startTimeStr = item.getStartTime();
        String endTimeStr = item.getEndTime();
        String expireTimeStr = item.getExpireTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfAfter = new SimpleDateFormat("yyyy/MM/dd");
        try {
            if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                    Date startTime = sdf.parse(startTimeStr);
                    Date endTime = sdf.parse(endTimeStr);
                    String startDate = sdfAfter.format(startTime);
                    String endDate = sdfAfter.format(endTime);
                    helper.setText(R.id.txt_term,  startDate + " - " + endDate);
                }
            } else if (!TextUtils.isEmpty(expireTimeStr)) {
                Date expireTimeDate = sdf.parse(expireTimeStr);
                String expireDate = sdfAfter.format(expireTimeDate);
                helper.setText(R.id.txt_term,  "有效期至：" + expireDate);
            }
        } catch (ParseException e) {
            // A bad date string leaves the term unset and binding carries on.
            e.printStackTrace();
        }

    }

    /**
     * 3 and 102 are the types that bindAmount formats as ratios with 折.
     */
    public boolean isDiscountPromotion(int promotionType){
        return promotionType == 3 || promotionType == 102;
    }
    /**
     * 1 and 101 are the types that bindConditions shows with a spend threshold.
     */
    public boolean isAmountPromotion(int promotionType){
        return promotionType == 1 || promotionType == 101;
    }
}
