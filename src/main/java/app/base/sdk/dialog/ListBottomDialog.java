/*
 * Bottom sheet built on PopupDialog that shows a list with a title, an optional top image, confirm
 * and continue buttons, and a swappable loading area. createContentView runs during construction:
 * it inflates the layout, keeps its views in fields, and routes button clicks to onClick and row
 * clicks to onItemClick. A caller sets an adapter and items, then calls showWithData. bindData
 * copies the items into the adapter, caps the list height when there are many rows, and refreshes
 * the list. Confirm sets confirmed before dismissing; every other dismissal ends in onContinue
 * through onDismissed.
 */
package app.base.sdk.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.AdapterScaleImageView;
import com.didi.sdk.view.CommonTitleView;

import app.ui.common.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部列表Dialog
 */

public class ListBottomDialog<T> extends PopupDialog implements AdapterView.OnItemClickListener {

    /**
     * One binder is created for each inflated row view and stored in its tag; bindView runs when
     * the view is created, and bindItem runs on every getView.
     */
    public interface ItemBinder<T> {
        /**
         * Bind view to this item.Only invoke once when the view is inflated
         */
        void bindView(View view, T item);

        /**
         * Bind item to it views. will invoke at getView everytime
         */
        void bindItem(T item);

    }

    /**
     * Serves as both the row-count threshold and the multiplier: more than 5.5 rows, that is six
     * or more, caps the list at 5.5 row heights.
     */
    public static final float ITEM_HEIGHT_FACTOR = 5.5f;

    public AdapterScaleImageView topImage;

    public CommonTitleView titleView;

    public TextView confirmButton;
    public TextView continueButton;
    public ListView listView;

    public RelativeLayout bottomLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout loadingContainer;
    public RelativeLayout loadingToastLayout;
    public TextView loadingToastText;

    public RelativeLayout contentLayout;
    public ImageView closeButton;
    /**
     * Only the confirm button sets this; onDismissed reads it to decide whether onContinue runs.
     */
    public boolean confirmed = false;

    public View lineUp;

    public View lineDown;

    /**
     * Not shown until bindData copies it into the adapter; the list set here is not modified.
     */
    public List<T> items;

    public OnItemSelectListener itemClickListener;

    /**
     * PopupDialog's constructor calls createContentView, so every view field below has been
     * assigned by the time this constructor returns.
     */
    public ListBottomDialog(Context context) {
        super(context);
    }


    /**
     * A null adapter is ignored and the previous one stays; bindData does nothing until an adapter
     * is set.
     */
    public void setAdapter(final ListAdapter2<T> adapter) {
        if (adapter == null) {
            return;
        }

        listView.setAdapter(adapter);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setItemClickListener(OnItemSelectListener listener) {
        this.itemClickListener = listener;
    }

    public void setBottomBackground(int id) {
        bottomLayout.setBackgroundResource(id);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setConfirmBackground(int id) {
        confirmButton.setBackgroundResource(id);
    }

    public void setConfirmTypeface(Typeface tp) {
        confirmButton.setTypeface(tp);
    }

    public void setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    public void setConfirmTextColor(@ColorInt int color) {
        confirmButton.setTextColor(color);
    }


    /**
     * Setting the text also makes the continue button visible.
     */
    public void setContinueText(String text) {
        continueButton.setText(text);
        continueButton.setVisibility(View.VISIBLE);
    }

    public void setContinueBackground(int id) {
        continueButton.setBackgroundResource(id);
    }

    public void setContinueTypeface(Typeface tp) {
        continueButton.setTypeface(tp);
    }

    public void setContinueTextColor(@ColorInt int color) {
        continueButton.setTextColor(color);
    }

    /**
     * distance is in dp and is converted to pixels for the top margin; lineUp must sit in a
     * RelativeLayout or the cast fails.
     */
    public void setLineUpMargin(int distance) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineUp.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(context, distance);
        lineUp.setLayoutParams(layoutParams);
    }

    public void setTitle(String title) {
        titleView.setTitle(title);
    }

    public void setTitleMaxLine(int line) {
        this.titleView.setTitleMaxLine(line);
    }

    public void setSubTitle(String subTitle) {
        titleView.setSubTitle(subTitle, 0);
    }

    public void hideLineDown() {
        lineDown.setVisibility(View.GONE);
    }

    public void setSubTitleTopMargin(int distance) {
        titleView.setSubTitleTopMargin(distance);
    }

    public void hideLines() {
        lineUp.setVisibility(View.GONE);
        lineDown.setVisibility(View.GONE);
    }

    /**
     * The container is cleared first, so it holds exactly the one view given.
     */
    public void setLoadingView(View view) {
        loadingContainer.removeAllViews();
        loadingContainer.addView(view);
    }

    /**
     * The image shows only for a non-empty url and a positive scale; otherwise it is hidden, e.g.
     * scale 0 hides it even when a url is given.
     */
    public void setTopImage(String url, float scale) {
        if (!TextUtils.isEmpty(url) && scale > 0) {
            topImage.setVisibility(View.VISIBLE);
            topImage.setScale(scale);
            topImage.setImageUrl(url);
        } else {
            topImage.setVisibility(View.GONE);
        }
    }

    private void resetLoadingToast() {

    }

    /**
     * An empty msg keeps whatever text the toast showed last.
     */
    public void showLoadingToast(String msg) {
        loadingToastLayout.setVisibility(View.VISIBLE);
        resetLoadingToast();
        setLoadingToastText(msg);
    }

    public void hideLoadingToast() {
        loadingToastLayout.setVisibility(View.GONE);
    }


    private void setLoadingToastText(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            loadingToastText.setText(msg);
        }
    }


