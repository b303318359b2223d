/*
 * Abstract base for multi-column wheel popups; subclasses supply items, default indices and the
 * current selection. confirmSelection collects the selected items and indices, runs the
 * onConfirming hook, then the deprecated pickedListener, then resultListener. applyStyle pushes
 * per-column GeoPoint2 settings onto columnViews, treating -1 as unset for colours, padding and
 * background. setColumnVisibility keeps its request in pendingVisibility and pendingColumns while
 * the fragment is not yet added.
 */
package com.didi.sdk.view.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.didi.sdk.view.SimplePopupBase;

import base.common.sdk.view.picker.LightEvent;
import base.common.sdk.view.picker.GeoPoint2;

import java.util.List;

public abstract class PickerBase<T extends base.common.sdk.view.picker.ConfigCenter> extends SimplePopupBase {

    public LinearLayout container;

    public int[] currentIndices;
    public int columnCount;
    public NumberPickerView[] columnViews;
    public LightEvent<T> resultListener;
    public OnPickedListener<T> pickedListener;

    /**
     * checkNotShown throws once shown is true, so setters that call it must run before the popup
     * is used.
     */
    public boolean shown, autoDismiss;
    public T[] items;
    public GeoPoint2 primaryStyle;
    public GeoPoint2 secondaryStyle;
    public int[] defaultIndices;
    public int[] pendingColumns;
    public int pendingVisibility;

    @Override
    public void initViews() {
        // A fresh container is created on each initViews, so subclasses attach it again every
        // time.
        container = new LinearLayout(getContext());
    }

    public void applyStyle(GeoPoint2 style) {
        if (style == null) {
            return;
        }
        // Returns without change when the style, the column views or the container is missing.
        if (columnViews == null) {
            return;
        }
        if (container == null) {
            return;
        }

        for (int i = 0; i < columnCount; i++) {
            NumberPickerView numberPickerView = columnViews[i];
            // suffixTexts and suffixScopes are indexed once per column, so they need at least
            // columnCount entries.
            if (style.suffixTexts != null) {
                numberPickerView.setSuffixText(style.suffixTexts[i]);
            }
            if (style.suffixScopes != null) {
                numberPickerView.setSuffixScope(style.suffixScopes[i]);
            }
            if (style.dividerColor != -1) {
                numberPickerView.setDividerColor(style.dividerColor);
            }
            if (style.selectedTextColor != -1) {
                numberPickerView.setSelectedTextColor(style.selectedTextColor);
            }
            // Integer weights win over float weights when both match the column count; an array of
            // any other length is ignored.
            if (style.intWeights != null && style.intWeights.length == columnCount) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) numberPickerView.getLayoutParams();
                lp.weight = style.intWeights[i];
            } else if (style.floatWeights != null && style.floatWeights.length == columnCount) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) numberPickerView.getLayoutParams();
                lp.weight = style.floatWeights[i];
            }
            if (style.offsetX != null && style.offsetX.length == columnCount) {
                numberPickerView.setOffsetX(style.offsetX[i]);
            }

            // Only the first three columns get accessibility descriptions.
            if(i == 0){
                numberPickerView.setContentDescription("右滑可以选择几月几号");
            }else if(i == 1){
                numberPickerView.setContentDescription("右滑可以选择小时");
            }else if(i == 2){
                numberPickerView.setContentDescription("右滑可以选择分钟，十分钟一个间隔");
            }
        }
        // Padding is applied when either top or bottom is set; horizontal padding is set to zero.
        if (style.paddingTop != -1 || style.paddingBottom != -1) {
            container.setPadding(0, style.paddingTop, 0, style.paddingBottom);
        }


        if (style.backgroundRes != -1) {
            rootView.setBackgroundResource(style.backgroundRes);
        }
    }

    public void checkNotShown() {
        if (shown) {
            throw new IllegalStateException("please don't set argument after dialog used");
        }
    }

    public abstract int[] getSelectedIndices();

    public abstract void setItems(T... items);

    public abstract void setDefaultIndices(int... indices);

    public abstract List<T> getSelectedItems();

    //结果确认触发
    public List<T> confirmSelection() {
        List<T> items = getSelectedItems();
        final int[] indices = getSelectedIndices();
        onConfirming(items, indices);
        if (pickedListener != null) {
            pickedListener.onPicked(items, indices);
        }
        if (resultListener != null) {
            resultListener.onResult(items, indices);
        }
        return items;
    }

    public void onConfirming(List<T> t, int[] position) {

    }

    public void onSelectionChanged(List<T> t, int[] position) {

    }

    public void setOnResultListener(LightEvent<T> listener) {
        resultListener = listener;
    }

    @Deprecated
    public void setOnPickedListener(OnPickedListener<T> listener) {
        pickedListener = listener;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setPrimaryStyle(GeoPoint2 style) {
        primaryStyle = style;
    }

    public void setSecondaryStyle(GeoPoint2 style) {
        secondaryStyle = style;
    }

    public void setColumnVisibility(int visibility, int... indices) {
        // Before the fragment is added, the request is only stored and nothing is checked.
        if (!isAdded()) {
            pendingVisibility = visibility;
            pendingColumns = indices;
            return;
        }

        if (indices == null) {
            return;
        }
        for (int index : indices) {
            // Indices at or beyond the column count are skipped.
            if (index < columnViews.length) {
                // GONE becomes INVISIBLE, so a hidden column keeps its share of the row.
                if (visibility == View.GONE) {
                    visibility = View.INVISIBLE;
                }
                columnViews[index].setVisibility(visibility);
            }
        }
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Deprecated
    public interface OnPickedListener<T extends base.common.sdk.view.picker.ConfigCenter> {
        void onPicked(List<T> t, int[] selectedIndices); 
    }

}
