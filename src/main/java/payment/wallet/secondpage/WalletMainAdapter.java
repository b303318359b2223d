/*
 * Concrete adapter that builds each module row: getView inflates or reuses the row, writes the
 * module name and description, and wires the header click only when the module has a URL. It then
 * rebuilds the row's sub-item container through bindSubItems. For each sub-item, addSubItem
 * inflates a layout chosen by the sub-item's template, fills a SubItemHolder and binds it with the
 * inherited bindSubItem. It also attaches a click that reports the module and item indexes, and
 * addDivider puts a line between consecutive template 1 entries. Sub-item views are created again
 * on every getView call and are not recycled.
 */
package payment.wallet.secondpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.didi.sdk.payment.R;
import com.didi.payment.wallet.china.wallet.entity.WalletListItem;
import com.didi.payment.wallet.china.wallet.entity.WalletListSubItem;
import com.didi.sdk.payment.newwallet.widget.HtmlTextView;

import app.ui.common.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端SDK二级页列表适配器
 *
 */

@Deprecated
public class WalletMainAdapter extends WalletListAdapter {

    public WalletMainAdapter(Context context, ArrayList<WalletListItem> items, OnModuleClickListener moduleClickListener, OnItemClickListener itemClickListener) {
        super(context, items, moduleClickListener, itemClickListener);
    }

