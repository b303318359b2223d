/*
 * Shows a horizontal choice of search tags in a RecyclerView and highlights one of them. The
 * chosen index is kept in selectedPosition. A click on another tag moves the highlight, redraws
 * every row, and then reports the new index to the optional listener. setSelectedPosition changes
 * the highlight from code without notifying the listener.
 */
package com.didi.oil.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.databinding.ModuleCategoryItemBinding;
import com.didi.oil.model.HomeData;

import java.util.List;

public class HomeBigFilterAdapter extends RecyclerView.Adapter<HomeBigFilterAdapter.CategoryViewHolder> {
    /**
     * An index into searchTags. The constructor value is used without a bounds check, and an index
     * outside the list leaves no row highlighted.
     */
    public int selectedPosition = 0;
    public Context context;
    public List<HomeData.MetaDataDTO.SearchTagsDTO> searchTags;

    public HomeBigFilterAdapter(Context context, List<HomeData.MetaDataDTO.SearchTagsDTO> searchTags, int selectPositon) {
        this.context = context;
        this.searchTags = searchTags;
        this.selectedPosition = selectPositon;
    }

    @Override
    public int getItemCount() {
        // searchTags must not be null.
        return searchTags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the position parameter.
        HomeData.MetaDataDTO.SearchTagsDTO searchTagsDTO = searchTags.get(holder.getAdapterPosition());
        String label = searchTagsDTO.getName();
        CategoryViewHolder.getNameView(holder).setText(label);
        // Both branches set the selected state and the typeface because recycled holders keep the
        // style from the row they showed before.
        if (selectedPosition == holder.getAdapterPosition()) {
            CategoryViewHolder.getNameView(holder).setSelected(true);
            CategoryViewHolder.getNameView(holder).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            CategoryViewHolder.getNameView(holder).setSelected(false);
            CategoryViewHolder.getNameView(holder).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The listener reads the adapter position at click time, so a row that has moved reports
        // its current index. Clicking the already selected tag does nothing. The highlight is
        // redrawn before the callback, so the listener sees the new state.
        CategoryViewHolder.getNameView(holder).setOnClickListener(v -> {
            if (selectedPosition != holder.getAdapterPosition()) {
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(selectedPosition);
                }
            }
        });
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ModuleCategoryItemBinding itemBinding = ModuleCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryViewHolder(itemBinding);

    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public OnItemSelectedListener onItemSelectedListener;

    /**
     * Redraws all rows but does not call onItemSelectedListener, unlike a user click.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public CategoryViewHolder(@NonNull ModuleCategoryItemBinding itemBinding) {
            super(itemBinding.getRoot());
            nameView = itemBinding.categoryLabelText;
        }

        /**
         * A static accessor that returns the holder's label view for the adapter.
         */
        public static TextView getNameView(CategoryViewHolder holder) {
            return holder.nameView;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
