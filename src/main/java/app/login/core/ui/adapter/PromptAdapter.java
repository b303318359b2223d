/*
 * Feeds a list of PromptContent to an AdapterView as one TextView row per entry, with the position
 * as the row's id. The list is read on every call, so the rows follow whatever it holds at that
 * moment.
 */
package app.login.core.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.didi.unifylogin.base.net.pojo.entity.PromptContent;

import java.util.List;

/** The lines of a prompt page: each its tag (when it has one) and its message. */
public class PromptAdapter extends BaseAdapter {

    private final Context context;
    private final List<PromptContent> contents;

    public PromptAdapter(Context context, List<PromptContent> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public PromptContent getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; otherwise a plain TextView with
        // default styling is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        PromptContent content = getItem(position);
        String tag = content.getTag();
        // An empty or null tag shows the message alone. Otherwise the tag and message are joined
        // by two spaces: tag "Note" and message "Check" give "Note  Check".
        view.setText(tag == null || tag.isEmpty() ? content.getMsg() : tag + "  " + content.getMsg());
        return view;
    }
}