    public void showLoadingState(boolean loading, View view) {
        // Loading shows only when loading is true and a view is given. If loading is true but the view is
        // null, the bottom bar shows.
        if (loading && view != null) {
            setLoadingView(view);
            loadingLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

        }
    }


    /**
     * The close and continue buttons both reach here with confirmed false, so they call
     * onContinue; after confirm, onContinue is skipped.
     */
    @Override
    public void onDismissed() {
        if (!confirmed) {
            onContinue();
        }
    }

    public void onContinue() {
    }

    public void onCancel() {
    }

    public void onConfirm() {
    }

    /**
     * Reads the items field, not the data argument. The copy gives the adapter its own list, so
     * later changes to items only appear on the next bindData.
     */
    @Override
    public void bindData(Object data) {
        if (listView.getAdapter() != null && items != null) {
            ListAdapter2 adapter = (ListAdapter2) listView.getAdapter();
            List<T> oldItems = adapter.getItemList();
            List<T> newItems = new ArrayList<>();
            newItems.addAll(items);
            adapter.setItemList(newItems);
            // The height update and refresh run only on a change: old [a, b] and new [a, b] are
            // equal, so nothing is redrawn.
            if (!newItems.equals(oldItems)) {
                updateListHeight(listView, adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.wait_rsp_basic_list_bottom_dialog, null);
        titleView = (CommonTitleView) view.findViewById(R.id.basic_list_title);
        listView = (ListView) view.findViewById(R.id.lv_basic_list);
        // Row taps go to onItemClick, which hands the item to itemClickListener.
        listView.setOnItemClickListener(this);
        confirmButton = (TextView) view.findViewById(R.id.tv_basic_list_confirm);
        continueButton = (TextView) view.findViewById(R.id.tv_basic_list_continue_wait);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_basic_list_bottom_dialog);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_basic_list_loading);
        loadingContainer = (RelativeLayout) view.findViewById(R.id.rl_loading_container);
        closeButton = (ImageView) view.findViewById(R.id.iv_loading_dialog_close);

        // All three buttons share onClick, which tells them apart by view id.
        confirmButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        //titleView的关闭事件监听
        titleView.setCloseClickListener(this);

        lineUp = view.findViewById(R.id.view_line_up);
        lineDown = view.findViewById(R.id.view_line_down);
        loadingContainer = (RelativeLayout) view.findViewById(R.id.rl_loading_container);

        loadingToastLayout = (RelativeLayout) view.findViewById(R.id.rl_loading_toast);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_basic_list);

        loadingToastText = (TextView) view.findViewById(R.id.loading_toast_tv);

