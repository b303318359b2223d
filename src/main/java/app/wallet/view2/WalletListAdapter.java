/*
 * ListView adapter over a flat list of wallet items of two view types. Type 0 rows inflate an
 * empty layout with no holder and cannot be clicked. Type 1 rows bind an icon, hot-point view,
 * name, HTML value, value icon and divider through a ViewHolder. setItems swaps the list and
 * refreshes, and getDataPosition converts a list position into an index that skips type 0 rows.
 */
package app.wallet.view2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet_old.entity.WalletItemInfo;
import com.didi.payment.wallet.china.wallet_old.widget.HtmlTextView;

import mvp.util.CollectionUtils;

import java.util.ArrayList;

public class WalletListAdapter extends BaseAdapter {

  public Context context;
  public ArrayList<WalletItemInfo> items;

  public WalletListAdapter(Context context, ArrayList<WalletItemInfo> data) {
    this.context = context;
    this.items = data;
  }

  @Override public WalletItemInfo getItem(int position) {
    // A position outside the list throws IndexOutOfBoundsException, as ArrayList.get does.
    return items == null ? null : items.get(position);
  }

  // Maps a list position to its index among the non-empty items before it
  public int getDataPosition(int position) {
    int realPosition = 0;
    int count = getCount();
    // Positions at or past the end return 0 instead of throwing.
    if (position >= count) {
      return realPosition;
    }
    int leftCount = 0;
    int dataPosition = 0;
    for (int i = 0; i < position; i++) {
      int type = getItem(i).getDataType();
      if (type == 0) {
        leftCount++;
      }
    }
    // Only rows before position are counted; with types 1,0,1,0,1 and position 4, two type 0 rows
    // precede it, so the result is 2.
    dataPosition = position - leftCount;
    return dataPosition;
  }

  public void setItems(ArrayList<WalletItemInfo> data) {
    this.items = data;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    return CollectionUtils.size(items);
  }

  @Override public long getItemId(int position) {
    return getItem(position) == null ? 0l : getItem(position).id;
  }

  @Override public int getItemViewType(int position) {
    // A null item is reported as type 0 and gets the empty layout; dataType must be 0 or 1 to fit
    // the two view types declared below.
    return getItem(position) == null ? 0 : getItem(position).getDataType();
  }

  @Override public int getViewTypeCount() {
    // ListView recycles views per type, so a convertView always has the layout that matches its
    // row's type.
    return 2;
  }

  @Override public boolean isEnabled(int position) {
    // Only type 1 rows are clickable; because areAllItemsEnabled returns false, ListView checks
    // this for each row.
    return getItem(position) != null && getItem(position).getDataType() == 1;
  }

  @Override public boolean areAllItemsEnabled() {
    return false;
  }

  @Override public View getView(int position, View v, ViewGroup parent) {
    ViewHolder holder = null;
    if (v == null) {
      if (getItemViewType(position) == 0) {
        v = LayoutInflater.from(context)
            .inflate(R.layout.wallet_list_item_wallet_empty, parent, false);
      } else {
        v = LayoutInflater.from(context).inflate(R.layout.wallet_list_item_wallet, parent, false);
        holder = new ViewHolder();
        holder.icon = (ImageView) v.findViewById(R.id.wallet_icon);
        holder.hotPointView = (ImageView) v.findViewById(R.id.wallet_hotpoint);
        holder.nameView= (TextView) v.findViewById(R.id.wallet_name);
        holder.valueView = (HtmlTextView) v.findViewById(R.id.wallet_value);
        holder.valueIconView = (ImageView) v.findViewById(R.id.wallet_value_icon);
        holder.dividerView = v.findViewById(R.id.wallet_divider);
        v.setTag(holder);
      }
    } else {
      // Type 0 views carry no tag, so holder is null for them; it is only used in the type 1
      // branch.
      holder = (ViewHolder) v.getTag();
    }
    if (getItemViewType(position) == 1) {
      WalletItemInfo item = getItem(position);
      if (item != null) {
        // Glide loads both images asynchronously into views that may be recycled.
        Glide.with(context).load(item.valueIcon).into(holder.valueIconView);
        Glide.with(context).load(item.icon).into(holder.icon);
        holder.hotPointView.setVisibility(item.hotPoint ? View.VISIBLE : View.GONE);
        holder.nameView.setText(item.name);
        holder.valueView.setText(item.value);
        holder.dividerView.setVisibility(item.getShowDivider() ? View.VISIBLE : View.GONE);
      }
    }
    return v;
  }

  /**
   * Caches a type 1 row's child views so that a recycled row skips findViewById.
   */
  public class ViewHolder {

   public ImageView icon;
   public ImageView valueIconView;
    public ImageView hotPointView;
    public TextView nameView;
    public HtmlTextView valueView;
    public View dividerView;

  }

}
