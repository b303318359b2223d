package com.youth.bannerpuhui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.bannerpuhui.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the banner library's image adapter (a fork no registry serves): one image page per item, bound by
 * {@link #onBindView}.
 */
public abstract class BannerImageAdapter<T> extends RecyclerView.Adapter<BannerImageHolder> {

    private final List<T> datas = new ArrayList<>();

    public BannerImageAdapter(List<T> datas) {
        setDatas(datas);
    }

    public void setDatas(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getData(int position) {
        return datas.get(position);
    }

    public abstract void onBindView(BannerImageHolder holder, T data, int position, int size);

    @Override
    public BannerImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(image);
    }

    @Override
    public void onBindViewHolder(BannerImageHolder holder, int position) {
        onBindView(holder, datas.get(position), position, datas.size());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
