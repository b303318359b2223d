package com.didi.oil.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.R;
import com.didi.oil.model.HomeItemBean;
import com.didi.oil.utils.BaseViewHolderEx;
import com.weldavel.adapter.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows one tag per item, chosen by item type. The rows come from the filtered visibleItems, not
 * from the list passed in.
 */
public class HomeBottomTagAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolderEx> {
    public static final String TAG = "HomeBottomTagAdapter";
    //动态宽度计算相关
    public int maxAvailableWidth = 0;
    /**
     * Set once the first layout pass has measured maxAvailableWidth. While it is false, each bind
     * schedules that measurement.
     */
    public boolean widthCalculated = false;

    // 存储过滤后的可见项
    public List<HomeItemBean> visibleItems = new ArrayList<>();

    public HomeBottomTagAdapter(@Nullable List<HomeItemBean> data) {
        super(R.layout.home_bottom_tag_layout, data);
        filterItems(data);
        // super.setNewData receives the filtered list, so the same filtering as in the setNewData override applies
        // here.
        super.setNewData(visibleItems);
    }
    /**
     * Monitor RecyclerView layout changes to get the maximum width available
     */
    private void measureAvailableWidth(RecyclerView recyclerView) {
        // The listener runs after the next layout, when getWidth is known. Until then the width is
        // 0 and ellipsizeText leaves text unchanged.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove the listener to avoid repeated calls
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //Calculate the maximum available width of RecyclerView
                maxAvailableWidth = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
                widthCalculated = true;
                // Rebinds every row so that text bound with width 0 is now truncated against the
                // measured width.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest. For example, 77dp at density 2.75 is
     * 211.75, which becomes 212px.
     */
    private int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    /**
     * Filter the data: if both a type 1/2/8 item and a type 6 item exist, keep only items of those types,
     * otherwise keep all items
     * @param data original data
     */
    private void filterItems(@Nullable List<HomeItemBean> data) {
        // Cleared first so each call replaces the previous result. Null or empty data leaves no
        // visible items.
        visibleItems.clear();

        if (data == null || data.isEmpty()) {
            return;
        }

        // Define the two groups of required types
        Set<Integer> group1Types = new HashSet<>(Arrays.asList(1, 2, 8)); // type 1/2/8 为一组
        Set<Integer> group2Types = new HashSet<>(Collections.singletonList(6)); // type 6 为一组

        boolean hasGroup1 = false;
        boolean hasGroup2 = false;

        // Check if both groups exist
        for (HomeItemBean item : data) {
            int type = item.getType();

            if (!hasGroup1 && group1Types.contains(type)) {
                hasGroup1 = true;
            } else if (!hasGroup2 && group2Types.contains(type)) {
                hasGroup2 = true;
            }

            // If both groups have been found, exit early
            if (hasGroup1 && hasGroup2) break;
        }

        // Filter data according to the rules
        if (hasGroup1 && hasGroup2) {
            //When both groups exist, only type 1/2/8/6 items are retained.
            for (HomeItemBean item : data) {
                int type = item.getType();
                // Example: types [1, 3, 6, 7] keep only [1, 6]. Types [1, 3, 7] keep all three
                // items, because no type 6 is present.
                if (group1Types.contains(type) || group2Types.contains(type)) {
                    visibleItems.add(item);
                }
            }
        } else {
            // Otherwise all items of the original data are displayed.
            visibleItems.addAll(data);
        }
    }

    // type=1/2/8 的标签绑定
    private void bindTextTag(BaseViewHolderEx holder, int containerId, int textViewId,
                             String text, int type) {
        // 显示容器
        holder.setVisible(containerId, true);
        // Truncation is measured against the whole RecyclerView width, not against the fixed dp
        // width set below.
        TextView textView = holder.getView(textViewId);

        // Setting up the ellipsis
        textView.setText(ellipsizeText(text, textView, maxAvailableWidth));

        // The length check uses the untruncated text. Null or up to 5 chars gets 77dp; longer text
        // gets 85dp for type 8 and 95dp otherwise. Width is set on every bind, so a recycled view
        // never keeps another row's width.
        if (text != null && text.length() > 5) {
            //  Change width
            ViewGroup.LayoutParams params =  textView.getLayoutParams();
            if (type == 8) {
                params.width = dpToPx(textView.getContext(), 85);
            } else {
                params.width = dpToPx(textView.getContext(), 95);

            }
            textView.setLayoutParams(params);
        }else{
            //  Change width
            ViewGroup.LayoutParams params =  textView.getLayoutParams();
            params.width = dpToPx(textView.getContext(), 77);
            textView.setLayoutParams(params);

        }
    }

    // type=3/4/5/6/7 的标签绑定
    private void bindPlainTag(BaseViewHolderEx holder, int textViewId, String text) {
        TextView textView = holder.getView(textViewId);
        textView.setVisibility(View.VISIBLE);

        // Setting up the ellipsis
        textView.setText(ellipsizeText(text, textView, maxAvailableWidth));
    }

    // 隐藏所有标签
    private void hideAllTags(BaseViewHolderEx holder) {
        // Every tag starts hidden because holders are recycled. An item whose type is not in the
        // switch ends up showing no tag.
        holder.setGone(R.id.fl_pengzhan, true);
        holder.setGone(R.id.fl_xinren, true);
        holder.setGone(R.id.fl_huigui, true);
        holder.setGone(R.id.tv_orange, true);
        holder.setGone(R.id.tv_red, true);
        holder.setGone(R.id.tv_grey, true);
        holder.setGone(R.id.tv_new, true);
    }

    /**
     * Core ellipsis function: The ellipsis is automatically calculated based on the given maximum width
     * @param originalText original text
     * @param textView Target TextView
     * @param maxWidth maxDisplayWidth
     * @return Text after ellipsis
     */
    private String ellipsizeText(String originalText, TextView textView, int maxWidth) {
        // If the maximum width is not calculated, return the original text directly.
        if (maxWidth <= 0 || TextUtils.isEmpty(originalText)) {
            // Null text comes back as null. A width of 0 means the layout listener has not run
            // yet.
            return originalText;
        }

        // Get Paint Object
        Paint paint = textView.getPaint();

        // Measure the width of the original text.
        float originalWidth = paint.measureText(originalText);

        // If the original text is less than or equal to the maximum width, it will not be truncated.
        if (originalWidth <= maxWidth) {
            return originalText;
        }

        // Calculate the width of the ellipsis
        final String ellipsis = "...";
        float ellipsisWidth = paint.measureText(ellipsis);

        // Calculate the maximum text width (for ellipsis)
        float targetWidth = maxWidth - ellipsisWidth;

        //Find the maximum number of characters in the target width
        int i = 0;
        float currentWidth = 0;
        // Greedy fit from the left using single-character widths. Their sum ignores kerning, so it
        // can differ slightly from measuring the substring. Example: maxWidth 100 and a 12px "..."
        // give a target of 88. With 20px characters four fit (80), and the fifth would reach 100,
        // so the result is four characters plus "...".
        for (; i < originalText.length(); i++) {
            float charWidth = paint.measureText(String.valueOf(originalText.charAt(i)));
            if (currentWidth + charWidth > targetWidth) {
                break;
            }
            currentWidth += charWidth;
        }

        // If the character width is still larger after considering the ellipses, at least keep the first character
        if (i == 0) {
            // Reached when even one character plus the ellipsis exceeds maxWidth; the target can
            // be negative. The result is then wider than maxWidth.
            return originalText.length() > 0 ?
                    originalText.substring(0, 1) + ellipsis : ellipsis;
        }

        // Characters before truncation + 省略号
        return originalText.substring(0, i) + ellipsis;
    }

    /**
     * Binds a tag item; measures the available width of the RecyclerView once
     */
    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, HomeItemBean item) {
        // Returns before hideAllTags, so a null item leaves whatever the recycled holder last
        // showed.
        if (item == null) return;

        int type = item.getType();
        String name = item.getName();

        RecyclerView recyclerView = null;
        // Measuring starts only when the parent of helper.getItemView() is a RecyclerView. Otherwise
        // maxAvailableWidth stays 0 and nothing is truncated.
        if (helper.getItemView().getParent() instanceof RecyclerView) {
            recyclerView = (RecyclerView) helper.getItemView().getParent();
        }
        //Measure the maximum available width of the RecyclerView
        if (recyclerView != null && !widthCalculated) {
            // widthCalculated is only set inside the listener, so each bind before the first
            // layout callback adds its own one-shot listener.
            measureAvailableWidth(recyclerView);
        }
        hideAllTags(helper);

        // 根据类型显示不同的标签
        switch (type) {
            //type 1 标签
            case 1:
                bindTextTag(helper, R.id.fl_xinren, R.id.tv_tag_text_xr, name, type);
                break;
            //type 2 标签
            case 2:
                bindTextTag(helper, R.id.fl_huigui, R.id.tv_tag_text_hg, name, type);
                break;
            // type 8 标签
            case 8:
                bindTextTag(helper, R.id.fl_pengzhan, R.id.tv_tag_text_fz, name, type);
                break;
            case 3:
                // type 3 orange label
                bindPlainTag(helper, R.id.tv_orange, name);
                break;
            case 4:
                // type 4 red label
                bindPlainTag(helper, R.id.tv_red, name);
                break;
            case 5:
            case 6:
                // type 5/6 grey label
                bindPlainTag(helper, R.id.tv_grey, name);
                break;
            //type 7 new view
            case 7:
                bindPlainTag(helper, R.id.tv_new, name);
                break;
        }
    }

    @Override
    public void setNewData(@Nullable List<HomeItemBean> data) {
        // Every new data set is refiltered, and visibleItems is the instance handed to super.setNewData
        // each time.
        filterItems(data);
        super.setNewData(visibleItems);
    }
}
