/*
 * Single-choice grid of filter labels whose selection lives in the items themselves. The isCurrent
 * flag of each CommonDTO marks the chosen entry, and selectedPosition caches its index. A tap
 * moves the flag, rebinds all rows and reports the tapped position. resetToInitial restores the
 * entry that was current when the list was supplied. The list is kept by reference, so flag
 * changes are seen by anyone holding the same list.
 */
package com.didi.oil.ui.newcard;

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

public class HomeLeftItemFilterAdapterV3 extends RecyclerView.Adapter<HomeLeftItemFilterAdapterV3.LeftItemViewHolder>{
    public int selectedPosition = 0;
    //Default is -1
    public int initialPosition = -1;
    public Context context;
    public LeftItemSelectListener selectListener;
    public List<HomeBeanV3.MetaDataDTO.CommonDTO> items;

    public static class LeftItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public LeftItemViewHolder(@NonNull ModuleRightFilterDialogItemBinding binding) {
            super(binding.getRoot());
            nameView = binding.filterLabelText;
        }
        public static TextView getNameView(LeftItemViewHolder holder) {
            return holder.nameView;
        }
    }
    public interface LeftItemSelectListener {
        void onItemSelected(int position);
    }
    /**
     * Only the first item with isCurrent set counts; if none is set, initialPosition stays -1 and
     * selectedPosition stays 0.
     */
    public HomeLeftItemFilterAdapterV3(Context context, List<HomeBeanV3.MetaDataDTO.CommonDTO> items){
        this.context = context;
        this.items = items;
        for(int i = 0; i < items.size(); i++) {
            if(items.get(i).getIsCurrent()) {
                selectedPosition = i;
                initialPosition = i;
                break;
            }
        }
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull LeftItemViewHolder holder, int position) {
        String name = items.get(position).getName();
        LeftItemViewHolder.getNameView(holder).setText(name);
        if(items.get(position).getIsCurrent()) {
            LeftItemViewHolder.getNameView(holder).setSelected(true);
            // Binding also updates selectedPosition, so it follows whichever current item was
            // bound last.
            selectedPosition = position;
            } else {
            LeftItemViewHolder.getNameView(holder).setSelected(false);
        }
        LeftItemViewHolder.getNameView(holder).setOnClickListener(v -> {
            // Example: with B current at 1, tapping C at 2 sets C's flag, clears B's, and then
            // selectedPosition becomes 2. The size check guards against a cached index left over
            // from a longer list passed to setItems.
            if(position != selectedPosition) {
                items.get(position).setIsCurrent(true);
                if(selectedPosition < items.size()) {
                    items.get(selectedPosition).setIsCurrent(false);
                }
            }
            selectedPosition = position;
            notifyDataSetChanged();
            // The listener also fires when the item that is already selected is tapped again.
            if(selectListener != null) {
                selectListener.onItemSelected(position);
            }
        });
    }
    @NonNull
    @Override
    public LeftItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ModuleRightFilterDialogItemBinding binding = ModuleRightFilterDialogItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false);
        return new LeftItemViewHolder(binding);
    }
    public void resetToInitial() {
         // With no initially current item, reset does nothing; otherwise exactly the initial item
         // is flagged. The listener is not called.
         if(initialPosition != -1) {
             for(int i = 0; i < items.size(); i++) {
                 if(i == initialPosition) {
                     items.get(i).setIsCurrent(true);
                 } else {
                     items.get(i).setIsCurrent(false);
                 }
             }
             selectedPosition = initialPosition;
             notifyDataSetChanged();
         }

    }
    public void setSelectListener(LeftItemSelectListener listener) {
        this.selectListener = listener;
    }

    public void setItems(List<HomeBeanV3.MetaDataDTO.CommonDTO> items) {
        this.items = items;
        // initialPosition is cleared first, so a list without any current item turns reset off; in
        // that case selectedPosition keeps its old value.
        initialPosition = -1;
        for(int i = 0; i < items.size(); i++) {
            if(items.get(i).getIsCurrent()) {
                selectedPosition = i;
                initialPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }
}
