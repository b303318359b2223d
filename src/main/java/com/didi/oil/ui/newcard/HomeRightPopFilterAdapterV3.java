/*
 * Single-choice grid of sort options in which the selection is held only in the adapter's
 * selectedPosition and is never written to the items. It starts at 0, so the first option shows as
 * selected until a tap. Each tap stores the tapped position, rebinds every row and reports the
 * position to the RightPopSelectListener.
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

public class HomeRightPopFilterAdapterV3 extends RecyclerView.Adapter<HomeRightPopFilterAdapterV3.RightPopViewHolder>{
    public int selectedPosition = 0;
    public Context context;
    public RightPopSelectListener selectListener;
    public List<HomeBeanV3.MetaDataDTO.SortTypesDTO> items;

    public interface RightPopSelectListener {
        void onItemSelected(int position);
    }
    public interface RightPopClickListener {
        void onItemClicked(int position);
    }

    public static class RightPopViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RightPopViewHolder(@NonNull ModuleRightFilterDialogItemBinding binding) {
            super(binding.getRoot());
            nameView = binding.filterLabelText;
        }

        public static TextView getNameView(RightPopViewHolder holder) {
            return holder.nameView;
        }
    }

    /**
     * The list is kept by reference and must not be null, since getItemCount calls size() on it.
     */
    public HomeRightPopFilterAdapterV3(Context context, List<HomeBeanV3.MetaDataDTO.SortTypesDTO> items){
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RightPopViewHolder holder, int position) {
        String name = this.items.get(position).getName();
        RightPopViewHolder.getNameView(holder).setText(name);
        // Only the view's selected state is set here; no color or typeface is changed.
        if(position == selectedPosition) {
            RightPopViewHolder.getNameView(holder).setSelected(true);
        } else {
            RightPopViewHolder.getNameView(holder).setSelected(false);
        }

        // The @SuppressLint("RecyclerView") covers using the bind-time position in this lambda.
        // Because each tap calls notifyDataSetChanged, all rows are rebound with fresh positions.
        RightPopViewHolder.getNameView(holder).setOnClickListener(v -> {
            //Incoming notification for selection
            selectedPosition = position;
            notifyDataSetChanged();
            // Unlike in HomeBigFilterAdapterV3, a repeat tap on the selected option still fires
            // the listener.
            if(selectListener != null) {
                selectListener.onItemSelected(position);
            }
        });
    }
    @NonNull
    @Override
    public RightPopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ModuleRightFilterDialogItemBinding binding = ModuleRightFilterDialogItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false);
        return new RightPopViewHolder(binding);
    }

    public void setSelectListener(RightPopSelectListener listener) {
        this.selectListener = listener;
    }
}
