/*
 * Binds coupon JSONObjects into pop_yhlt_item rows of a popup list. Each field is read with
 * optString or optInt, so a missing key reads as "" or 0, and empty values hide a view or skip its
 * update. Money fields are divided by 100 with truncation. Each row also gets a bottom margin that
 * depends on its position and the item count.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.R;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import app.statusbar.FontCache;

import java.util.List;

import org.json.JSONObject;

public class JourneyCouponPopAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolderEx> {
    public JourneyCouponPopAdapter(@Nullable List<JSONObject> data) {
        super(R.layout.pop_yhlt_item, data);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 30dp at density 2.75 gives
     * 82.5 + 0.5 = 83.
     */
    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, JSONObject item) {
        ((TextView) helper.findView(R.id.txt_unit)).setTypeface(FontCache.getBoldTypeface(getContext()));
        ((TextView) helper.findView(R.id.txt_amount)).setTypeface(FontCache.getBoldTypeface(getContext()));

        String subscript = item.optString("marketingText");
        int amount = item.optInt("amount");
        int conditions = item.optInt("threshold");
        String title = item.optString("rightsName");
        int term = item.optInt("maxAmount");

        int availableDay = item.optInt("availableDay");

        // The corner tag appears only when marketingText is non-empty; otherwise it is removed
        // from layout with setGone.
        if (TextUtils.isEmpty(subscript)) {
            helper.setGone(R.id.txt_subscript, true);
        } else {
            helper.setVisible(R.id.txt_subscript, true).setText(R.id.txt_subscript, subscript);
        }

        // A zero or missing amount clears its text; other zero or missing fields skip setText, so
        // the view keeps the text it already had.
        // Amounts divide by 100 with truncation, so 1050 shows "10".
        if (amount != 0) {
            helper.setText(R.id.txt_amount, amount / 100 + "");
        } else {
            helper.setText(R.id.txt_amount, "");
        }

        if (conditions != 0) {
            helper.setText(R.id.txt_conditions, "满" + conditions / 100 + "可用");
        }

        if (!TextUtils.isEmpty(title)) {
            helper.setText(R.id.iv_title, title);
        }

        // A zero maxAmount hides the term line, and a non-zero one makes it visible again on a
        // reused holder.
        if (term != 0) {
            helper.setText(R.id.txt_term, "最高可膨至" + term / 100);
            helper.setVisible(R.id.txt_term, true);
        } else {
            helper.setGone(R.id.txt_term, true);
        }

        if (availableDay != 0) {
            helper.setText(R.id.tv_supplement, "活动站可用 领后" + availableDay + "天内有效");
        }


        View clBg = helper.getView(R.id.cl_bg);
        // The cast needs cl_bg to sit in a parent whose layout params support margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) clBg.getLayoutParams();

        // 获取总 item 数量
        int totalCount = getItemCount();
        // 获取当前 item 位置
        int position = helper.getItemPosition();

        // 根据 item 数量和当前 item 位置动态设置底部 margin
        if (totalCount == 1) {
            // 如果总数量为 1
            params.bottomMargin = dpToPx(30);
        } else if (position == totalCount - 1) {
            // 如果是最后一个 item
            if (totalCount == 2) {
                // 如果总数量为 2
                params.bottomMargin = dpToPx(10);
            } else {
                // 如果总数量大于 2
                params.bottomMargin = 0;
            }
        } else {
            // 如果不是最后一个 item
            params.bottomMargin = 0;
        }
        // Every branch above assigns bottomMargin, so a reused holder never keeps a stale margin;
        // for example, with 2 items the first row gets 0 and the second 10dp. setLayoutParams is
        // needed for the changed margin to take effect.
        clBg.setLayoutParams(params);
    }
}
