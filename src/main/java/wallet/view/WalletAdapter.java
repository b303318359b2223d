/*
 * Feeds a flat list of WalletItemInfo to an Android list as two row kinds. Data type 0 inflates a
 * blank spacer row. Any other type inflates a content row whose child views are cached in a
 * ViewHolder, and type 1 rows are filled from the item, with images loaded through Glide. Only
 * type 1 rows are enabled. getDataPosition maps a list position to its index among the non-spacer
 * rows.
 */
package wallet.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.wallet.entity.WalletItemInfo;
import com.didi.sdk.payment.wallet.widget.HtmlTextView;

import foundation.util.collection.CollectionUtils;

import java.util.ArrayList;

@Deprecated
public class WalletAdapter extends BaseAdapter {

    public ArrayList<WalletItemInfo> items;
    public Context context;

    public WalletAdapter(Context context, ArrayList<WalletItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public WalletItemInfo getItem(int position) {

        // When items is non-null, position must be in range, because ArrayList.get throws
        // otherwise.
        return items == null ? null : items.get(position);
    }

    /**
     * Counts the type 0 rows before position and subtracts them. For types [1, 0, 1], position 2
     * gives 2 - 1 = 1. Positions at or past the end map to 0.
     */
    public int getDataPosition(int position) {

        if (position >= getCount()) {
            return 0;
        }

        int count = 0;
        for (int i = 0; i < position; i++) {
            if (getItem(i).getDataType() == 0) {
                count++;
            }
        }

        return position - count;
    }

    public void setItems(ArrayList<WalletItemInfo> items) {

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return CollectionUtils.size(this.items);
    }

    @Override
    public long getItemId(int position) {

        return this.getItem(position) == null ? 0 : this.getItem(position).id;
    }

    @Override
    public int getItemViewType(int position) {

        // Android needs this value to be 0 or 1 to match getViewTypeCount. getView treats any
        // nonzero type as a content row but binds data only for type 1.
        return this.getItem(position) == null ? 0 : this.getItem(position).getDataType();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder = null;

        // The list recycles views per view type, so a reused content row carries its ViewHolder
        // tag. A reused spacer row has no tag, so holder stays null, but the bind step below never
        // touches it for type 0.
        if (view == null) {
            if (getItemViewType(position) == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.one_payment_wallet_item_empty, parent,
                        false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.one_payment_wallet_item, parent,
                        false);
                holder = new ViewHolder();
                holder.icon = (ImageView) view.findViewById(R.id.wallet_icon);
                holder.hotPoint = (ImageView) view.findViewById(R.id.wallet_hotpoint);
                holder.name = (TextView) view.findViewById(R.id.wallet_name);
                holder.value = (HtmlTextView) view.findViewById(R.id.wallet_value);
                holder.valueIcon = (ImageView) view.findViewById(R.id.wallet_value_icon);
                holder.divider = view.findViewById(R.id.wallet_divider);
                view.setTag(holder);
            }
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // bind data to content items
        if (getItemViewType(position) == 1) {
            WalletItemInfo item = getItem(position);
            if (item != null) {

                // update ui
                Glide.with(context).load(item.valueIcon).into(holder.valueIcon);
                Glide.with(context).load(item.icon).into(holder.icon);
                holder.hotPoint.setVisibility(item.hotPoint ? View.VISIBLE : View.GONE);
                holder.name.setText(item.name);
                holder.value.setText(item.value);

                holder.divider.setVisibility(item.isShowDivider() ? View.VISIBLE : View.GONE);
            }
        }

        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {

        // Returning false makes the list ask isEnabled for each row, so spacer rows are not
        // clickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {

        return this.getItem(position) != null && this.getItem(position).getDataType() == 1;
    }

    @Override
    public int getViewTypeCount() {

        return 2;
    }

    /**
     * Caches the child views of a content row so findViewById runs only when the row is first
     * inflated.
     */
    public class ViewHolder {
        public ImageView icon;
        public ImageView hotPoint;
        public TextView name;
        public HtmlTextView value;
        public View divider;
        public ImageView valueIcon;
    }

}
