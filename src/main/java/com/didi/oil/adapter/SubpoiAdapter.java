/*
 * Shows sub-location entries in item_subpoi_layout rows, one display name per row. A tap anywhere
 * on a row is passed, with that row's item, to a single optional listener. The listener lives in
 * one field, so it can be set before or after rows are bound.
 */
package com.didi.oil.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.R;
import com.didi.oil.model.SuggestBean;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SubpoiAdapter extends BaseQuickAdapter<SuggestBean.DataDTO.ListDTO.SubpoisDTO, BaseViewHolderEx> {
    public ItemClickListener itemClickListener;

    public SubpoiAdapter(@Nullable List<SuggestBean.DataDTO.ListDTO.SubpoisDTO> data) {
        super(R.layout.item_subpoi_layout, data);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, SuggestBean.DataDTO.ListDTO.SubpoisDTO item) {
        helper.setText(R.id.tv_name, item.getDisplayname());
        helper.getItemView().setOnClickListener(view -> {
            // The field is read when the tap happens, not at bind time, so a listener that is set
            // or cleared later still takes effect. When the field is null, the tap is ignored.
            ItemClickListener listener = itemClickListener;
            if (listener != null)
                listener.onItemClick(item);
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(SuggestBean.DataDTO.ListDTO.SubpoisDTO subpois);
    }

}
