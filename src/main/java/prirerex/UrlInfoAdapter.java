/*
 * Binds a list of UrlInfo entries to rows built from a layout the caller supplies. Each row shows
 * the entry's name and then either its timing or a failure mark. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package prirerex;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.one.prirerex.R;
import com.didi.one.prirerex.UrlInfo;

import java.util.List;

public class UrlInfoAdapter extends ArrayAdapter<UrlInfo> {
    public int layoutResource;

    /**
     * Holds the three child views, which are looked up once per inflated row so that recycled rows
     * skip findViewById.
     */
    public class ViewHolder {
        public TextView nameText;
        public TextView contentText;
        public ImageView indicatorImage;
    }

    public UrlInfoAdapter(Context context, int layoutResource, List<UrlInfo> data) {
        super(context, layoutResource, data);
        this.layoutResource = layoutResource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated without being attached to the parent, because the list attaches
        // it. A recycled row reuses the holder stored in its tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameText = convertView.findViewById(R.id.tv_name);
            viewHolder.contentText = convertView.findViewById(R.id.content);
            viewHolder.indicatorImage = convertView.findViewById(R.id.img_indicator);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UrlInfo md = getItem(position);
        String name = md.name;
        // An entry with useTrans set is shown with a "* " prefix before its name.
        if (md.useTrans) {
            name = "* " + name;
        }
        viewHolder.nameText.setText(name);

        // Both branches set the text and the indicator visibility, because a recycled row still
        // holds the previous entry's state. A cost of 120 shows 120ms, and any failure reason
        // shows 失败 (failed) with the indicator visible.
        if (TextUtils.isEmpty(md.failReason)) {
            String cost = String.valueOf(md.cost);
            viewHolder.contentText.setText(cost + "ms");
            viewHolder.indicatorImage.setVisibility(View.GONE);
        } else {
            viewHolder.contentText.setText("失败");
            viewHolder.indicatorImage.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