    /**
     * Templates 2 and 3 map to their own layouts, and 1 or any other value falls back to the first
     * layout. Inflating with the container as root but attachToRoot false gives the view layout
     * params from the container without adding it yet.
     */
    private void addSubItem(final ViewGroup itemsContainer, final WalletListSubItem subItem, final int moduleIndex, final int itemIndex, int size) {
        int layoutId;
        switch (subItem.template) {
            case 2:
                layoutId = R.layout.one_payment_list_item_wallet_mainpage_child_2;
                break;
            case 3:
                layoutId = R.layout.one_payment_list_item_wallet_mainpage_child_3;
                break;
            case 1:
            default:
                layoutId = R.layout.one_payment_list_item_wallet_mainpage_child_1;
                break;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(layoutId, itemsContainer, false);
        SubItemHolder holder = new SubItemHolder();
        holder.bgImage = (ImageView) itemView.findViewById(R.id.iv_module_main_bg);
        holder.nameText = (HtmlTextView) itemView.findViewById(R.id.tv_module_item_name);
        holder.subNameText = (HtmlTextView) itemView.findViewById(R.id.tv_module_item_subname);
        holder.icon = (ImageView) itemView.findViewById(R.id.iv_module_item_icon);
        holder.valueText = (HtmlTextView) itemView.findViewById(R.id.tv_module_item_value);
        holder.valueIcon = (ImageView) itemView.findViewById(R.id.iv_module_item_value);
        holder.hotPointBadge = (ImageView) itemView.findViewById(R.id.iv_module_item_hotpoint);

        holder.descContainer = (LinearLayout) itemView.findViewById(R.id.ll_module_item_desc);

        holder.desc1Layout = (LinearLayout) itemView.findViewById(R.id.ll_module_item_desc_1);
        holder.desc1Text = (HtmlTextView) itemView.findViewById(R.id.tv_module_item_desc_value_1);
        holder.desc1Icon = (ImageView) itemView.findViewById(R.id.iv_module_item_desc_icon_1);

        holder.desc2Layout = (LinearLayout) itemView.findViewById(R.id.ll_module_item_desc_2);
        holder.desc2Text = (HtmlTextView) itemView.findViewById(R.id.tv_module_item_desc_value_2);
        holder.desc2Icon = (ImageView) itemView.findViewById(R.id.iv_module_item_desc_icon_2);
        itemView.setTag(holder);
        // moduleIndex and itemIndex are captured when the view is built, so a click reports the
        // indexes of this view.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(moduleIndex, itemIndex);
                }
            }
        });
        bindSubItem(holder, subItem);

        // Template 1 items keep their inflated params with no extra margins. An unknown template
        // uses the first layout above but still takes the margin branch here, because this test is
        // for 1 exactly.
        if (subItem.template == 1) {
            itemsContainer.addView(itemView);
        } else {
            // The cast needs a LinearLayout container, which bindSubItems supplies. For three
            // items, the top margins are 18, 10 and 10dp and the bottom margins are 0, 0 and 18dp.
            // A single item gets 18dp on both sides.
            LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            itemLayoutParams.topMargin = itemIndex == 0 ? DensityUtils.dp2px(context, 18.0F) : DensityUtils.dp2px(context, 10.0F);
            itemLayoutParams.bottomMargin = itemIndex == size - 1 ? DensityUtils.dp2px(context, 18.0F) : 0;
            itemsContainer.addView(itemView, itemLayoutParams);
        }
    }

    /**
     * Adds a full-width line one pixel high, inset 16dp on each side and coloured from a resource.
     */
    private void addDivider(final ViewGroup itemsContainer) {
        View view = new View(context);
        view.setBackgroundColor(context.getResources().getColor(R.color.one_payment_1A000000));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lp.leftMargin = DensityUtils.dp2px(context, 16.0F);
        lp.rightMargin = DensityUtils.dp2px(context, 16.0F);
        itemsContainer.addView(view, lp);
    }

    /**
     * The container is cleared first because row views are reused and would otherwise keep the
     * previous module's sub-items. A null list leaves it empty. position is the module index that
     * every item click reports.
     */
    private void bindSubItems(LinearLayout itemsContainer, List<WalletListSubItem> subItems, int position) {
        if (itemsContainer == null) {
            return;
        }

        itemsContainer.removeAllViews();
        if (subItems == null) {
            return;
        }
        int size = subItems.size();
        for (int i = 0; i < size; i++) {
            WalletListSubItem subItem = subItems.get(i);
            addSubItem(itemsContainer, subItem, position, i, size);
            //模板1且非最后一项时添加分割线
            if (subItem.template == 1 && i != size - 1) {
                addDivider(itemsContainer);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ModuleHolder holder;
        View view;
        // A fresh row caches its views in a ModuleHolder tag, and a recycled convertView reuses
        // that tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.one_payment_list_item_wallet_mainpage, parent, false);
            holder = new ModuleHolder();
            holder.moduleName = (HtmlTextView) view.findViewById(R.id.tv_module_name);
            holder.moduleValue = (HtmlTextView) view.findViewById(R.id.tv_module_value);
            holder.moduleArrow = (ImageView) view.findViewById(R.id.iv_module_value_arrow);
            holder.subItemsContainer = (LinearLayout) view.findViewById(R.id.ll_module_container);
            holder.moduleValueLayout = (LinearLayout) view.findViewById(R.id.ll_module_value);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ModuleHolder) convertView.getTag();
        }
        // items must be non-null here. A null entry returns the row without rebinding it.
        WalletListItem listItem = items.get(position);
        if (listItem == null) {
            return view;
        }

        holder.moduleName.setHtmlText(listItem.moduleName);
        holder.moduleValue.setHtmlText(listItem.moduleDesc);
        // The arrow and the header click exist only when moduleUrl is non-empty. The else branch
        // clears the listener so a recycled row does not keep another module's click.
        if (!TextUtils.isEmpty(listItem.moduleUrl)) {
            holder.moduleArrow.setVisibility(View.VISIBLE);
            holder.moduleValueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moduleClickListener != null) {
                        // position is captured from this getView call.
                        moduleClickListener.onModuleClick(position);
                    }
                }
            });
        } else {
            holder.moduleArrow.setVisibility(View.GONE);
            holder.moduleValueLayout.setOnClickListener(null);
        }

        bindSubItems(holder.subItemsContainer, listItem.moduleItems, position);
        return view;
    }

}
