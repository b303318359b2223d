/*
 * List adapter for the wallet second page. Each row shows one WalletListItem with a name, a
 * description, an optional arrow, and a container of sub-item views rebuilt on every bind. Row
 * views are recycled through a ModuleHolder kept as the view tag, while sub-item views are
 * inflated anew each time getView runs. Clicks on a row's value area report the row position to
 * moduleClickListener, and clicks on a sub-item report the row and sub-item positions to
 * itemClickListener. items, context, both listeners and bindSubItem come from WalletListAdapter.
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
 * 钱包页面数据适配器
 */
@Deprecated
public class WalletSecondPageAdapter extends WalletListAdapter{

    public WalletSecondPageAdapter(Context context, ArrayList<WalletListItem> itemList, OnModuleClickListener moduleClickListener, OnItemClickListener itemClickListener) {
        super(context, itemList, moduleClickListener, itemClickListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModuleHolder holder = null;
        // New rows inflate the layout and cache their view lookups in a holder. Recycled rows take
        // that holder back from the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.one_payment_list_item_wallet_secondpage,parent,false);
            holder = new ModuleHolder();
            holder.moduleName = (HtmlTextView) convertView.findViewById(R.id.tv_module_name);
            holder.moduleValue = (HtmlTextView) convertView.findViewById(R.id.tv_module_value);
            holder.moduleArrow = (ImageView) convertView.findViewById(R.id.iv_module_value_arrow);
            holder.subItemsContainer = (LinearLayout) convertView.findViewById(R.id.ll_module_container);
            holder.moduleContainer = (LinearLayout) convertView.findViewById(R.id.ll_module_top_empty);
            holder.moduleValueLayout = (LinearLayout) convertView.findViewById(R.id.ll_module_value);
            convertView.setTag(holder);
        }else{
            holder = (ModuleHolder)convertView.getTag();
        }
        // The top spacer shows only on the first row. It is set before the null-item check, so a
        // recycled view gets the right spacer even for a null item.
        if(position == 0){
            holder.moduleContainer.setVisibility(View.VISIBLE);
        }else{
            holder.moduleContainer.setVisibility(View.GONE);
        }
        WalletListItem item = items.get(position);
        // A null item returns the view as it is, so a recycled view keeps the texts and sub-items
        // from the row it showed before.
        if(item == null){
            return convertView;
        }

        holder.moduleName.setHtmlText(item.moduleName);
        holder.moduleValue.setHtmlText(item.moduleDesc);
        // A non-empty moduleUrl shows the arrow and makes the value area clickable. Otherwise the
        // listener is cleared so a recycled row does not keep the previous row's click.
        if(!TextUtils.isEmpty(item.moduleUrl)){
            holder.moduleArrow.setVisibility(View.VISIBLE);
            holder.moduleValueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(moduleClickListener != null){
                        moduleClickListener.onModuleClick(position);
                    }
                }
            });
        }else{
            holder.moduleArrow.setVisibility(View.GONE);
            holder.moduleValueLayout.setOnClickListener(null);
        }

        // Sub-items are rebuilt on each bind, because addSubItems clears the container first.
        addSubItems(holder.subItemsContainer, item.moduleItems,position);

        return convertView;
    }

    private void addSubItems(LinearLayout itemContainer, List<WalletListSubItem> itemList, final int position){
        // A null container returns at once. A null list leaves the container empty.
        if(itemContainer == null){
            return;
        }
        itemContainer.removeAllViews();
        if(itemList == null){
            return;
        }
        // Dividers go only between sub-items. For example, 3 items give item, divider, item,
        // divider, item, while 1 item gives no divider.
        final int len = itemList.size();
        for(int i=0;i<len;i++){
            addSubItem(itemContainer, itemList.get(i), position ,i);
            if(i != len - 1){
                addDivider(itemContainer);
            }
        }

    }

    private void addSubItem(ViewGroup parent, WalletListSubItem item, final int position, final int itemPosition){
        // Inflated with a null parent, so the XML root's layout attributes are not applied.
        // addView then gives the container's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.one_payment_list_item_wallet_secondpage_child,null);
        view.setBackgroundResource(R.drawable.one_payment_wallet_secondpage_subitem_bg_selector);
        SubItemHolder subItemHolder = new SubItemHolder();
        subItemHolder.nameText = (HtmlTextView) view.findViewById(R.id.tv_module_item_name);
        subItemHolder.icon = (ImageView) view.findViewById(R.id.iv_module_item_icon);
        subItemHolder.valueText = (HtmlTextView) view.findViewById(R.id.tv_module_item_value);
        subItemHolder.valueIcon = (ImageView) view.findViewById(R.id.iv_module_item_value);
        subItemHolder.hotPointBadge = (ImageView) view.findViewById(R.id.iv_module_item_hotpoint);
        subItemHolder.descContainer = (LinearLayout) view.findViewById(R.id.ll_module_item_desc);
        subItemHolder.desc1Layout = (LinearLayout) view.findViewById(R.id.ll_module_item_desc_1);
        subItemHolder.desc1Text = (HtmlTextView) view.findViewById(R.id.tv_module_item_desc_value_1);
        subItemHolder.desc1Icon = (ImageView) view.findViewById(R.id.iv_module_item_desc_icon_1);
        subItemHolder.desc2Layout = (LinearLayout) view.findViewById(R.id.ll_module_item_desc_2);
        subItemHolder.desc2Text = (HtmlTextView) view.findViewById(R.id.tv_module_item_desc_value_2);
        subItemHolder.desc2Icon = (ImageView) view.findViewById(R.id.iv_module_item_desc_icon_2);
        view.setTag(subItemHolder);
        // The click reports the row position together with the sub-item's index in moduleItems.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position,itemPosition);
                }
            }
        });
        // Binding happens after the holder and listener are set up and before the view is added to
        // the container.
        bindSubItem(subItemHolder, item);

        parent.addView(view);
    }

    private void addDivider(ViewGroup parent){
        // The divider is a plain View with no background set here, full width and 6 dp tall,
        // converted to pixels with DensityUtils.dp2px.
        View dividerView = new View(context);
        parent.addView(dividerView
                , new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , DensityUtils.dp2px(context,6.0f)));
    }



}
