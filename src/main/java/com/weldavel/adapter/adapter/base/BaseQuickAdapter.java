/*
 * A RecyclerView adapter over a data list, with one optional empty container and one optional
 * footer container. getItemCount and getItemViewType decide the layout of positions. An empty list
 * with an empty view gives a single EMPTY_VIEW item. Otherwise the data rows come first, then one
 * FOOTER_VIEW item if any footer exists. onCreateViewHolder wraps a container or inflates a row
 * layout and sets its click listeners. onBindViewHolder binds only data rows, through bindItem.
 */
package com.weldavel.adapter.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.oil.utils.BaseViewHolderEx;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's list adapter (a fork of a quick-adapter library): rows of one layout bound by bindItem (or convert), an
 * empty view shown instead of the rows when there are none, footer views after the rows, and click listeners for a
 * row and for the child views named with addChildClickViewIds.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolderEx> extends RecyclerView.Adapter<VH> {

    /**
     * These are reserved view types. getDefItemViewType must not return them, or a data row would
     * get a container holder and never be bound.
     */
    public static final int EMPTY_VIEW = 0x10000555;
    public static final int FOOTER_VIEW = 0x10000333;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    private final int layoutResId;
    /**
     * Never null: the constructor and setNewData both turn null into an empty ArrayList. A list
     * that is passed in is kept as given, so addData adds into the caller's list.
     */
    private List<T> data;
    /**
     * Set in onAttachedToRecyclerView, or by the first onCreateViewHolder if that runs first.
     */
    private Context context;
    private FrameLayout emptyLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;
    /**
     * The set keeps each registered id once, in the order added.
     */
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one row; subclasses override this or convert. */
    public void bindItem(@NonNull VH helper, T item) {
        convert(helper, item);
    }

    public void convert(@NonNull VH helper, T item) {
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // An index out of range returns null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the rows. */
    public void setNewData(@Nullable List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        data.addAll(more);
        notifyDataSetChanged();
    }

    /** Sets the view shown while there are no rows. */
    public void setEmptyView(View emptyView) {
        // One FrameLayout is made on the first call and reused. Each call swaps its single child,
        // and detach frees a view that still has another parent, which addView would refuse.
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public boolean hasEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0;
    }

    /** Adds a view after the rows. */
    public void addFooterView(View footer) {
        // All footers stack in one vertical LinearLayout, so together they take a single adapter
        // position.
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(footer);
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public boolean hasFooterView() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    /** The child views whose clicks go to the child click listener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    private boolean showsEmpty() {
        return data.isEmpty() && hasEmptyView();
    }

    @Override
    public int getItemCount() {
        // With an empty list and an empty view, the count is 1. With 3 rows and a footer, it is 4.
        // With an empty list, no empty view and a footer, it is 1, and that item is the footer.
        if (showsEmpty()) {
            return 1;
        }
        return data.size() + (hasFooterView() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (showsEmpty()) {
            return EMPTY_VIEW;
        }
        // Data rows come first, so any position past them is the footer.
        if (position >= data.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position);
    }

    /** The view type of a data row. */
    public int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout of a data row of the view type. */
    public int getLayoutId(int viewType) {
        return layoutResId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (viewType == EMPTY_VIEW) {
            // The container is taken from any earlier holder's parent before a new holder wraps
            // it, since a View can have only one parent.
            detach(emptyLayout);
            return (VH) new BaseViewHolderEx(emptyLayout);
        }
        if (viewType == FOOTER_VIEW) {
            detach(footerLayout);
            return (VH) new BaseViewHolderEx(footerLayout);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        VH holder = (VH) new BaseViewHolderEx(view);
        view.setOnClickListener(v -> {
            // The position is read at click time, because a holder is reused for other rows.
            // NO_POSITION, which occurs while a row is being removed, is ignored. The listener
            // field is also read at click time, so one set later still works.
            int position = holder.getBindingAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(this, v, position);
            }
        });
        // Only ids registered before a holder is created get listeners on that holder. Ids missing
        // from the row layout are skipped.
        for (int id : childClickViewIds) {
            View child = view.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    if (itemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemChildClickListener.onItemChildClick(this, v, position);
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int type = holder.getItemViewType();
        // Container holders have no data item. For data rows the position equals the list index,
        // because rows precede the footer.
        if (type != EMPTY_VIEW && type != FOOTER_VIEW) {
            bindItem(holder, data.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The context is replaced by the RecyclerView's context each time the adapter is attached.
        context = recyclerView.getContext();
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
