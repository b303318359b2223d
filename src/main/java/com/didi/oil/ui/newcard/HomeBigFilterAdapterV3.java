/*
 * Single-choice row of tag labels for a RecyclerView. selectedPosition, seeded from the
 * constructor's index, picks the one label drawn selected, bold and in R.color._color_xz; all
 * other labels use R.color._color_wxz and normal weight. A tap on a different label moves the
 * selection, rebinds every row and reports the new position to the BigFilterSelectListener.
 * setSelectedPosition moves the selection from code without notifying the listener.
 */
package com.didi.oil.ui.newcard;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;
import com.didi.oil.databinding.ModuleCategoryItemBinding;
import com.didi.oil.model.HomeBeanV3;

import java.util.List;

public class HomeBigFilterAdapterV3 extends RecyclerView.Adapter<HomeBigFilterAdapterV3.HomeBigFilterViewHolder>{

    public int selectedPosition = 0;
    public Context context;
    public BigFilterSelectListener selectListener;
    public List<HomeBeanV3.MetaDataDTO.SearchTagsDTO> items;

    public static class HomeBigFilterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public HomeBigFilterViewHolder(@NonNull ModuleCategoryItemBinding binding) {
            super(binding.getRoot());
            nameView = binding.categoryLabelText;
        }
        public static TextView getNameView(HomeBigFilterViewHolder holder) {
            return holder.nameView;
        }
    }
    public interface BigFilterSelectListener {
        void onItemSelected(int position);
    }
    /**
     * index is not range-checked; a value outside 0..size-1 simply leaves no label selected.
     */
    public HomeBigFilterAdapterV3(Context context, List<HomeBeanV3.MetaDataDTO.SearchTagsDTO> items, int index){
        this.context = context;
        this.items = items;
        this.selectedPosition = index;
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeBigFilterViewHolder holder, int position) {
        // The holder's adapter position is read instead of the position argument, both here and in
        // the click handler, so a tap uses the row's position at click time.
        final HomeBeanV3.MetaDataDTO.SearchTagsDTO item = this.items.get(holder.getAdapterPosition());
        final String name = item.getName();
        HomeBigFilterViewHolder.getNameView(holder).setText(name);
        if(selectedPosition == holder.getAdapterPosition()) {
            HomeBigFilterViewHolder.getNameView(holder).setSelected(true);
            HomeBigFilterViewHolder.getNameView(holder).setTextColor(ContextCompat.getColor(context, R.color._color_xz));
            HomeBigFilterViewHolder.getNameView(holder).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            HomeBigFilterViewHolder.getNameView(holder).setSelected(false);
            HomeBigFilterViewHolder.getNameView(holder).setTextColor(ContextCompat.getColor(context, R.color._color_wxz));
            HomeBigFilterViewHolder.getNameView(holder).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        HomeBigFilterViewHolder.getNameView(holder).setOnClickListener(v -> {
            // Tapping the label that is already selected does nothing, so the listener fires only
            // on a real change.
            if(selectedPosition != holder.getAdapterPosition()) {
                //Incoming notification for selection
                selectedPosition = holder.getAdapterPosition();
                // The whole list is rebound so that the previously selected label loses its bold
                // style and color.
                notifyDataSetChanged();
                if(selectListener != null) {
                    selectListener.onItemSelected(selectedPosition);
                }
            }
        });
    }
    @NonNull
    @Override
    public HomeBigFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ModuleCategoryItemBinding binding = ModuleCategoryItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false);
        return new HomeBigFilterViewHolder(binding);
    }

    public void setSelectListener(BigFilterSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * The listener is not called here, so syncing the selection from elsewhere does not trigger a
     * selection callback.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
