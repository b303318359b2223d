/*
 * Extends the base time picker with an optional "now" entry and caller-supplied views shown above
 * and below the wheels. In single mode "now" becomes its own first day row with "--" hour and
 * minute placeholders; in pair mode it becomes the first hour under the first day. adjustItems
 * shapes the item tree before display, getStartOffset tells the base how many leading rows come
 * before the real days, and resolveTimeMillis turns a selection back into epoch millis, returning
 * 0 for "now". setTopView and setBottomView must run before setupViews, and onDestroyView empties
 * both containers again.
 */
package com.didi.sdk.view.picker;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;

import lib.shared.sdk.util.StringUtils;
import lib.shared.sdk.widget.picker.GeoPoint2;
import lib.shared.sdk.widget.picker.PickerItem;
import lib.shared.sdk.widget.picker.RouteBundleUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TimePicker extends TimePickerBase {

    public static final int MODE_SINGLE = 1;
    public static final int MODE_PAIR = 2;
    public View topView;
    public View bottomView;
    public boolean showNow;
    public FrameLayout topContainer;
    public FrameLayout bottomContainer;
    /**
     * Decides where adjustItems puts the "now" entry and which selections resolveTimeMillis treats
     * as "now".
     */
    public int mode = MODE_SINGLE;

    @Override
    public int getStartOffset() {
        // Only single mode adds a whole extra day row, so only then do day indices shift by one;
        // in pair mode "now" lives inside the hour column and row 0 is still the first real day.
        if (showNow && mode == MODE_SINGLE) {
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
        boolean first = selected[0] == 0;
        boolean second = selected[1] == 0;
        // In single mode the whole first day row means "now"; in pair mode "now" is hour row 0 of
        // day row 0, so both indices must be zero.
        if ((showNow && first && mode == MODE_SINGLE) ||
                (showNow && mode == MODE_PAIR && first && second)) {
            // 选中"现在"时返回 0
            return 0;
        }
        // Maps the day row back to days after the start calendar by adding dayOffset for a dropped
        // first day and removing the "now" row. Example: single mode with "now" and dayOffset 1,
        // row 2 gives 2 + 1 - 1 = 2 days after start.
        temp.add(Calendar.DAY_OF_MONTH, (selected[0] + dayOffset) - getStartOffset());
        // Hour and minute come from the label text, not the index; non-numeric labels such as "--"
        // leave the start calendar's field as it was.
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
        return R.layout.picker_free;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The containers come from the picker_free layout, and the caller's views are added only
        // here, so views set after setupViews are not shown.
        topContainer = (FrameLayout) root.findViewById(R.id.time_picker_top);
        bottomContainer = (FrameLayout) root.findViewById(R.id.time_picker_bottom);
        if (topView != null) {
            topContainer.addView(topView);
        }
        if (bottomView != null) {
            bottomContainer.addView(bottomView);
        }
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }


    public void setShowNow(boolean showNow) {
        this.showNow = showNow;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The day column gets weight 2 and no suffix, while hour and minute get the localized unit
        // strings paired with a digits-only pattern.
        setSecondaryStyle(new GeoPoint2.Builder()
                .setColumnWeights(2, 1, 1)
                .setColumnSuffixes("", getString(R.string.time_picker_hour), getString(R.string.time_picker_min))
                .setSuffixPatterns("", "^[0-9]*$", "^[0-9]*$")
                .build());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An Android view can have only one parent, so detaching the caller's views here lets them
        // be added again when the view is recreated.
        topContainer.removeAllViews();
        bottomContainer.removeAllViews();
    }

    @Override
    public List<RouteBundleUtils<PickerItem>> adjustItems(List<RouteBundleUtils<PickerItem>> items) {
        // When the first day has no hours left, the day list is rebuilt with one more day and its
        // first day dropped, and dayOffset 1 keeps row-to-day mapping correct. The first build
        // already cleared needsCurrentHour, so the rebuilt days start at hour 0.
        if (items != null && !items.isEmpty() && (items.get(0).children == null || items.get(0).children.isEmpty())) {
            dayOffset = 1;
            setDayCount(calendarHelper.getDayCount() + 1);
            items = buildDayItems();
            items.remove(0);
        }
        if (showNow && items != null && !items.isEmpty()) {
            String now = getResources().getString(R.string.now);
            if (mode == MODE_PAIR) {
                List<RouteBundleUtils<PickerItem>> hours = items.get(0).children;
                if (hours != null && !hours.isEmpty()) {
                    // In pair mode "now" is a leaf with no minute children, placed at the top of
                    // the first day's hours.
                    hours.add(0, new RouteBundleUtils<>(new PickerItem(now), null));
                }
            } else {
                // Single-element placeholder lists give the "now" row one "--" hour and one "--"
                // minute so the three columns stay filled.
                List<RouteBundleUtils<PickerItem>> minutes = Collections.singletonList(new RouteBundleUtils<>(new PickerItem("--")));
                List<RouteBundleUtils<PickerItem>> hours = Collections.singletonList(new RouteBundleUtils<>(new PickerItem("--"), minutes));
                items.add(0, new RouteBundleUtils<>(new PickerItem(now), hours));
            }
        }
        return items;
    }
}