        topImage = (AdapterScaleImageView) view.findViewById(R.id.basic_list_top_image_view);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either close control only dismisses and leaves confirmed false, so onContinue follows.
        if (id == R.id.iv_dialog_close
                || id == R.id.iv_loading_dialog_close) {
            dismiss();
        } else if (id == R.id.tv_basic_list_confirm) {
            // confirmed is set before dismiss so that onDismissed sees it and skips onContinue.
            confirmed = true;
            onConfirm();
            dismiss();
        } else if (id == R.id.tv_basic_list_continue_wait) {
            dismiss();
        }
    }

    /**
     * Builds a fresh row view outside the list and measures it. A positive layout height is
     * measured exactly; otherwise the row is measured at its natural height. Width is left
     * unconstrained.
     */
    private int measureItemHeight(ViewGroup parent, ListAdapter2<T> adapter) {
        View view = adapter.createView(parent);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = (params != null && params.height > 0) ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.measure(0, ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, height));
        // Returns the height of 5.5 rows, e.g. a 96 px row gives 528 px, so the last visible row
        // is cut in half.
        return (int) (view.getMeasuredHeight() * ITEM_HEIGHT_FACTOR);
    }

    /**
     * Sets the list height from the row count and writes the layout params back only when the
     * value changes; a list without layout params is left alone.
     */
    public void updateListHeight(ListView listView, ListAdapter2<T> adapter) {
        ViewGroup.LayoutParams listViewParams = listView.getLayoutParams();
        if (listViewParams == null) {
            return;
        }

        int listViewHeight;
        // Example: 5 rows stay at WRAP_CONTENT, and 6 rows take the measured cap.
        float count = adapter.getCount();
        //超过 ITEM_HEIGHT_FACTOR 项时限制列表高度
        if (count > ITEM_HEIGHT_FACTOR) {
            listViewHeight = measureItemHeight(listView, adapter);
        } else {
            listViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // A row that measures 0 px gives a cap of 0, which falls back to WRAP_CONTENT.
        if (listViewHeight <= 0) {
            listViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (listViewParams.height != listViewHeight) {
            listViewParams.height = listViewHeight;
            listView.setLayoutParams(listViewParams);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null row or a missing listener means the tap is ignored.
        Object obj = parent.getItemAtPosition(position);
        if (obj != null && itemClickListener != null) {
            itemClickListener.onItemSelected(obj, view);
        }
    }

    public interface OnItemSelectListener<T> {
        void onItemSelected(T obj, View view);
    }


    /**
     * Inner, non-static class, so each instance needs an enclosing dialog, e.g. dialog.new
     * ListAdapter2<Item>() { ... }.
     */
    public abstract class ListAdapter2<T> extends BaseAdapter {
        public List<T> items;

        /**
         * Private, yet bindData in the enclosing class calls it to hand over the copied list.
         */
        private void setItemList(List<T> list) {
            items = list;
        }

        public List<T> getItemList() {
            return items;
        }

        public abstract View createView(ViewGroup parent);

        public abstract ItemBinder createBinder(View view);

        @Override
        public int getCount() {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

        @Override
        public T getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        /**
         * Returns 0 when the item is null or absent or the list is null, so a result of 0 does not
         * prove the item is first.
         */
        public int indexOfItem(T item) {
            int index = 0;
            if (items != null && item != null) {
                index = items.indexOf(item);
            }
            return index != -1 ? index : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row view gets a binder from createBinder; the binder is bound to the view once,
         * with this position's item, and stored in the view's tag. A recycled view reuses the
         * binder from its tag, so convertView must come from this adapter.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = null;
            ItemBinder binder;
            T item = getItem(position);
            if (convertView != null) {
                itemView = convertView;
                binder = (ItemBinder) itemView.getTag();
            } else {
                itemView = createView(parent);
                binder = createBinder(itemView);
                binder.bindView(itemView, item);
                itemView.setTag(binder);
            }

            // Runs for new and recycled rows alike, so each row shows its current item.
            binder.bindItem(item);

            return itemView;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o != null && ListAdapter2.class == o.getClass() && items.equals(((ListAdapter2) o).items);
        }

        @Override
        public int hashCode() {
            return items.hashCode();
        }
    }
}
