/*
 * Builds and drives a three-column day, hour and minute picker from an item tree made with a
 * calendar helper. onCreate builds the day tree, passes it through the subclass's adjustItems and
 * hands it to setColumnItems; setupViews attaches the wheel container and restores selectedTime.
 * notifyTimeChanged asks the subclass to turn labels and indices into millis and forwards them to
 * the listener, while updateAccessibility reads the labels out. The needsCurrentHour and
 * needsCurrentMinute flags are shared state used up by the build methods, so only the first hour
 * list and the first minute list start at the current time. The helper setters feed the tree that
 * onCreate builds, so they belong before onCreate.
 */
package com.didi.sdk.view.picker;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;

import lib.shared.sdk.util.StringUtils;
import lib.shared.sdk.widget.picker.AlipayResult;
import lib.shared.sdk.widget.picker.CalendarHelper;
import lib.shared.sdk.widget.picker.PickerItem;
import lib.shared.sdk.widget.picker.RouteBundleUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 时间选择对话框，支持日期、小时、分钟三级选择。
 * 功能依赖于{@link CalendarHelper}
 * <p>
 *
 * @see CalendarHelper
 */
public abstract class TimePickerBase extends AlipayResult<PickerItem> {

    public OnTimeChangeListener timeChangeListener;
    /**
     * Holds the range, steps and start and end calendars that every build and resolve step reads;
     * setCalendarHelper swaps it wholesale.
     */
    public CalendarHelper calendarHelper = new CalendarHelper();
    /**
     * Set to 1 by a subclass that drops the first built day, so row indices must be shifted back
     * by one day.
     */
    public int dayOffset;

    /**
     * Epoch millis to preselect in setupViews; zero or negative means no preselection.
     */
    public long selectedTime;
    /**
     * True until the first hour list is built; that list starts at the current hour, and later
     * lists start at 0.
     */
    public boolean needsCurrentHour = true;
    public boolean needsCurrentMinute = true;
    /**
     * Used for every Calendar built here; setTimeZone also pushes it into the helper so both
     * agree.
     */
    public TimeZone timeZone = TimeZone.getDefault();

    public static List<RouteBundleUtils<PickerItem>> toPickerItems(List<String> values) {
        List<RouteBundleUtils<PickerItem>> items = new ArrayList<>();
        for (String value : values) {
            items.add(new RouteBundleUtils<>(new PickerItem(value)));
        }
        return items;
    }

    /**
     * Makes labels for today and the next two days, flagging only the first as today. The step 24
     * * 3600 * 1000 * 2 = 172,800,000 still fits in an int.
     */
    private String[] buildDayLabels() {
        List<String> labels = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(timeZone);
        final long time = calendar.getTimeInMillis();
        for (int index = 0; index < 3; index++) {
            calendar.setTimeInMillis(time + 24 * 3600 * 1000 * index);
            labels.add(calendarHelper.formatDayLabel(getResources(), calendar, index == 0));
        }
        return labels.toArray(new String[labels.size()]);
    }

    /**
     * Each day gets its own freshly built hour list. Because the flags are used up by the first
     * call, only day 0 starts at the current hour and only its first hour starts at the current
     * minute.
     */
    public List<RouteBundleUtils<PickerItem>> buildDayItems() {
        List<RouteBundleUtils<PickerItem>> days =
                toPickerItems(calendarHelper.formatDayItems(getResources(), buildDayLabels()));
        for (int index = 0; index < days.size(); index++) {
            List<RouteBundleUtils<PickerItem>> hours = buildHourItems();
            days.get(index).children = hours;
        }
        return days;
    }

    public List<RouteBundleUtils<PickerItem>> buildHourItems() {
        int fromHour = 0;
        if (needsCurrentHour) {
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTimeInMillis(calendarHelper.getNowMillis());
            fromHour = calendar.get(Calendar.HOUR_OF_DAY);
            // Clearing the flag here is what makes every later day start at hour 0.
            needsCurrentHour = false;
        }
        List<RouteBundleUtils<PickerItem>> hours = toPickerItems(calendarHelper.buildHours(fromHour));
        for (int index = 0; index < hours.size(); index++) {
            List<RouteBundleUtils<PickerItem>> minutes = buildMinuteItems();
            hours.get(index).children = minutes;
        }
        // If the first day yields no hours, the minute flag was never used; clearing it keeps the
        // next day's first hour from being clipped to the current minute.
        if (hours.isEmpty()) {
            needsCurrentMinute = false;
        }
        return hours;
    }

    public List<RouteBundleUtils<PickerItem>> buildMinuteItems() {
        int fromMinute = 0;
        if (needsCurrentMinute) {
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTimeInMillis(calendarHelper.getNowMillis());
            fromMinute = calendar.get(Calendar.MINUTE);
            needsCurrentMinute = false;
        }
        // For example, at 10:37 the first minute list is built from 37 and every later one from 0.
        return toPickerItems(calendarHelper.getMinuteItems(fromMinute));
    }

