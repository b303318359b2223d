/*
 * Fills one station row from a StoreListDTO: name, address, distance, a price with its label, the
 * card allowance amount and name, an upgrade tip and a top-left tag. Each optional nested field is
 * null-checked before it is read. Every view gets a value on every bind, so a reused row keeps no
 * stale text. Amounts pass through the formatters at the bottom of the class.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.R;
import com.didi.oil.model.HomeData;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeCardListApdater extends BaseQuickAdapter<HomeData.StoreListDTO, BaseViewHolderEx>
{
    public HomeCardListApdater(@Nullable List<HomeData.StoreListDTO> data) {
        super(R.layout.xr_card_list_layout, data);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, HomeData.StoreListDTO item) {
        helper.setText(R.id.tv_item_name, TextUtils.isEmpty(item.getName())?"":item.getName())
                .setText(R.id.tv_item_address,!TextUtils.isEmpty(item.getAddress())?item.getAddress():"");
        // Distances under 1000 show as whole metres, so 850 gives "850m". From 1000 up they go
        // through metersToKm, so 1234 gives "1.2km" and 1000 gives "1.0km".
        if(item.getDistance()<1000){
            helper.setText(R.id.tv_item_distance, item.getDistance() + "m");
        }else{
            helper.setText(R.id.tv_item_distance, metersToKm(item.getDistance(), 2) + "km");
        }
        // A vip price, when present, takes priority over the store price and switches the label
        // beside it. If both are null, the price text is formatPrice's placeholder.
        if(null!=item.getVipPrice()){
            helper.setText(R.id.tv_item_price, formatPrice(item.getVipPrice()))
                    .setText(R.id.tv_item_type_name,"橙途价");
        }else {
            helper.setText(R.id.tv_item_price, formatPrice(item.getStorePrice()))
                    .setText(R.id.tv_item_type_name,"油站价");

        }
        // The "??" placeholder covers missing card info or a missing allowance. Otherwise the
        // allowance block further down overwrites this view, so the two conditions must stay exact
        // opposites.
        if(null==item.getMasterCardInfo()|| null==item.getMasterCardInfo().getAllowanceAmount()){
            helper.setText(R.id.tv_card_price, "??");
        }
        if(null!=item.getMasterCardInfo()&&item.getMasterCardInfo().isStoreUpgrade()){
//           是否是升级油站 true 是升级的油站 false 为普通油站
            helper.setVisible(R.id.rl_show_tips,true);
        }else{
            helper.setGone(R.id.rl_show_tips,true);
        }
        // The tip is cleared when there is no upgrade amount, so a reused row does not keep an
        // older value. The amount goes through formatYuan and loses any remainder below 100.
        if(null!=item.getMasterCardInfo()&&null!=item.getMasterCardInfo().getUpgradeAllowanceAmount()){
            //           该油机若升级到加满大师支持的级别，可享受的免费最高金额
            helper.setText(R.id.tv_show_tips,"可免费膨胀至"+formatYuan(item.getMasterCardInfo().getUpgradeAllowanceAmount())+"元");
        }else{
            helper.setText(R.id.tv_show_tips,"");
        }
        if(null!=item.getMasterCardInfo()&&null!=item.getMasterCardInfo().getAllowanceAmount()){
            //           当前油站的加满大师卡免费金额，单位是分
            helper.setText(R.id.tv_card_price,formatYuan(item.getMasterCardInfo().getAllowanceAmount()));
        }
        if(null!=item.getMasterCardInfo()&&null!=item.getMasterCardInfo().getAllowanceName()){
            // 加满大师卡免费金额名称
            helper.setText(R.id.tv_context_name,(item.getMasterCardInfo().getAllowanceName()));
        }else{
            helper.setText(R.id.tv_context_name,"");
        }
        // The null check on storeType must come before the == 3 comparison, which unboxes it.
        // INVISIBLE, unlike GONE, keeps the tag's space in the layout.
        if(              null!= item.getMemberInfo()&& null!=item.getMemberInfo().getStoreType()&& (item.getMemberInfo().getStoreType()==3) ){
            helper.getView(R.id.tv_item_lefttop_tag_img).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_item_lefttop_tag_img).setVisibility(View.INVISIBLE);
        }
    }
     /**
      * Uses integer division by 100, so 1550 gives "15". The argument must not be null, because
      * unboxing it would throw.
      */
     public static String formatYuan(Integer price) {
        int intPrice = price / 100;
         return String.valueOf(intPrice);
    }
    /**
     * Float division keeps the fraction, so 725 gives "7.25" and 700 gives "7.0". A null price
     * gives a fixed placeholder text instead of a number.
     */
    public String formatPrice(Integer price) {
        if(null==price){
            return "暂无报价";
        }
        float floatPrice = price / 100.0f;
        return "" + floatPrice;
    }
    /**
     * With saveInt 2, as the bind code passes, the divisor is 100: 1234 metres give 1234/100 = 12,
     * then 12/10.00 = 1.2.
     */
    public  double  metersToKm(Integer  meters ,int  saveInt) {
         // integer division drops digits, then one decimal is kept
      int  divisor =  (int)Math.pow(10, saveInt);
       double  km= meters /divisor/10.00;
    return   km;
    }
}
