/*
 * Binds station search results into item_search_station_layout rows with name, address, distance,
 * a divider and a labelled price. The label is picked from the item's price container in a fixed
 * priority, and the chosen kind is written back onto the item through setPriceType, so binding
 * changes the list data. The userTypeDesc passed at construction decides between the new-user
 * label and the default label for VIP prices.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.R;
import com.didi.oil.model.AgentsearchBean;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import app.common.ui.statusbar.GestureConfig;

import java.util.List;

public class SearchStationAdapter extends BaseQuickAdapter<AgentsearchBean.StoreItemListDTODTO.StoreListDTO, BaseViewHolderEx> {

    /**
     * May be null, in which case the VIP branch uses the default label.
     */
    public AgentsearchBean.StoreItemListDTODTO.UserTypeDescDTO userTypeDesc;


    public SearchStationAdapter(@Nullable List<AgentsearchBean.StoreItemListDTODTO.StoreListDTO> data,AgentsearchBean.StoreItemListDTODTO.UserTypeDescDTO userTypeDesc) {
        super(R.layout.item_search_station_layout, data);
        this.userTypeDesc =userTypeDesc;
    }


    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, AgentsearchBean.StoreItemListDTODTO.StoreListDTO item) {
        TextView tvYuan = helper.findView(R.id.tv_yuan);
        tvYuan.setTypeface(GestureConfig.getPriceTypeface(getContext()));
        TextView tvPrice = helper.findView(R.id.tv_price);
        tvPrice.setTypeface(GestureConfig.getPriceTypeface(getContext()));

        // Null or empty names and addresses are written as empty strings, so both outcomes set the
        // text and a recycled row never shows an earlier station's values.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        if (item.getLocation() != null) {
            String address = item.getLocation().getAddress();
            helper.setText(R.id.tv_address, TextUtils.isEmpty(address) ? "" : address);
        } else {
            helper.setText(R.id.tv_address, "");
        }
        // Under 1000 the raw meter count is shown; otherwise formatDistance truncates to one
        // decimal kilometre.
        if(item.getDistance() <1000){
            helper.setText(R.id.tv_distance, item.getDistance()+"m");
        }else {
            helper.setText(R.id.tv_distance, formatDistance(item.getDistance()));
        }

        // Hides the divider only on the row whose position is the last index by getItemCount;
        // every other row shows it.
        if(helper.getItemPosition() == getItemCount()-1){
            helper.setGone(R.id.view_divider,true);
        }else {
            helper.setGone(R.id.view_divider,false);
        }

        AgentsearchBean.StoreItemListDTODTO.StoreListDTO.PriceInfoContainerDTO priceInfoContainerDTO = item.getPriceInfoContainer();
        // Without a price container the price name and price views are cleared and the method
        // returns.
        if (priceInfoContainerDTO == null){
            helper.setText(R.id.tv_price_name, null).setText(R.id.tv_price, null);
            return;
        }
        String priceName = null;
        String price = null;
        AgentsearchBean.StoreItemListDTODTO.StoreListDTO.PriceInfoContainerDTO.BossCardPriceInfoDTO boss = priceInfoContainerDTO.getBossCardPriceInfo();
        AgentsearchBean.StoreItemListDTODTO.StoreListDTO.PriceInfoContainerDTO.MemberPriceInfoDTO member = priceInfoContainerDTO.getMemberPriceInfo();
        AgentsearchBean.StoreItemListDTODTO.StoreListDTO.PriceInfoContainerDTO.VipPriceInfoDTO vip = priceInfoContainerDTO.getVipPriceInfo();
        priceInfoContainerDTO.getStorePriceInfo();
        // Priority: the boss-card price when styleType is 5 and a coupon description exists (type
        // 2), then member scene 3 with a coupon description (type 3), then any VIP price (type 5
        // for flagged new users, 4 otherwise). If none matches, priceName and price stay null and
        // both views are cleared.
        if (boss != null && priceInfoContainerDTO.getStyleType() != null&& priceInfoContainerDTO.getStyleType() == 5 &&boss.getPrice() !=null
                && !TextUtils.isEmpty(priceInfoContainerDTO.getCouponDesc())){
            price = formatPrice(boss.getPrice(),vip != null ? vip.getPrice() : null);
            item.setPriceType(2);
            priceName = "券后价";
        }else if (member != null&& member.getMemberScene() != null && member.getMemberScene() == 3 &&member.getPrice() !=null
                && !TextUtils.isEmpty(priceInfoContainerDTO.getCouponDesc())){
            price = formatPrice(member.getPrice(),vip != null ? vip.getPrice() : null);
            item.setPriceType(3);
            priceName = "会员价";
        } else if (vip != null&&vip.getPrice() != null ) {
            price = formatPrice(vip.getPrice(),null);
            // Boolean.TRUE.equals treats a null flag as false.
            boolean isNewPrice = userTypeDesc!=null&& Boolean.TRUE.equals(userTypeDesc.getGuideNoOrderNewUserFlag());
            priceName = isNewPrice?"新人价":"示例价";
            if (isNewPrice){
                item.setPriceType(5);
            }else {
                item.setPriceType(4);
            }
        }

        helper.setText(R.id.tv_price_name,priceName).setText(R.id.tv_price, price);
    }

    /**
     * Floors to tenths instead of rounding: 1580 m gives 1.58 km, then 15.8 floored to 15, then
     * 1.5, shown as 1.5km. String.format uses the default locale, so the decimal separator can
     * vary.
     */
    public static String formatDistance(int distanceInMeters) {
        if (distanceInMeters < 1000) {
            return distanceInMeters + "m";
        } else {

            double distanceInKilometers = distanceInMeters / 1000.0;
            double truncatedDistance = Math.floor(distanceInKilometers * 10) / 10;
            return String.format("%.1fkm", truncatedDistance);
        }
    }

    /**
     * Converts cents to a two-decimal string and uses crossPrice when value is null; 1234 gives
     * 12.34. When both are null it returns 暂无价格.
     */
    public String formatPrice(Integer value,Integer crossPrice){
        String price = null;
        if (value !=null){
            price = String.format("%.2f", value / 100.0f);
        }else if (value ==null && crossPrice != null){
            price = String.format("%.2f", crossPrice / 100.0f);
        }else {
            price = "暂无价格";
        }
        return price;
    }
}
