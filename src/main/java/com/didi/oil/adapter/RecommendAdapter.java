/*
 * Fills each row of the item_recommend_layout list with one recommendation entry's display name
 * and address; the base adapter supplies the rows and hands bindItem one item at a time.
 */
package com.didi.oil.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.R;
import com.didi.oil.model.RecommendBean;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendBean.DataDTO.ListDTO, BaseViewHolderEx> {

    /**
     * data may be null, as its annotation allows; it goes to the base class unchanged, together
     * with the row layout.
     */
    public RecommendAdapter(@Nullable List<RecommendBean.DataDTO.ListDTO> data) {
        super(R.layout.item_recommend_layout,data);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, RecommendBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tv_name,item.getDisplayname());
        helper.setText(R.id.tv_address,item.getAddress());
    }
}
