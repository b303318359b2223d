package com.weldavel.adapter.adapter.base;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.didi.oil.utils.BaseViewHolderEx;

import java.util.List;

import common.ui.adapter.base.multi.entity.MultiTypeItem;

/**
 * A list adapter whose rows name their own view type (MultiTypeItem); addItemType registers the layout of a type.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiTypeItem, VH extends BaseViewHolderEx> extends BaseQuickAdapter<T, VH> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    /** The layout of the rows of a view type. */
    public void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    public int getLayoutId(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalStateException("No layout for view type " + viewType);
        }
        return layout;
    }
}
