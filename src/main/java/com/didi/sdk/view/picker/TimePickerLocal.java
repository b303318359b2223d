/*
 * Time picker with a title bar header whose form depends on the configured time picker mode, plus
 * an optional "now" row before the days. adjustItems drops a first day that has no hours and
 * prepends "now" with "--" placeholders when nowEnabled is set; getStartOffset and
 * resolveTimeMillis use the same flag to map rows back to days and to return 0 for "now".
 * setupViews binds the header after the base has attached the wheels. Title and message set early
 * are stored and applied in bindViews.
 */
package com.didi.sdk.view.picker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.TimePickerMode;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import lib.shared.sdk.util.StringUtils;
import lib.shared.sdk.widget.manager.WalletManager;
import lib.shared.sdk.widget.picker.GeoPoint2;
import lib.shared.sdk.widget.picker.PickerItem;
import lib.shared.sdk.widget.picker.RouteBundleUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TimePickerLocal extends TimePickerBase {

    public CommonPopupTitleBar titleBar;
    public CharSequence title;
    public String message;

    /**
     * Must be set before onCreate, because adjustItems reads it when the tree is built and later
     * row mapping assumes the same value.
     */
    public boolean nowEnabled;

    @Override
    public int getStartOffset() {
        if (nowEnabled) {
            // 数据源首项为"现在"，所以起始位置+1
            return 1;
        }
        return super.getStartOffset();
    }

    @Override
    public int getPickerViewId() {
        return R.id.time_picker;
    }

    @Override
    public long resolveTimeMillis(Calendar temp, List<PickerItem> values, int[] selected) {
        if (nowEnabled && selected[0] == 0) {
            // 选中"现在"时返回 0
            return 0;
        }
        // Same mapping as the other time pickers. Example: with "now" and no dropped day, row 1
        // gives 1 + 0 - 1 = 0 days after start.
        temp.add(Calendar.DAY_OF_MONTH, (selected[0] + dayOffset) - getStartOffset());
        // The "--" placeholders are non-numeric, so they never change hour or minute.
        if (values.size() > 1 && StringUtils.isNumeric(values.get(1).getText())) {
            temp.set(Calendar.HOUR_OF_DAY, Integer.valueOf(values.get(1).getText()));
        }
        if (values.size() > 2 && StringUtils.isNumeric(values.get(2).getText())) {
            temp.set(Calendar.MINUTE, Integer.valueOf(values.get(2).getText()));
        }
        return temp.getTimeInMillis();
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

        // The title goes to both header forms, since which one shows is decided below.
        if (title != null) {
            titleBar.setTitle(title.toString());
            tvClose.setText(title.toString());

        }
        if (!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
                dismiss();
            }
        });

        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm2);
        // Global mode shows the compact header with the confirm text; any other mode shows the
        // full title bar and hides the compact parts.
        final TimePickerMode timePickerMode = WalletManager.getInstance().getConfig().getTimePickerMode();
        if (timePickerMode == TimePickerMode.Global) {//海外时使用此功能

            titleBar.setVisibility(View.GONE);
            tv_confirm.setVisibility(View.VISIBLE);
            containertitle_bar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            tv_confirm.setVisibility(View.GONE);
            containertitle_bar.setVisibility(View.GONE);

        }
        // The confirm text gets its listener in both modes, even when hidden.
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

    public void setNowEnabled(boolean nowEnabled) {
        this.nowEnabled = nowEnabled;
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
        // Same 2:1:1 weights and localized unit suffixes as the other pickers, with digits-only
        // patterns on hour and minute and 25 dp item margins.
        setSecondaryStyle(new GeoPoint2.Builder()
                .setColumnWeights(2, 1, 1)
                .setColumnSuffixes("", getString(R.string.time_picker_hour), getString(R.string.time_picker_min))
                .setSuffixPatterns("", "^[0-9]*$", "^[0-9]*$")
                .setItemMargins(dp2px(getContext(), 25.0F), dp2px(getContext(), 25.0F))
                .build());
    }

    public void setTitle(CharSequence title) {
        // After binding, the title updates both header views; before that, or for a null title, it
        // is only stored.
        if (titleBar != null && title != null) {
            titleBar.setTitle(title.toString());
            ((TextView) root.findViewById(R.id.title_bar2)).setText(title.toString());
        } else {
            this.title = title;
        }
    }

    @Override
    public List<RouteBundleUtils<PickerItem>> adjustItems(List<RouteBundleUtils<PickerItem>> items) {
        // Expects a non-null list. A first day with no hours is replaced by rebuilding one extra
        // day and dropping the first; dayOffset 1 keeps resolveTimeMillis and restoreSelection
        // mapping rows to the right date.
        if (!items.isEmpty() && (items.get(0).children == null || items.get(0).children.isEmpty())) {
            dayOffset = 1;
            setDayCount(calendarHelper.getDayCount() + 1);
            items = buildDayItems();
            items.remove(0);
        }
        if (nowEnabled) {
            // The "now" row gets one "--" hour with one "--" minute so all three columns have
            // something to show.
            List<RouteBundleUtils<PickerItem>> minutes = Collections.singletonList(new RouteBundleUtils<>(new PickerItem("--")));
            List<RouteBundleUtils<PickerItem>> hours = Collections.singletonList(new RouteBundleUtils<>(new PickerItem("--"), minutes));
            items.add(0, new RouteBundleUtils<>(new PickerItem(getResources().getString(R.string.now)), hours));
        }
        return items;
    }
}
