package com.zyyoona7.wheel;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wheel picker library (no registry here serves it): a vertical picker's items, looks and selected
 * item; selecting an item tells the listener. The wheel is not drawn, so a user cannot scroll it.
 */
public class WheelView<T> extends View {

    private final List<T> data = new ArrayList<>();
    private int selectedPosition;
    private int visibleItems = 5;
    private int dividerColor;
    private float textSize;
    private float dividerHeight;
    private float lineSpacing;
    private OnItemSelectedListener<T> listener;

    public WheelView(Context context) {
        super(context);
    }

    public void setData(List<T> items) {
        data.clear();
        data.addAll(items);
        selectedPosition = Math.min(selectedPosition, Math.max(0, data.size() - 1));
    }

    public List<T> getData() {
        return data;
    }

    /** Selects the item at the position (a position off the list is ignored) and tells the listener. */
    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selectedPosition = position;
        if (listener != null) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    /** Text size, in dp when dp is true. */
    public void f0(float size, boolean dp) {
        textSize = dp ? size * getResources().getDisplayMetrics().density : size;
    }

    /** Divider height, in dp when dp is true. */
    public void Z(float height, boolean dp) {
        dividerHeight = dp ? height * getResources().getDisplayMetrics().density : height;
    }

    /** Spacing between items, in dp when dp is true. */
    public void b0(float spacing, boolean dp) {
        lineSpacing = dp ? spacing * getResources().getDisplayMetrics().density : spacing;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