    /**
     * 选中指定的时间
     */
    private void restoreSelection() {
        if (selectedTime <= 0) {
            return;
        }
        Calendar temp = Calendar.getInstance(timeZone);
        temp.setTimeInMillis(selectedTime);
        int hour = temp.get(Calendar.HOUR_OF_DAY);
        int minute = temp.get(Calendar.MINUTE);
        // 有多少天，不一定第一项就是今天，中间可能会跳过
        int day = daysBetween(temp, calendarHelper.getStartCalendar(), calendarHelper.getEndCalendar());
        if (day < 0) {
            return;
        }
        // Turns the day count into a row by removing the dropped first day and adding the leading
        // "now" rows. Example: a time two days after start, dayOffset 1 and start offset 1 gives
        // row 2.
        int offset = (day - dayOffset) + getStartOffset();
        selectIndex(0, offset);
        // The hour column is read only after the day is selected, because each day has its own
        // hour list; the match is by hour label text through PickerItem equality.
        List<PickerItem> hours = getColumnItems(1);
        int hourIndex = hours.indexOf(new PickerItem(String.valueOf(hour)));
        // An hour that is not offered, such as one already past, falls back to the first hour and
        // first minute.
        if (hourIndex < 0) {
            // fallback
            selectIndex(1, 0);
            selectIndex(2, 0);
        } else {
            selectIndex(1, hourIndex);

            List<PickerItem> minutes = getColumnItems(2);
            int minuteIndex = 0;
            // Takes the first numeric minute at or after the target. Example: minutes 00, 15, 30
            // and 45 with target 37 give index 3; if none qualifies, index 0 stays.
            for (int pos = 0; pos < minutes.size(); pos++) {
                PickerItem item = minutes.get(pos);
                if (StringUtils.isNumeric(item.getText()) && Integer.valueOf(item.getText()) >= minute) {
                    minuteIndex = pos;
                    break;
                }
            }
            selectIndex(2, minuteIndex);
        }
    }


    /**
     * Compares midnights so the time of day is ignored; rounding absorbs 23-hour and 25-hour days
     * at daylight-saving changes.
     */
    private int daysBetween(Calendar temp, Calendar start, Calendar end) {
        Calendar tempCal = (Calendar) temp.clone();
        tempCal.set(Calendar.HOUR_OF_DAY, 0);
        tempCal.set(Calendar.MINUTE, 0);
        tempCal.set(Calendar.SECOND, 0);
        tempCal.set(Calendar.MILLISECOND, 0);

        Calendar startCal = (Calendar) start.clone();
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);

        Calendar endCal = (Calendar) end.clone();
        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);

        long startDiff = tempCal.getTimeInMillis() - startCal.getTimeInMillis();
        long endDiff = endCal.getTimeInMillis() - tempCal.getTimeInMillis();
        if (startDiff < 0 || endDiff < 0) {
            return -1;
        }
        // Example: a 25-hour gap gives 1.04 days, rounded to 1.
        return (int) Math.round(startDiff / (1000.0 * 60 * 60 * 24));
    }

    public void setDayCount(int dayCount) {
        // A non-positive count falls back to 3 days.
        if (dayCount <= 0) {
            dayCount = 3;
        }
        calendarHelper.setDayCount(dayCount);
    }

    public void setStartHour(int startHour) {
        calendarHelper.setStartHour(startHour);
    }

    public void setEndHour(int endHour) {
        calendarHelper.setEndHour(endHour);
    }

    public void setMinuteOffset(int minuteOffset) {
        // Only negative offsets fall back to 15; zero is passed through.
        if (minuteOffset < 0) {
            minuteOffset = 15;
        }
        calendarHelper.setMinuteOffset(minuteOffset);
    }

    public void setHourStep(int hourStep) {
        calendarHelper.setHourStep(hourStep);
    }

    public void setMinuteLimit(int minuteLimit) {
        calendarHelper.setMinuteLimit(minuteLimit);
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }

    public void setMinuteStep(int minuteStep) {
        // A non-positive step falls back to 15 minutes.
        if (minuteStep <= 0) {
            minuteStep = 15;
        }
        calendarHelper.setMinuteStep(minuteStep);
    }

    public void setTimeChangeListener(OnTimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    public void setCalendarHelper(CalendarHelper calendarHelper) {
        this.calendarHelper = calendarHelper;
    }

    public void setTimeZone(TimeZone tz) {
        this.timeZone = tz;
        this.calendarHelper.setTimeZone(tz);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        ((ViewGroup) root.findViewById(getPickerViewId())).addView(container);
        restoreSelection();
    }

    @Override
    public void notifyTimeChanged(List<PickerItem> values, int[] selected) {
        // The helper's start calendar is the base that subclasses add the selected day, hour and
        // minute onto.
        long time = resolveTimeMillis(calendarHelper.getStartCalendar(), values, selected);
        if (timeChangeListener != null) {
            timeChangeListener.onTimeChanged(time);
        }
    }

    public int getStartOffset() {
        return 0;
    }

    public abstract long resolveTimeMillis(Calendar temp, List<PickerItem> values, int[] selected);

    @Override
    public void updateAccessibility(List<PickerItem> values, int[] selected) {
        StringBuilder contentBuilder = new StringBuilder();
        // Joins the labels and adds units only to numeric hour and minute text. Example: "Today",
        // "14", "30" becomes "Today14" plus the hour unit, then "30" plus the minute unit.
        for (int i = 0; i < values.size(); i++) {
            contentBuilder.append(values.get(i).getText());
            if (i == 1 && StringUtils.isNumeric(values.get(i).getText())) {
                contentBuilder.append(getString(R.string.time_picker_hour));
            }
            if (i == 2 && StringUtils.isNumeric(values.get(i).getText())) {
                contentBuilder.append(getString(R.string.time_picker_min));
            }
        }
        container.setContentDescription(contentBuilder.toString());
        container.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adjustItems receives the freshly built tree and may rebuild it, so the base only passes
        // on what it returns.
        setColumnItems(adjustItems(buildDayItems()));
    }

    /**
     * 修改时间列表数据
     *
     * @param items 原始时间列表
     * @return 修改后的时间列表
     */
    public abstract List<RouteBundleUtils<PickerItem>> adjustItems(List<RouteBundleUtils<PickerItem>> items);

    public abstract int getPickerViewId();

    public interface OnTimeChangeListener {
        void onTimeChanged(long time);
    }
}
