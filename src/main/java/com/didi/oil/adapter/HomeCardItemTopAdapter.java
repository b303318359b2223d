/*
 * Binds master card activity entries to one of two row layouts, chosen by each item's type, and
 * shows a corner tag, a title, a subtitle and a whole-number price. HomeCardTopAdapter creates
 * this adapter and sets every item's type before it binds.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.oil.R;
import com.didi.oil.model.HomeData;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class HomeCardItemTopAdapter extends BaseMultiItemQuickAdapter<HomeData.ActivityLeafletsDTO.MasterCardActivityInfoDTO, BaseViewHolderEx> {

    /**
     * Type 1 maps to the short row layout and type 2 to the long one, so each item's type must be
     * 1 or 2 before binding.
     */
    public HomeCardItemTopAdapter(List<HomeData.ActivityLeafletsDTO.MasterCardActivityInfoDTO> data) {
        super(data);
        addItemType(1, R.layout.item_card_list_short);
        addItemType(2,R.layout.item_card_list_long);

    }
    /**
     * Integer division truncates toward zero, so 1999 gives 19; a null price throws when it is
     * unboxed.
     */
    private int toYuan(Integer price) {
        int intPrice = price / 100;
        return intPrice ;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, HomeData.ActivityLeafletsDTO.MasterCardActivityInfoDTO item) {
        // When there is no tag text the tag is set gone, so it takes no space in the row.
        if (!TextUtils.isEmpty(item.getTopLeftCornerText())) {
            helper.setVisible(R.id.tv_tag,true).setText(R.id.tv_tag, item.getTopLeftCornerText());
        } else {
            helper.setGone(R.id.tv_tag, true);
        }
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle())?"":item.getTitle())
                .setText(R.id.tv_subtitle, TextUtils.isEmpty(item.getSubTitle())?"":item.getSubTitle())
                .setText(R.id.tv_price, ""+toYuan(item.getDiscount()));

    }
}
