package com.didi.oil.utils;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list adapters' view holder: finds the row's views by id (cached) and sets their text, colours, images and
 * visibility, each setter returning the holder for chaining.
 */
public class BaseViewHolderEx extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolderEx(@NonNull View view) {
        super(view);
    }

    /** The view with the id, or null when the row has none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return (T) view;
    }

    /** The view with the id; throws when the row has none. */
    public <T extends View> T getView(int id) {
        T view = findView(id);
        if (view == null) {
            throw new IllegalStateException("No view found with id " + id);
        }
        return view;
    }

    public View getItemView() {
        return itemView;
    }

    public int getViewType() {
        return getItemViewType();
    }

    public int getItemPosition() {
        return getBindingAdapterPosition();
    }

    public int getItemIndex() {
        return getBindingAdapterPosition();
    }

    public BaseViewHolderEx setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolderEx setText(int id, int textRes) {
        TextView view = getView(id);
        view.setText(textRes);
        return this;
    }

    public BaseViewHolderEx setTextColor(int id, int color) {
        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolderEx setTextColorRes(int id, int colorRes) {
        TextView view = getView(id);
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public BaseViewHolderEx setImageResource(int id, int imageRes) {
        ImageView view = getView(id);
        view.setImageResource(imageRes);
        return this;
    }

    public BaseViewHolderEx setBackgroundResource(int id, int backgroundRes) {
        getView(id).setBackgroundResource(backgroundRes);
        return this;
    }

    /** Shown, or hidden keeping its space. */
    public BaseViewHolderEx setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** Gone (taking no space), or shown. */
    public BaseViewHolderEx setGone(int id, boolean gone) {
        getView(id).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }
}
