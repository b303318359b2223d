package com.youth.bannerpuhui.holder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the banner library's image page (a fork no registry serves): one image.
 */
public class BannerImageHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public BannerImageHolder(ImageView view) {
        super(view);
        imageView = view;
    }
}
