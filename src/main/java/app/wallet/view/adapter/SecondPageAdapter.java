/*
 * Builds second wallet page rows. Each module gets a title, a description and a tappable value
 * area when it has a url. Its sub items are rebuilt on every bind from a single layout, each with
 * a selector background and separated by 6dp spacers. The first row also shows a blank top area.
 * Taps go to the shared module and child listeners with module and sub item positions.
 */
package app.wallet.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.WalletListItem;
import com.didi.payment.wallet.china.wallet.entity.WalletListSubItem;

import app.wallet.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class SecondPageAdapter extends BaseWalletAdapter {
    public SecondPageAdapter(Context context, ArrayList<WalletListItem> items, OnModuleClickListener moduleListener, OnChildClickListener childListener) {
        super(context, items, moduleListener, childListener);
    }

    /**
     * Inflated without a parent, so the child carries no layout params of its own, and addView
     * gives it the container's defaults. The holder sets no bgImage or subNameView, and
     * bindSubItem skips both.
     */
    private void addSubItemView(final ViewGroup childLayout, WalletListSubItem subItem, final int pos1, final int pos2) {
        View child = LayoutInflater.from(context).inflate(R.layout.wallet_list_item_wallet_secondpage_child, null);
        child.setBackgroundResource(R.drawable.wallet_secondpage_subitem_bg_selector);
        BaseWalletAdapter.ItemViewHolder viewHolder = new BaseWalletAdapter.ItemViewHolder();
        viewHolder.nameView = child.findViewById(R.id.tv_module_item_name);
        viewHolder.iconView = child.findViewById(R.id.iv_module_item_icon);
        viewHolder.valueView = child.findViewById(R.id.tv_module_item_value);
        viewHolder.valueIconView = child.findViewById(R.id.iv_module_item_value);
        viewHolder.hotPointView = child.findViewById(R.id.iv_module_item_hotpoint);
        viewHolder.descContainer = child.findViewById(R.id.ll_module_item_desc);
        viewHolder.desc1Container = child.findViewById(R.id.ll_module_item_desc_1);
        viewHolder.desc1Value = child.findViewById(R.id.tv_module_item_desc_value_1);
        viewHolder.desc1Icon = child.findViewById(R.id.iv_module_item_desc_icon_1);
        viewHolder.desc2Container = child.findViewById(R.id.ll_module_item_desc_2);
        viewHolder.desc2Value = child.findViewById(R.id.tv_module_item_desc_value_2);
        viewHolder.desc2Icon = child.findViewById(R.id.iv_module_item_desc_icon_2);

        child.setTag(viewHolder);
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childListener != null) {
                    childListener.onChildClick(pos1, pos2);
                }
            }
        });

        bindSubItem(viewHolder, subItem);
        childLayout.addView(child);
    }

    /**
     * An empty 6dp-high view, full width, used only as a gap between sub items.
     */
    private void addSpacer(ViewGroup childLl) {
        View spacer = new View(context);
        childLl.addView(spacer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(context, 6)));
    }

    private void addSubItems(LinearLayout layout, List<WalletListSubItem> moduleItems, int pos1) {
        if (layout == null) return;
        // Clears the recycled row's previous sub items before rebuilding; a null list leaves it
        // empty.
        layout.removeAllViews();
        if (moduleItems == null) return;
        int subCount = moduleItems.size();
        for (int pos2 = 0; pos2 < subCount; pos2++) {
            WalletListSubItem item = moduleItems.get(pos2);
            addSubItemView(layout, item, pos1, pos2);

            // Spacers go only between items, so n items get n-1 spacers and none follows the last
            // one.
            if (pos2 != subCount - 1) {
                addSpacer(layout);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ModuleViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wallet_list_item_wallet_secondpage, parent, false);
            holder = new ModuleViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_module_name);
            holder.valueView = convertView.findViewById(R.id.tv_module_value);
            holder.arrowView = convertView.findViewById(R.id.iv_module_value_arrow);
            holder.childContainer = convertView.findViewById(R.id.ll_module_container);
            holder.topEmpty = convertView.findViewById(R.id.ll_module_top_empty);
            holder.valueContainer = convertView.findViewById(R.id.ll_module_value);
            convertView.setTag(holder);
        } else {
            holder = (ModuleViewHolder) convertView.getTag();
        }

        // Set before the null check on the module, so even a row whose module is null gets the
        // correct top gap for its position.
        if (position == 0) {
            holder.topEmpty.setVisibility(View.VISIBLE);
        } else {
            holder.topEmpty.setVisibility(View.GONE);
        }

        WalletListItem item = items.get(position);
        if (item == null) return convertView;

        holder.nameView.setHtmlText(item.moduleName);
        holder.valueView.setHtmlText(item.moduleDesc);

        // Modules without a url hide the arrow and clear the listener, so a recycled row does not
        // keep an earlier module's click.
        if (!TextUtils.isEmpty(item.moduleUrl)) {
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.valueContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moduleListener != null) {
                        moduleListener.onModuleClick(position);
                    }
                }
            });
        } else {
            holder.arrowView.setVisibility(View.GONE);
            holder.valueContainer.setOnClickListener(null);
        }

        addSubItems(holder.childContainer, item.moduleItems, position);

        return convertView;
    }
}
