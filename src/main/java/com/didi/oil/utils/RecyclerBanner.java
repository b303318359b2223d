/*
 * Shows TopImageBean images as full-width pages of a horizontal RecyclerView inside a FrameLayout.
 * The banner owns the bean list. setImages refills it and notifies the inner ImageAdapter, which
 * reads that same list for its count and binds, loads each image with Glide and wires taps to the
 * listener field.
 */
package com.didi.oil.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.didi.oil.model.TopImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of images that the user pages through one at a time (a horizontal list snapping to each image); a tap on an
 * image hands its bean to the click listener.
 */
public class RecyclerBanner extends FrameLayout {

    public interface OnPagerClickListener {
        void onClick(TopImageBean bean);
    }

    /**
     * Shared with ImageAdapter, which reads it on every count and bind. getImages hands out this
     * list itself, not a copy.
     */
    private final List<TopImageBean> images = new ArrayList<>();
    private final RecyclerView pager;
    private OnPagerClickListener listener;

    public RecyclerBanner(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        pager.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Snapping stops each fling on one whole item, which turns the plain horizontal list into
        // a pager.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new ImageAdapter());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A null list leaves the banner empty. notifyDataSetChanged then rebinds every page from the
     * new contents.
     */
    public void setImages(List<TopImageBean> beans) {
        images.clear();
        if (beans != null) {
            images.addAll(beans);
        }
        pager.getAdapter().notifyDataSetChanged();
    }

    public List<TopImageBean> getImages() {
        return images;
    }

    public void setOnPagerClickListener(OnPagerClickListener listener) {
        this.listener = listener;
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page takes the parent's measured width, so in a 1080 px wide pager one image
            // fills it. Before the first layout that width is 0, and MATCH_PARENT is used instead.
            image.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                    : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TopImageBean bean = images.get(position);
            Glide.with(holder.itemView).load(bean.getImage()).into((ImageView) holder.itemView);
            // The listener is read at tap time, so one set after binding still receives taps.
            // Rebinding replaces the handler, so a recycled page reports its current bean.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
