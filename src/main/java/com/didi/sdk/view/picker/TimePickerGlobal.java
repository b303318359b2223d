/*
 * Time picker with a compact header: a title text, a close image and a confirm text, with "now"
 * always the first hour of the first day. onCreate builds the tree through the base and
 * adjustItems inserts "now"; setupViews binds the header once the layout exists. A title or
 * message given before the views exist is stored and applied in bindViews; after that it is
 * written straight to the views. resolveTimeMillis reads the day index as is, since this picker
 * never drops a day.
 */
package com.didi.sdk.view.picker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import lib.shared.sdk.util.StringUtils;
import lib.shared.sdk.widget.picker.GeoPoint2;
import lib.shared.sdk.widget.picker.PickerItem;
import lib.shared.sdk.widget.picker.RouteBundleUtils;

import java.util.Calendar;
import java.util.List;

public class TimePickerGlobal extends TimePickerBase {

    public CommonPopupTitleBar titleBar;
    public CharSequence title;
    public String message;

    @Override
    public int getPickerViewId() {
        return R.id.time_picker;
    }

    @Override
    public long resolveTimeMillis(Calendar temp, List<PickerItem> values, int[] selected) {
        // Day row 0 with hour row 0 is the "now" entry that adjustItems inserts, and it resolves
        // to 0.
        if (selected.length > 1 && selected[0] == 0 && selected[1] == 0) {
            return 0;
        }
        // The passed-in calendar is not used; the raw day index is added with no offset because no
        // day row is removed or prepended here.
        Calendar calendar = calendarHelper.getStartCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, selected[0]);
        // At day 0 the hour labels sit one row below "now", but the label text, not the index,
        // sets the hour.
        if (values.size() > 1 && StringUtils.isNumeric(values.get(1).getText())) {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(values.get(1).getText()));
        }
        if (values.size() > 2 && StringUtils.isNumeric(values.get(2).getText())) {
            calendar.set(Calendar.MINUTE, Integer.valueOf(values.get(2).getText()));
        }
        return calendar.getTimeInMillis();
    }


    @Override
    public int getLayoutId() {
        return R.layout.picker_local_global;
    }

    private void bindViews(View view) {
        titleBar = (CommonPopupTitleBar) view.findViewById(R.id.title_bar);
        final TextView tvClose = (TextView) view.findViewById(R.id.title_bar2);

        final View infoRecyclerView = view.findViewById(R.id.rl_root);
        final View containertitle_bar = view.findViewById(R.id.containertitle_bar);

        // The title goes to both the title bar and the compact title text, since either header may
        // be shown.
        if (title != null) {
            titleBar.setTitle(title.toString());
            tvClose.setText(title.toString());

        }
        if (!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        // Confirm runs before dismiss so the selection is delivered while the picker still holds
        // it.
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
                dismiss();
            }
        });

        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm2);
        final View imageClose = view.findViewById(R.id.imageClose);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This picker always shows the compact header: title bar hidden, confirm text and its
        // container shown.
        titleBar.setVisibility(View.GONE);
        tv_confirm.setVisibility(View.VISIBLE);
        containertitle_bar.setVisibility(View.VISIBLE);

        view.findViewById(R.id.tv_confirm2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
                dismiss();
            }
        });
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void setupViews() {
        super.setupViews();
        bindViews(root);
    }

    public void setMessage(String message) {
        // Once the title bar exists a non-empty message goes straight to it; otherwise the value
        // is kept for bindViews, which skips empty text.
        if (titleBar != null && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        } else {
            this.message = message;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hour column gets a digits-only suffix pattern and the minute column an empty one,
        // with 25 dp item margins on top of the shared 2:1:1 weights.
        setSecondaryStyle(new GeoPoint2.Builder()
                .setColumnWeights(2, 1, 1)
                .setColumnSuffixes("", getString(R.string.time_picker_hour), getString(R.string.time_picker_min))
                .setSuffixPatterns("", "^[0-9]*$", "")
                .setItemMargins(dp2px(getContext(), 25.0F), dp2px(getContext(), 25.0F))
                .build());
    }

    public void setTitle(CharSequence title) {
        // After binding, the title updates both views at once; before that, or for a null title,
        // it is only stored.
        if (titleBar != null && title != null) {
            titleBar.setTitle(title.toString());
            ((TextView) root.findViewById(R.id.title_bar2)).setText(title.toString());
        } else {
            this.title = title;
        }
    }

    @Override
    public List<RouteBundleUtils<PickerItem>> adjustItems(List<RouteBundleUtils<PickerItem>> items) {
        RouteBundleUtils<PickerItem> now = new RouteBundleUtils<>(new PickerItem(getResources().getString(R.string.now)));
        // Requires a non-empty day list whose first day has a modifiable hour list; "now" is
        // placed as a childless first hour there.
        items.get(0).children.add(0, now);
        return items;
    }
}
