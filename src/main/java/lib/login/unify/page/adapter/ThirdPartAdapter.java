/*
 * Backs a grid or list of login channels. Each cell is a centred TextView showing the channel's
 * name with its icon above the text, and a tap reports the cell's position to the listener given
 * at construction.
 */
package lib.login.unify.page.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.login.thirdparty.channel.LoginChannel;

/** The other-account channels under the login form: one cell each, icon over name; a tap names its position. */
public class ThirdPartAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final ItemClickListener listener;
    private final List<LoginChannel> channels;

    public ThirdPartAdapter(Context context, ItemClickListener listener, List<LoginChannel> channels) {
        this.context = context;
        this.listener = listener;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        // The list is kept as passed, so it must be non-null.
        return channels.size();
    }

    @Override
    public LoginChannel getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; gravity, text, icon and click
        // listener are all set again below, so nothing from its previous position remains.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        LoginChannel channel = getItem(position);
        cell.setGravity(Gravity.CENTER);
        cell.setText(channel.getDisplayName());
        // The icon goes in the top slot; a resource id of 0 draws no icon.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, channel.getIconRes(), 0, 0);
        cell.setOnClickListener(v -> {
            // With a null listener, taps do nothing.
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        return cell;
    }
}
