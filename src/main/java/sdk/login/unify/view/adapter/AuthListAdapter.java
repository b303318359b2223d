/*
 * Feeds the binding page's list from a list of items. Each row is recycled where possible and
 * shows the channel's title and the action the user can take.
 */
package sdk.login.unify.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;

import java.util.List;

import app.login.thirdparty.channel.LoginChannel;

/** The rows of the third-party binding page: each channel's name and whether the account is bound to it. */
public class AuthListAdapter extends BaseAdapter {

    /** A channel and whether the account is bound to it. */
    public static class Item {
        public final LoginChannel channel;
        public final boolean bound;

        public Item(LoginChannel channel, boolean bound) {
            this.channel = channel;
            this.bound = bound;
        }
    }

    /**
     * The caller's list is kept as it is, not copied; after changing it, calling
     * notifyDataSetChanged redraws the rows.
     */
    private final List<Item> items;
    private final Context context;

    public AuthListAdapter(List<Item> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. A new row is inflated with parent for its layout
        // parameters, but it is not attached, because the list adds it itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.login_unify_item_third_party, parent, false);
        // The status text names the action on offer: the unbind text for a bound channel, the bind
        // text otherwise.
        Item item = items.get(position);
        ((TextView) row.findViewById(R.id.tv_third_party_name)).setText(item.channel.getTitle());
        ((TextView) row.findViewById(R.id.tv_third_party_status)).setText(
                item.bound ? R.string.login_unify_str_third_unbind : R.string.login_unify_str_third_bind);
        return row;
    }
}
