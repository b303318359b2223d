/*
 * Shows a payment summary list. Each ListItemInfo is converted into flat ListEntry rows, and
 * PaymentAdapter renders them with one layout per row type. A collapsed list shows the main rows
 * plus a tail row. Clicking the tail rebuilds the adapter in expanded form, with sub-rows under
 * each main row. Clicks on discount and balance rows go to the listener as action codes 2 and 3. A
 * scroll listener shows or hides the up and down indicators depending on whether the rows overflow
 * the list.
 */
package com.didi.sdk.payment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.payment.R;
import com.didi.sdk.payment.entity.ListItemInfo;
import foundation.util.collection.CollectionUtils;

import java.util.ArrayList;

/**
 * 汇总信息列表控件
 */
@Deprecated
public class PaymentListView extends RelativeLayout {

    public ListView listView;
    /**
     * Null until the first setData call with a non-null list, so clicks before that are ignored.
     * It is replaced by a new adapter when the tail row is clicked.
     */
    public PaymentAdapter adapter;
    /**
     * Only the first setData call takes the caller's value. Later calls keep the current state,
     * including true after a tail click.
     */
    public boolean expanded = false;
    public ItemActionListener listener;
    /**
     * The raw list last passed to setData, kept so that a tail click can rebuild the rows in
     * expanded form.
     */
    public ArrayList<ListItemInfo> items;

    /**
     * Receives 2 when a discount row is clicked and 3 when a balance row is clicked.
     */
    public interface ItemActionListener {
        void onItemAction(int action);
    }

    public PaymentListView(Context context) {
        super(context);
        initView(context);
    }

