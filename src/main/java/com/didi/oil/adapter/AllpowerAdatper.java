/*
 * Binds coupon store rows in a list adapter built on BaseQuickAdapter. Each row shows the store
 * name, an optional estimated price after the coupon, and a coupon amount. The status passed to
 * the constructor, together with each item's availability and redeemed flags, chooses the row
 * background, the amount color and the amount's left margin. Every bind also sends a tracking
 * event with the store id, row index and status. The amounts arrive as integers in hundredths and
 * are divided by 100 for display.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.R;
import com.didi.oil.model.AllpowerfulCouponBean;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import app.analytics.OmegaTracker;
import app.statusbar.FontCache;

import java.util.HashMap;
import java.util.List;

public class AllpowerAdatper extends BaseQuickAdapter<AllpowerfulCouponBean.StoreListDTO, BaseViewHolderEx> {
    /**
     * Only 0, 1 and 2 are handled in convert. Any other value skips the switch, so the background,
     * amount text, color and margin are not set for that row.
     */
    public int status;

    public AllpowerAdatper(@Nullable List<AllpowerfulCouponBean.StoreListDTO> data, int status) {
        super(R.layout.item_wnq, data);
        this.status = status;
    }

    /**
     * Converts dp to pixels by rounding: 122 dp at a density of 2.75 gives 335.5 + 0.5 = 336.0,
     * and the cast yields 336. A null view, or layout params without margins, is left unchanged.
     */
    private void setLeftMarginDp(View tvNum, int dp) {
        if (tvNum == null) return;
        ViewGroup.LayoutParams layoutParams = tvNum.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = (int) (dp * tvNum.getContext().getResources().getDisplayMetrics().density + 0.5f);
            tvNum.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Runs on every bind, including rebinds when rows scroll back into view, so the exposure event
     * can fire more than once for the same store.
     */
    @Override
    public void convert(@NonNull BaseViewHolderEx baseViewHolder, AllpowerfulCouponBean.StoreListDTO item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pub_store_id", item.getStoreId());
        params.put("item", baseViewHolder.getItemIndex());
        params.put("status", status);
        OmegaTracker.trackEvent("gas_c_homepage_universalcoupon_recommstore_sw", params);
        // The three number text views use the medium typeface from FontCache.
        TextView tv1 = baseViewHolder.findView(R.id.tv_1);
        tv1.setTypeface(FontCache.getMediumTypeface(getContext()));
        TextView tvprice = baseViewHolder.findView(R.id.tv_price);
        tvprice.setTypeface(FontCache.getMediumTypeface(getContext()));
        TextView tvnum = baseViewHolder.findView(R.id.tv_num);
        tvnum.setTypeface(FontCache.getMediumTypeface(getContext()));

        RelativeLayout rl_bg = baseViewHolder.findView(R.id.rl_bg);

        // An empty or null name is shown as an empty string.
        baseViewHolder.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName())
                .setText(R.id.tv_dec, "券后预估价");

        // Both branches set visibility explicitly because recycled rows may keep the state from a
        // previous item. The price is formatted only in the non-null branch, which
        // formatCouponPrice relies on because it cannot take null.
        if (item.getCouponPrice() == null) {
            baseViewHolder.setGone(R.id.tv_price, true).setGone(R.id.tv_1, true).setGone(R.id.tv_dec, true);
        } else {
            baseViewHolder.setVisible(R.id.tv_price, true).setVisible(R.id.tv_1, true).setVisible(R.id.tv_dec, true)
                    .setText(R.id.tv_price, "" + formatCouponPrice(item.getCouponPrice()));
        }
        TextView tvnumm = baseViewHolder.findView(R.id.tv_num);
        // Status 0 uses wnq_1 with a margin of 122 dp, and status 1 uses wnq_2 with 135 dp. Status
        // 2 depends on the item flags: a redeemed item uses wnq_4 if available or wnq_3 if not,
        // with 100 dp and the _6e0a43 color, and a row not redeemed always uses wnq_1 with 122 dp.
        switch (status) {
            case 0:
                rl_bg.setBackgroundResource(R.drawable.wnq_1);
                baseViewHolder.setText(R.id.tv_num, formatCouponMoney(item.getCouponMoney()))
                        .setText(R.id.tv_yuan, "元");
                baseViewHolder.setTextColorRes(R.id.tv_num, R.color.item_tv_name_wnq)
                        .setTextColorRes(R.id.tv_yuan, R.color.item_tv_name_wnq);
                setLeftMarginDp(tvnum, 122);
                break;
            case 1:
                rl_bg.setBackgroundResource(R.drawable.wnq_2);
                baseViewHolder.setText(R.id.tv_num, formatCouponMoney(item.getCouponMoney()))
                        .setText(R.id.tv_yuan, "元");
                baseViewHolder.setTextColorRes(R.id.tv_num, R.color.item_tv_name_wnq)
                        .setTextColorRes(R.id.tv_yuan, R.color.item_tv_name_wnq);
                setLeftMarginDp(tvnum, 135);
                break;
            case 2:
                // Boolean.TRUE.equals counts a null flag as false, so a missing availability value
                // takes this branch.
                if (!Boolean.TRUE.equals(item.getAvailable())) {
                    if (Boolean.TRUE.equals(item.getAlreadyRedeemedInStore())) {
                        //已使用
                        rl_bg.setBackgroundResource(R.drawable.wnq_3);
                        setLeftMarginDp(tvnum, 100);
                        baseViewHolder.setText(R.id.tv_num, formatCouponMoney(item.getCouponMoney()))
                                .setText(R.id.tv_yuan, "元");
                        baseViewHolder
                                .setTextColorRes(R.id.tv_num, R.color._6e0a43)
                                .setTextColorRes(R.id.tv_yuan, R.color._6e0a43);
                    } else {
                        //未使用
                        rl_bg.setBackgroundResource(R.drawable.wnq_1);
                        setLeftMarginDp(tvnum, 122);
                        baseViewHolder.setText(R.id.tv_num, formatCouponMoney(item.getCouponMoney()))
                                .setText(R.id.tv_yuan, "元");
                        baseViewHolder
                                .setTextColorRes(R.id.tv_num, R.color.item_tv_name_wnq)
                                .setTextColorRes(R.id.tv_yuan, R.color.item_tv_name_wnq);
                    }
                } else {
                    if (Boolean.TRUE.equals(item.getAlreadyRedeemedInStore())) {
                        //已使用
                        rl_bg.setBackgroundResource(R.drawable.wnq_4);
                        setLeftMarginDp(tvnum, 100);
                        baseViewHolder.setText(R.id.tv_num, formatCouponMoney(item.getCouponMoney()))
                                .setText(R.id.tv_yuan, "元");
                        baseViewHolder
                                .setTextColorRes(R.id.tv_num, R.color._6e0a43)
                                .setTextColorRes(R.id.tv_yuan, R.color._6e0a43);
                    } else {
                        //未使用
                        rl_bg.setBackgroundResource(R.drawable.wnq_1);
                        setLeftMarginDp(tvnum, 122);
                        baseViewHolder.setText(R.id.tv_num, formatCouponMoney(item.getCouponMoney()))
                                .setText(R.id.tv_yuan, "元");
                        baseViewHolder
                                .setTextColorRes(R.id.tv_num, R.color.item_tv_name_wnq)
                                .setTextColorRes(R.id.tv_yuan, R.color.item_tv_name_wnq);
                    }
                }
                break;
        }
    }

    /**
     * Uses integer division, which truncates toward zero. For example, 1250 gives "12", -150 gives
     * "-1", and null gives an empty string.
     */
    public String formatCouponMoney(Integer couponMoney) {
        if (couponMoney == null) {
            return "";
        }
        return String.valueOf(couponMoney / 100);
    }

    /**
     * Uses float division, so 1250 gives "12.5" and 1200 gives "12.0". A null argument throws
     * NullPointerException on unboxing.
     */
    public String formatCouponPrice(Integer couponPrice) {
        return "" + couponPrice.floatValue() / 100;
    }
}
