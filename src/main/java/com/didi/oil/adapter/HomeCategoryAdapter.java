/*
 * Shows a row of category entries in a RecyclerView, each filled with a title, subtitle and a
 * Glide-loaded icon read from the item's material. setItems stores the list, derives one shared
 * item width from the screen width, and reports exposure events. onBindViewHolder applies that
 * width and picks compact or regular sizing from the item count. Taps pass the position and link
 * to the listener registered through setOnItemClickListener. items starts null, so setItems has to
 * run before the adapter is asked for its count.
 */
package com.didi.oil.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.didi.oil.R;
import com.didi.oil.model.ResourceCategoryBean;
import com.didi.oil.model.ResourceItemBean;
import com.didi.ph.foundation.impl.utils.GsonUtil;

import app.analytics.OmegaTracker;
import app.core2.AppContextHolder;
import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.HmViewHolder> {

    /**
     * Set only by setItems; getItemCount and onBindViewHolder read it directly.
     */
    public List<ResourceItemBean> items;
    public Context context;
    public OnItemClickListener listener;
    /**
     * Pixel width for every item view, computed in setItems and applied on each bind.
     */
    public int itemWidth;

    public HomeCategoryAdapter(@NonNull Context context) {
        this.context = context;
    }

    public static class HmViewHolder extends RecyclerView.ViewHolder {
        public TextView title, subtitle;
        public ImageView icon;
        public HmViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_txt);
            icon = itemView.findViewById(R.id.item_img);
            subtitle = itemView.findViewById(R.id.item_tx_sub);
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public int getItemCount() {
        // Reads items without a null check, so this requires setItems to have been called.
        return items.size();
    }

    public List<ResourceItemBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(HmViewHolder holder, int position) {
        // The material object is round-tripped through JSON to read it as ResourceCategoryBean. If
        // that yields null, text and icon keep the recycled holder's values, the click listener is
        // cleared, and only the width is set.
        String contentJson = GsonUtil.toJson(items.get(position).getMaterial());
        // The material object is serialized and parsed back to read it as a ResourceCategoryBean.
        ResourceCategoryBean item = GsonUtil.fromJson(contentJson, ResourceCategoryBean.class);
        if (null != item) {
            holder.title.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());

            holder.subtitle.setText(TextUtils.isEmpty(item.getSubtitle()) ? "" : item.getSubtitle());
            // With three or more items the entry shrinks to a 34dp icon, 12sp/10sp text and a 1dp
            // title margin; otherwise it uses 44dp, 14sp/12sp and 3dp. Both branches set every
            // value, so a recycled holder never keeps the other layout's sizes.
            if (items.size() >= 3){
                int dimensionPixelSize = DisplayUtil.dp2px(context, 34f);
                ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
                layoutParams.width = dimensionPixelSize;
                layoutParams.height = dimensionPixelSize;
                holder.icon.setLayoutParams(layoutParams);
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); // 缩小标题字体
                holder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10); // 缩小副标题字体

                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) holder.title.getLayoutParams();
                titleParams.topMargin = DisplayUtil.dp2px(context, 1f);
                holder.title.setLayoutParams(titleParams);
            }else{
                int dimensionPixelSize = DisplayUtil.dp2px(context, 44f);
                ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
                layoutParams.width = dimensionPixelSize;
                layoutParams.height = dimensionPixelSize;
                holder.icon.setLayoutParams(layoutParams);
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); // 标题字体
                holder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); // 副标题字体

                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) holder.title.getLayoutParams();
                titleParams.topMargin = DisplayUtil.dp2px(context, 3f);
                holder.title.setLayoutParams(titleParams);
            }
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.icon_jcw_default); // 设置默认占位图

            // The placeholder shows until the image at getImageUrl finishes loading into the icon.
            Glide.with(context)
                    .load(item.getImageUrl())
                    .apply(requestOptions)
                    .into(holder.icon);

            if (listener != null) {
                // The lambda captures this bind's position and parsed item, so a tap reports that
                // item's link.
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(position, item.getLink());
                });
            }
        } else {
            holder.itemView.setOnClickListener(null);
        }
        // 设置 item view 的宽度
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // itemWidth is the value from the most recent setItems call.
        layoutParams.width = itemWidth;
    }

    @Override
    public HmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_layout, parent, false);
        return new HmViewHolder(itemView);
    }


    // 设置数据，计算 item view 的宽度并上报曝光
    public void setItems(List<ResourceItemBean> items) {
        this.items = items;
        DisplayMetrics displayMetrics = AppContextHolder.getResources().getDisplayMetrics();
        // 24dp is the combined left and right margin taken off the screen width.
        int dimensionPixelSize = DisplayUtil.dp2px(AppContextHolder.getContext(), 24f); // 左右边距总宽度
        int totalHorizontalMargin = dimensionPixelSize ;
        int screenWidth = displayMetrics.widthPixels;
        int finalScreenWidth = screenWidth - totalHorizontalMargin;
        if (!items.isEmpty() && items.size() <=  4){
            // Up to four items share the width equally; more items keep a quarter width and
            // scroll. Example: a 1080px screen at density 3 leaves 1080 - 72 = 1008px, so three
            // items get 336px each and six items get 252px each.
            itemWidth = finalScreenWidth / items.size();
        }else{
            itemWidth = (int) (finalScreenWidth / 4.0);
        }
        // Only event tracking sits inside the try block. items and itemWidth are already assigned,
        // and any exception here is swallowed. setItems itself makes no notify call.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("energytype", "159");
            ArrayList<String> ids = new ArrayList<>();
            // Ids are deduplicated in their first-seen order before being joined with commas.
            for (ResourceItemBean item : items) {
                String id = String.valueOf(item.getId());
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            int resourcePositionId;
            if (items.size() > 0) {
                // The resource position id is taken from the first item only.
                resourcePositionId = items.get(0).getResourcePositionId();
            } else {
                resourcePositionId = Integer.parseInt("");
            }

            params.put("pub_resourcepositionid", resourcePositionId);
            params.put("resource_position_id", resourcePositionId);

            params.put("pub_resourceid", String.join(",", ids));
            OmegaTracker.trackEvent("gas_c_energyhome_category_sw", params);
            // This code is added after the first event has been sent, so only the second event
            // carries it.
            params.put("resource_position_code", "5c5cee50329ebaf533bcde22daf906cf");
            OmegaTracker.trackEvent("gas_c_resource_sw",params);
        }catch (Exception e){

        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String jumpUrl);
    }

}
