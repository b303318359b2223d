/*
 * Binds one coupon row per JSON object in a pop-up list. convert sets bold fonts, loads the
 * "title" value into an image with Glide, shows the "subTitle" text and the amount, then sets the
 * row's bottom margin from its position and the list size. The amount is fixed for the whole
 * adapter at construction, so every row shows the same figure.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.didi.oil.R;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import app.statusbar.FontCache;

import org.json.JSONObject;

public class UniversalCouponPopAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolderEx> {

  public int amount = 0;
  public boolean discountEnabled;

  public UniversalCouponPopAdapter(int amount) {
    super(R.layout.pop_wnq_item);
    this.amount = amount;
  }

  /**
   * Rounds to the nearest pixel by adding 0.5 before truncating: 30 dp at density 2.75 is 82.5,
   * plus 0.5 gives 83.
   */
  private int dpToPx(float dp){
    return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
  }

  @Override
  public void convert(@NonNull final BaseViewHolderEx helper, final JSONObject item) {
    ((TextView) helper.findView(R.id.txt_unit)).setTypeface(FontCache.getBoldTypeface(getContext()));
    ((TextView) helper.findView(R.id.txt_amount)).setTypeface(FontCache.getBoldTypeface(getContext()));
    String title = item.optString("title");
    String subTitle = item.optString("subTitle");
    item.optString("discountRule");
    ImageView iv_title = helper.getView(R.id.iv_title);
    // An empty title or subTitle skips its update, so that image or term text stays as the row
    // view last had it.
    if(!TextUtils.isEmpty(title)){
      Glide.with(getContext()).load(title).into(iv_title);
    }
    if(!TextUtils.isEmpty(subTitle)){
      helper.setText(R.id.txt_term, subTitle);
    }

    // amount is in cents, shown in whole units
    if(0 != amount){
      helper.setText(R.id.txt_amount, ""+ amount/100);
    }

    View clBg = helper.getView(R.id.cl_bg);
    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) clBg.getLayoutParams();
    int itemCount = getItemCount();
    int index = helper.getItemPosition();

    // A lone row gets 30 dp. With two rows, only the last gets 10 dp. With three or more, every
    // row gets 0. Each branch writes a value, so a view bound again at another position doesn't
    // keep an old margin.
    if(itemCount == 1){
      marginLayoutParams.bottomMargin = dpToPx(30);
    }else{
      if(index == itemCount -1){
        if (itemCount == 2) {
          marginLayoutParams.bottomMargin = dpToPx(10);
        } else {
          marginLayoutParams.bottomMargin = 0;
        }
      }else{
        marginLayoutParams.bottomMargin = 0;
      }
    }
    clBg.setLayoutParams(marginLayoutParams);
  }

  public void setDiscountEnabled(boolean discountEnabled) {
    this.discountEnabled = discountEnabled;
  }

}
