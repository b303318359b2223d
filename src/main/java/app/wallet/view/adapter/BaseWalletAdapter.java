/*
 * Base list adapter for the wallet pages. Each row is a WalletListItem module whose sub items are
 * built into views by the subclasses' getView. The base class holds the shared list, context and
 * two click listeners, and binds one sub item into an ItemViewHolder, including its optional one
 * or two description entries. Images load through Glide from the stored context.
 */
package app.wallet.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.didi.payment.wallet.china.wallet.entity.WalletListItem;
import com.didi.payment.wallet.china.wallet.entity.WalletListSubItem;
import com.didi.sdk.payment.newwallet.widget.HtmlTextView;

import foundation.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWalletAdapter extends BaseAdapter {
    /**
     * Used both for inflating rows and as the Glide load context.
     */
    public Context context;
    /**
     * Held by reference, so changes made to this list elsewhere appear here; getItem indexes it
     * directly, and positions outside it throw.
     */
    public ArrayList<WalletListItem> items;
    /**
     * Receives the module position when a row's value area is tapped; subclasses null-check it
     * before calling.
     */
    public OnModuleClickListener moduleListener;
    /**
     * Receives the module position and the sub item position when a sub item view is tapped.
     */
    public OnChildClickListener childListener;

    public BaseWalletAdapter(Context context, ArrayList<WalletListItem> items, OnModuleClickListener moduleListener, OnChildClickListener childListener) {
        this.context = context;
        this.items = items;
        this.moduleListener = moduleListener;
        this.childListener = childListener;
    }

    public interface OnModuleClickListener {

        void onModuleClick(int groupPosition);

    }

    public interface OnChildClickListener {

        void onChildClick(int groupPosition, int childPosition);

    }

    @Override
    public WalletListItem getItem(int position) {
        // Returns null only when the list itself is null; a null entry inside the list is returned
        // as is.
        return items != null ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * An empty url clears the image instead of leaving the previous one; a null ImageView is
     * ignored, which lets holders omit image slots.
     */
    public void loadImage(ImageView iv, String url) {
        if (iv == null) return;
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(iv);
        } else {
            iv.setImageBitmap(null);
        }
    }

    /**
     * Filled in by each subclass's getView and kept as the row's tag; topEmpty is only looked up
     * by the second-page adapter and stays null on the main page.
     */
    public class ModuleViewHolder {

        public HtmlTextView nameView;
        public HtmlTextView valueView;
        public ImageView arrowView;
        public LinearLayout valueContainer;
        public LinearLayout childContainer;
        public LinearLayout topEmpty;     // 二级页首个模块顶部的空白

    }

    /**
     * Inner class, so instances are created from within an adapter instance. Slots a layout lacks
     * stay null. bindSubItem tolerates a missing bgImage, iconView, subNameView or valueIconView,
     * but needs nameView, hotPointView and valueView to be present.
     */
    public class ItemViewHolder {

        public ImageView bgImage;               // 背景图
        public HtmlTextView nameView;
        public ImageView iconView;
        public HtmlTextView subNameView;
        public HtmlTextView valueView;
        public ImageView valueIconView;
        public ImageView hotPointView;     // 小红点
        public LinearLayout descContainer;     // 描述信息的容器布局
        // 以下为描述信息项目1
        public LinearLayout desc1Container;
        public HtmlTextView desc1Value;
        public ImageView desc1Icon;
        // 以下为描述信息项目2
        public LinearLayout desc2Container;
        public HtmlTextView desc2Value;
        public ImageView desc2Icon;

    }

    /**
     * subName is written only when non-empty. A null value clears the value text and hides its
     * icon. A value icon is shown only when its url is non-empty.
     */
    public void bindSubItem(ItemViewHolder holder, WalletListSubItem subItem) {
        if (holder == null || subItem == null) return;
        loadImage(holder.bgImage, subItem.bgImg);
        holder.nameView.setHtmlText(subItem.name);
        loadImage(holder.iconView, subItem.icon);

        if (holder.subNameView != null && !TextUtils.isEmpty(subItem.subName)) {
            holder.subNameView.setHtmlText(subItem.subName);
        }

        if (subItem.hotPoint) {
            holder.hotPointView.setVisibility(View.VISIBLE);
        } else {
            holder.hotPointView.setVisibility(View.GONE);
        }

        if (subItem.value == null) {
            holder.valueView.setHtmlText("");
            if (holder.valueIconView != null) {
                holder.valueIconView.setVisibility(View.GONE);
            }
        } else {
            holder.valueView.setHtmlText(subItem.value.text);
            if (holder.valueIconView != null) {
                if (!TextUtils.isEmpty(subItem.value.icon)) {
                    holder.valueIconView.setVisibility(View.VISIBLE);
                    loadImage(holder.valueIconView, subItem.value.icon);
                } else {
                    holder.valueIconView.setVisibility(View.GONE);
                }
            }
        }

        bindDescValues(holder, subItem.desc);
    }

    /**
     * Only lists of exactly one or two entries are shown. An empty list or one with three or more
     * leaves both slots null, so the whole container ends up hidden. For example, size 3 hides
     * everything, while size 1 shows only the first slot.
     */
    public void bindDescValues(ItemViewHolder holder, List<WalletListSubItem.ValueModel> descList) {
        if (holder == null || holder.descContainer == null) return;

        if (descList == null) {
            holder.descContainer.setVisibility(View.GONE);
            return;
        }

        WalletListSubItem.ValueModel desc1 = null, desc2 = null;
        if (descList.size() == 1) {
            desc1 = descList.get(0);
        } else if (descList.size() == 2) {
            desc1 = descList.get(0);
            desc2 = descList.get(1);
        }

        // Everything is hidden first and then revealed per entry, so a slot left over from a
        // previous binding never stays visible.
        holder.descContainer.setVisibility(View.GONE);
        holder.desc1Container.setVisibility(View.GONE);
        holder.desc2Container.setVisibility(View.GONE);
        if (desc1 != null) {
            holder.descContainer.setVisibility(View.VISIBLE);
            holder.desc1Container.setVisibility(View.VISIBLE);
            holder.desc1Value.setHtmlText(desc1.text);
            if (!TextUtils.isEmpty(desc1.icon)) {
                holder.desc1Icon.setVisibility(View.VISIBLE);
                loadImage(holder.desc1Icon, desc1.icon);
            } else {
                holder.desc1Icon.setVisibility(View.GONE);
            }
        }
        if (desc2 != null) {
            holder.descContainer.setVisibility(View.VISIBLE);
            holder.desc2Container.setVisibility(View.VISIBLE);
            holder.desc2Value.setHtmlText(desc2.text);
            if (!TextUtils.isEmpty(desc2.icon)) {
                holder.desc2Icon.setVisibility(View.VISIBLE);
                loadImage(holder.desc2Icon, desc2.icon);
            } else {
                holder.desc2Icon.setVisibility(View.GONE);
            }
        }
    }

}
