/*
 * Runs a single-choice filter list whose selection lives both in each item's isCurrent flag and in
 * selectedPosition. selectCurrent runs from the constructor and from setItems. It records the
 * first item flagged current as both the selection and the initial position. A tap moves the flag,
 * rebinds every row and reports the position to the listener. restoreInitialSelection puts the
 * flags and the selection back to that recorded initial position.
 */
package com.didi.oil.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.databinding.ModuleRightFilterDialogItemBinding;
import com.didi.oil.model.HomeBeanV3;

import java.util.List;

public class HomeLeftItemFilterAdapter extends RecyclerView.Adapter<HomeLeftItemFilterAdapter.FilterViewHolder>{

    public List<HomeBeanV3.MetaDataDTO.CommonDTO> items;
    public int selectedPosition = 0;
    public OnItemSelectedListener listener;

    /**
     * -1 means no item was flagged current when selectCurrent last ran.
     */
    public int initialPosition = -1; // 展示时的初始选中位置

    public Context context;
    public HomeLeftItemFilterAdapter(Context context, List<HomeBeanV3.MetaDataDTO.CommonDTO> items){
        this.context = context;
        this.items = items;
        selectCurrent();
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public FilterViewHolder(@NonNull ModuleRightFilterDialogItemBinding binding) {
            super(binding.getRoot());
            textView = binding.filterLabelText;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        holder.textView.setText(items.get(position).getName());
        if (items.get(position).getIsCurrent()) {
            holder.textView.setSelected(true);
            // Binding keeps selectedPosition in step with the data flags. If several items are
            // flagged, the last one bound wins.
            selectedPosition = position;
        }else {
            holder.textView.setSelected(false);
        }
        holder.textView.setOnClickListener(v -> {
            // Tapping the selected item again leaves the flags alone but still rebinds the list
            // and notifies the listener.
            if (position != selectedPosition) {
                items.get(position).setIsCurrent(true);
                items.get(selectedPosition).setIsCurrent(false);
            }
            selectedPosition = position;
            notifyDataSetChanged();
            if (listener != null) listener.onItemSelected(position);
        });
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 使用ViewBinding加载布局
        ModuleRightFilterDialogItemBinding binding = ModuleRightFilterDialogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FilterViewHolder(binding);
    }

    // 恢复初始选中状态
    public void restoreInitialSelection() {
        // If selectCurrent found no current item, this does nothing.
        if (initialPosition != -1) {
            // 恢复数据模型中的 isCurrent 状态
            for (int i = 0; i < items.size(); i++) {
                if (i == initialPosition) {
                    items.get(i).setIsCurrent(true);
                } else {
                    items.get(i).setIsCurrent(false);
                }
            }
            // 恢复 selectedPosition
            selectedPosition = initialPosition;
            notifyDataSetChanged();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }


    /**
     * Replacing the list recomputes the initial and selected positions before the refresh.
     */
    public void setItems(List<HomeBeanV3.MetaDataDTO.CommonDTO> items) {
        this.items = items;
        selectCurrent();
        notifyDataSetChanged();
    }

    private void selectCurrent() {
        // 重置初始选中位置
        initialPosition = -1;
        selectedPosition = 0;
        // 找到新数据中的初始选中项
        for (int i = 0; i < items.size(); i++) {
            // If no item is flagged current, selectedPosition falls back to 0 while
            // initialPosition stays -1.
            if (items.get(i).getIsCurrent()) {
                // If no item is current, selectedPosition is reset to 0 while
                // initialPosition stays -1.
                selectedPosition = i;
                initialPosition = i;
                break;
            }
        }
    }
}