    public PaymentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Called by every constructor, so listView and the indicator views exist before setData is
     * used.
     */
    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.one_payment_list_body, this, true);
        listView = (ListView) view.findViewById(R.id.main_list);

        final View up = view.findViewById(R.id.up);
        final View down = view.findViewById(R.id.down);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleItemCount == totalItemCount) {
                    // Index of the last visible child. With no children laid out yet, for example
                    // an empty list giving index -1, this is null and the method returns early.
                    View v = listView.getChildAt(visibleItemCount - 1);
                    if (v == null) {
                        return;
                    }

                    if (v.getBottom() > listView.getHeight()) {
                        up.setVisibility(VISIBLE);
                        down.setVisibility(VISIBLE);
                    } else {
                        up.setVisibility(GONE);
                    }
                } else {
                    up.setVisibility(VISIBLE);
                    down.setVisibility(VISIBLE);
                }
            }
        });

        // 点击尾项时展开全部明细，点击优惠券或余额项时通知监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter == null || items == null) {
                    return;
                }
                // The tail is removed by building a new adapter, not by updating the current one,
                // because convertItems adds the tail only when collapsed. From then on expanded
                // stays true for later setData calls.
                if (adapter.getItemViewType(position) == ListEntry.TYPE_TAIL) {
                    expanded = true;
                    adapter = new PaymentAdapter(convertItems(items, expanded), getContext());
                    listView.setAdapter(adapter);
                } else if (adapter.getItemViewType(position) == ListEntry.TYPE_MAIN_DISCOUNT) {
                    if (listener != null) {
                        listener.onItemAction(2);
                    }
                } else if (adapter.getItemViewType(position) == ListEntry.TYPE_MAIN_BALANCE) {
                    if (listener != null) {
                        listener.onItemAction(3);
                    }
                }
            }
        });
    }

    /**
     * A null list is ignored and the current rows stay. The first call creates the adapter with
     * the given expanded flag. Later calls swap new rows into the same adapter and refresh it,
     * keeping the current expanded state.
     */
    public void setData(ArrayList<ListItemInfo> items, boolean expanded) {
        if (items == null) {
            return;
        }
        this.items = items;
        if (adapter == null) {
            this.expanded = expanded;
            adapter = new PaymentAdapter(convertItems(this.items, this.expanded), getContext());
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(convertItems(items, this.expanded));
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    // 将ListItemInfo类型转成ListEntry类型
    private ArrayList<ListEntry> convertItems(ArrayList<ListItemInfo> mainList, boolean expand) {

        ArrayList<ListEntry> entries = new ArrayList<>();
        ListEntry entry = null;
        for (int i = 0; i < mainList.size(); i++) {
            ListItemInfo itemInfo = mainList.get(i);

            if (itemInfo.type == 1) {
                entry = new ListEntry(ListEntry.TYPE_MAIN_NORMAL, itemInfo.name, itemInfo.price);
            } else if (itemInfo.type == 2) {
                entry = new ListEntry(ListEntry.TYPE_MAIN_DISCOUNT, itemInfo.name, itemInfo.price).setChecked(itemInfo.isChecked).setEnabled(itemInfo.isEnable);
            } else if (itemInfo.type == 3) {
                entry = new ListEntry(ListEntry.TYPE_MAIN_BALANCE, itemInfo.name, itemInfo.price).setChecked(itemInfo.isChecked).setEnabled(itemInfo.isEnable);
            }

            entries.add(entry);

            if (expand && itemInfo.mSubList != null) {
                for (int j = 0; j < itemInfo.mSubList.size(); j++) {
                    ListItemInfo.SubListItemInfo subItemInfo = itemInfo.mSubList.get(j);
                    if (subItemInfo.hasPrompt) {
                        entry = new ListEntry(ListEntry.TYPE_SUB_PROMPT, subItemInfo.name, subItemInfo.price);
                    } else {
                        entry = new ListEntry(ListEntry.TYPE_SUB, subItemInfo.name, subItemInfo.price);
                    }
                    entries.add(entry);
                }
            }
        }

        // The tail row is the only way to expand from the list itself, so it appears only in
        // collapsed mode.
        if (!expand) {
            entries.add(new ListEntry(ListEntry.TYPE_TAIL, "", ""));
        }
        return entries;
    }


    /**
     * 列表Entry类
     */
    public static class ListEntry {
        public static final int TYPE_MAIN_NORMAL = 0;
        public static final int TYPE_MAIN_DISCOUNT = 1;
        public static final int TYPE_MAIN_BALANCE = 2;
        public static final int TYPE_SUB = 3;
        public static final int TYPE_SUB_PROMPT = 4;
        public static final int TYPE_TAIL = 5;
        /**
         * Derived from the highest type. A new type added after TYPE_TAIL must be counted here
         * too, or recycled views of that type would be out of range.
         */
        public static final int TYPE_COUNT = TYPE_TAIL + 1;


        public final String name;
        public final String price;
        public final int type;
        public boolean enabled = true;
        /**
         * Read only for TYPE_MAIN_NORMAL rows, where it selects large padding over middle padding.
         */
        public boolean large;
        public boolean checked;

        public ListEntry(int type, String name, String price) {
            this.name = name;
            this.type = type;
            this.price = price;
        }

        /**
         * Each setter returns this so that convertItems can chain them on a new entry.
         */
        public ListEntry setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ListEntry setLarge(boolean large) {
            this.large = large;
            return this;
        }

        public ListEntry setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }
    }

    /**
     * Inflates one layout per ListEntry type and caches its child views in a holder stored as the
     * view's tag, so recycled views skip the findViewById calls.
     */
    public static class PaymentAdapter extends BaseAdapter {

        public ArrayList<ListEntry> items;
        public Context context;

        public PaymentAdapter(ArrayList<ListEntry> items, Context context) {
            this.items = items;
            this.context = context;
        }

        /**
         * Returns null when items is null. The entry type replaces Object so callers can read
         * entry fields directly.
         */
        public ListEntry getItem(int i) {
            if (items != null) {
                return items.get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; rows are identified by position only.
            return 0;
        }

        public void setItems(ArrayList<ListEntry> items) {
            this.items = items;
        }


        public static class MainItemViewHolder {
            public TextView nameView;
            public TextView priceView;
            public RelativeLayout rootView;
            public ImageView goView;
            public CheckBox checkBox;

            public MainItemViewHolder(RelativeLayout rootView, TextView nameView, TextView priceView) {
                this.nameView = nameView;
                this.priceView = priceView;
                this.rootView = rootView;
            }

            /**
             * Uses the middle dimension for both the top and the bottom padding.
             */
            public void setMiddlePadding(Context context) {
                int paddingTop = context.getResources().getDimensionPixelSize(R.dimen.one_payment_listview_middle);
                int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.one_payment_listview_middle);
                rootView.setPadding(0, paddingTop, 0, paddingBottom);
            }


            /**
             * Uses a large top padding with a small bottom padding.
             */
            public void setLargePadding(Context context) {
                int paddingTop = context.getResources().getDimensionPixelSize(R.dimen.one_payment_listview_large);
                int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.one_payment_listview_small);
                rootView.setPadding(0, paddingTop, 0, paddingBottom);
            }

            public void setMainTextColor(Context context) {
                nameView.setTextColor(context.getResources().getColor(R.color.one_payment_text_main));
                priceView.setTextColor(context.getResources().getColor(R.color.one_payment_text_main));
            }

            public void setGrayTextColor(Context context) {
                nameView.setTextColor(context.getResources().getColor(R.color.one_payment_gray));
                priceView.setTextColor(context.getResources().getColor(R.color.one_payment_gray));
            }

        }

        public static class SubItemViewHolder {
            public TextView nameView;
            public ImageView infoView;
            public TextView priceView;

            public SubItemViewHolder(TextView nameView, ImageView infoView, TextView priceView) {
                this.nameView = nameView;
                this.infoView = infoView;
                this.priceView = priceView;
            }
        }

        @Override
        public int getCount() {
            return CollectionUtils.size(items);
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every ListEntry type, since getItemViewType returns entry.type directly.
            return ListEntry.TYPE_COUNT;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes ListView ask isEnabled for each row instead of treating every
            // row as clickable.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // A missing entry counts as disabled.
            final ListEntry entry = getItem(position);
            if (entry != null) {
                return entry.enabled;
            }
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            final ListEntry entry = getItem(position);
            if (entry != null) {
                return entry.type;
            }
            // When items is null, TYPE_SUB is used as a harmless default within the view-type
            // range.
            return ListEntry.TYPE_SUB;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Works in two phases. When convertView is null, it inflates the layout for the row
            // type and attaches a holder. It then binds data on every call. ListView recycles a
            // view only into a row of the same view type, so the holder cast in the bind phase
            // matches the layout.
            final int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case ListEntry.TYPE_TAIL:
                        convertView = LayoutInflater.from(context).inflate(R.layout.one_payment_list_item_tail, parent, false);
                        break;

                    case ListEntry.TYPE_SUB:
                    case ListEntry.TYPE_SUB_PROMPT:
                        convertView = LayoutInflater.from(context).inflate(R.layout.one_payment_list_item_sub, parent, false);

                        TextView nameViewb = (TextView) convertView.findViewById(R.id.sub_name);
                        ImageView infoView = (ImageView) convertView.findViewById(R.id.sub_info);
                        TextView priceViewb = (TextView) convertView.findViewById(R.id.sub_price);
                        SubItemViewHolder subItemViewHolder = new SubItemViewHolder(nameViewb, infoView, priceViewb);
                        convertView.setTag(subItemViewHolder);
                        break;

                    case ListEntry.TYPE_MAIN_NORMAL:
                        convertView = LayoutInflater.from(context).inflate(R.layout.one_payment_list_item_main_normal, parent, false);
                        TextView nameViewa = (TextView) convertView.findViewById(R.id.main_name);
                        TextView priceViewa = (TextView) convertView.findViewById(R.id.main_price);

                        MainItemViewHolder mainItemViewHolder = new MainItemViewHolder((RelativeLayout) convertView, nameViewa, priceViewa);//创建ViewHolder
                        convertView.setTag(mainItemViewHolder);
                        break;

                    case ListEntry.TYPE_MAIN_DISCOUNT:
                        convertView = LayoutInflater.from(context).inflate(R.layout.one_payment_list_item_main_discount, parent, false);
                        TextView nameViewc = (TextView) convertView.findViewById(R.id.main_name);
                        TextView priceViewc = (TextView) convertView.findViewById(R.id.main_price);
                        ImageView goView = (ImageView) convertView.findViewById(R.id.main_go);
                        MainItemViewHolder mainItemViewHolderb = new MainItemViewHolder((RelativeLayout) convertView, nameViewc, priceViewc);//创建ViewHolder
                        mainItemViewHolderb.goView = goView;
                        convertView.setTag(mainItemViewHolderb);
                        break;

                    case ListEntry.TYPE_MAIN_BALANCE:
                        convertView = LayoutInflater.from(context).inflate(R.layout.one_payment_list_item_main_balance, parent, false);
                        TextView nameViewd = (TextView) convertView.findViewById(R.id.main_name);
                        TextView priceViewd = (TextView) convertView.findViewById(R.id.main_price);
                        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.main_check);
                        MainItemViewHolder mainItemViewHolderc = new MainItemViewHolder((RelativeLayout) convertView, nameViewd, priceViewd);//创建ViewHolder
                        mainItemViewHolderc.checkBox = checkBox;
                        convertView.setTag(mainItemViewHolderc);
                        break;
                }
            }

            // Every branch resets visibility, text and colours on each call, because a recycled
            // view may still show the state of a different row.
            switch (type) {
                case ListEntry.TYPE_TAIL:
                    break;

                case ListEntry.TYPE_SUB:
                    SubItemViewHolder subHolder = (SubItemViewHolder) convertView.getTag();
                    subHolder.nameView.setText(items.get(position).name);
                    subHolder.priceView.setText(items.get(position).price);
                    // The prompt icon is hidden for plain sub rows and shown only for
                    // TYPE_SUB_PROMPT.
                    subHolder.infoView.setVisibility(View.GONE);
                    break;
                case ListEntry.TYPE_SUB_PROMPT:
                    SubItemViewHolder subHolder2 = (SubItemViewHolder) convertView.getTag();
                    subHolder2.nameView.setText(items.get(position).name);
                    subHolder2.priceView.setText(items.get(position).price);
                    subHolder2.infoView.setVisibility(View.VISIBLE);
                    break;
                case ListEntry.TYPE_MAIN_NORMAL:
                    MainItemViewHolder mainItemViewHolde = (MainItemViewHolder) convertView.getTag();
                    mainItemViewHolde.nameView.setText(items.get(position).name);
                    mainItemViewHolde.priceView.setText(items.get(position).price);
                    // Padding is set on each bind so that a recycled large row does not keep its
                    // large padding.
                    if (items.get(position).large) {
                        mainItemViewHolde.setLargePadding(context);
                    } else {
                        mainItemViewHolde.setMiddlePadding(context);
                    }
                    break;
                case ListEntry.TYPE_MAIN_DISCOUNT:
                    MainItemViewHolder mainItemViewHolderb = (MainItemViewHolder) convertView.getTag();
                    mainItemViewHolderb.nameView.setText(items.get(position).name);
                    mainItemViewHolderb.priceView.setText(items.get(position).price);
                    // An enabled discount row shows the arrow and main text colour, and replaces
                    // the price with the choose-coupon text when it is unchecked. A disabled row
                    // is grey, hides the arrow and shows the disabled-coupon text instead of the
                    // price.
                    if (items.get(position).enabled) {
                        mainItemViewHolderb.goView.setVisibility(View.VISIBLE);
                        mainItemViewHolderb.setMainTextColor(context);
                        if (!items.get(position).checked) {
                            mainItemViewHolderb.priceView.setText(context.getResources().getString(R.string.one_payment_choose_coupon));
                        }
                    } else {
                        mainItemViewHolderb.setGrayTextColor(context);
                        mainItemViewHolderb.goView.setVisibility(View.GONE);
                        mainItemViewHolderb.priceView.setText(context.getResources().getString(R.string.one_payment_disable_coupon));
                    }
                    break;
                case ListEntry.TYPE_MAIN_BALANCE:
                    MainItemViewHolder mainItemViewHolderc = (MainItemViewHolder) convertView.getTag();
                    mainItemViewHolderc.nameView.setText(items.get(position).name);
                    mainItemViewHolderc.priceView.setText(items.get(position).price);
                    // The checkbox mirrors the entry's checked flag. When enabled, the checkbox is
                    // visible and the text is main-coloured if checked, grey if not. When
                    // disabled, the text is grey, the checkbox is hidden and the price is replaced
                    // with the disabled-balance text.
                    mainItemViewHolderc.checkBox.setChecked(items.get(position).checked);
                    if (items.get(position).enabled) {
                        mainItemViewHolderc.checkBox.setVisibility(View.VISIBLE);
                        mainItemViewHolderc.setMainTextColor(context);
                        if (items.get(position).checked) {
                            mainItemViewHolderc.setMainTextColor(context);
                        } else {
                            mainItemViewHolderc.setGrayTextColor(context);
                        }
                    } else {
                        mainItemViewHolderc.setGrayTextColor(context);
                        mainItemViewHolderc.checkBox.setVisibility(View.GONE);
                        mainItemViewHolderc.priceView.setText(context.getResources().getString(R.string.one_payment_disable_balance));
                    }
                    break;

            }
            return convertView;
        }

    }// PaymentAdapter

}
