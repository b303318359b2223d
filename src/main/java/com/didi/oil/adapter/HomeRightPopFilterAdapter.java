/*
 * Runs a single-choice list of sort types. The selection is held only in selectedPosition, which
 * starts at 0, and never in the items themselves. Each bind highlights the row whose position
 * matches selectedPosition. A tap stores the new position, rebinds every row and passes the
 * position to the registered listener.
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

/**
 * 右侧弹窗-排序方式的适配器
 */
public class HomeRightPopFilterAdapter extends RecyclerView.Adapter<HomeRightPopFilterAdapter.SortViewHolder> {
    public List<HomeBeanV3.MetaDataDTO.SortTypesDTO> items;
    public int selectedPosition = 0;
    public OnItemSelectedListener listener;

    public Context context;
    public HomeRightPopFilterAdapter(Context context, List<HomeBeanV3.MetaDataDTO.SortTypesDTO> items){
        this.context = context;
        // The list is kept as passed, and selectedPosition is not derived from it, so the first
        // row starts highlighted.
        this.items = items;
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public SortViewHolder(@NonNull ModuleRightFilterDialogItemBinding binding) {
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
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
        holder.textView.setText(items.get(position).getName());
        // The highlight depends only on the position, so a recycled row is always reset to match
        // the current selection.
        if (position == selectedPosition) {
            holder.textView.setSelected(true);
        }else {
            holder.textView.setSelected(false);
        }
        holder.textView.setOnClickListener(v -> {
            // Tapping the already selected row still rebinds the list and notifies the listener.
            selectedPosition = position;
            notifyDataSetChanged();
            if (listener != null) listener.onItemSelected(position);

        });
    }

    @NonNull
    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 使用ViewBinding加载布局
        ModuleRightFilterDialogItemBinding binding = ModuleRightFilterDialogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SortViewHolder(binding);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
