/*
 * Shows recommended places as search-history rows, each with its display name in tv_name, and caps
 * the count at three times the column count.
 */
package com.didi.oil.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.R;
import com.didi.oil.model.RecommendBean;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<RecommendBean.DataDTO.ListDTO, BaseViewHolderEx> {

    /**
     * Public and mutable; the cap is columns × 3, so the default 2 allows at most 6 items: 10
     * items show 6, and 4 items show 4.
     */
    public int columns = 2;

    public SearchHistoryAdapter(@Nullable List<RecommendBean.DataDTO.ListDTO> data) {
        super(R.layout.item_searchhistory_layout, data);
    }


    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, RecommendBean.DataDTO.ListDTO item) {

        helper.setText(R.id.tv_name, item.getDisplayname());

    }

    @Override
    public int getItemCount() {
        if (getData().size() > columns * 3) {
            return columns * 3;
        }
        return getData().size();
    }
}
