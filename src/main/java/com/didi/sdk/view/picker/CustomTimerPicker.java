/*
 * Extends CommonTimePicker to block chosen times, given in seconds in selectedTimes. adjustItems
 * walks the three-level option tree and adds unavailableText to each leaf whose time is listed.
 * onSelectionChanged disables the confirm button and shows disabledText while a listed time is
 * selected. Once the selection leaves the blocked time, it restores the confirm text and
 * background. Both methods compute a time by passing the calendar base time and a selection to
 * resolveTimeMillis and dividing the result by 1000.
 */
package com.didi.sdk.view.picker;

import com.didi.sdk.base.privatelib.R;

import base.common.sdk.view.picker.PickerNode;
import base.common.sdk.view.picker.PickerItem;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class CustomTimerPicker extends CommonTimePicker {

    @Override
    public int getLayoutId() {
        return R.layout.custom_picker_free;
    }

    /**
     * Values are seconds; the millisecond result is divided by 1000 with truncation, so 90061500
     * ms matches an entry of 90061.
     */
    public List<Long> selectedTimes = new ArrayList<>(); //要禁用的时间
    public String disabledText = "";
    public String unavailableText = "";
    /**
     * Background saved from the enabled state; it is restored and cleared once a listed time is no
     * longer selected.
     */
    private Drawable enabledConfirmBackground;

    @Override
    public int getWheelLayoutId() {
        return R.layout.custom_picker_wheel;
    }

    @Override
    public void onSelectionChanged(List<PickerItem> selectedItems, int[] indices) {
        super.onSelectionChanged(selectedItems, indices);

        long selectLong = resolveTimeMillis(calendar.getBaseTime(),
                selectedItems, indices) / 1000; //转换单位到秒
        if (selectedTimes.contains(selectLong)) { //当前选中的时间属于选中的禁用时间
            confirmView.setText(disabledText);
            // Saves the background only while the button is still enabled, so moving between two
            // blocked times keeps the original drawable saved and not the disabled one.
            if (confirmView.isEnabled()) {
                enabledConfirmBackground = confirmView.getBackground();
            }
            // Without a context the disabled drawable is skipped, but the text and enabled state
            // still change.
            if (getContext() != null) {
                confirmView.setBackgroundDrawable(getContext().getResources().getDrawable(
                        R.drawable.common_button_8dp_disable_bg));
            }
            confirmView.setEnabled(false);
        } else {
            confirmView.setText(confirmText);
            if (enabledConfirmBackground != null) {
                confirmView.setBackgroundDrawable(enabledConfirmBackground);
                enabledConfirmBackground = null;
            }
            // A configured confirmBackground, when non-null, is applied again after the saved one
            // and so takes precedence.
            setConfirmBackground(confirmBackground);
            confirmView.setEnabled(true);
        }
    }

    //给禁用的时间选项加上不可用文本
    @Override
    public List<PickerNode<PickerItem>> adjustItems(
            List<PickerNode<PickerItem>> items) {
        items = super.adjustItems(items);
        if (items == null) {
            return null;
        }
        // Counts the listed times still unmatched; with an empty list the tree is returned
        // untouched.
        int availableTimesLength = selectedTimes.size();
        if (availableTimesLength == 0) {
            return items;
        }
        for (int i = 0; i < items.size(); i++) {
            PickerNode<PickerItem> parentItem = items.get(i);
            if (parentItem != null && parentItem.children != null) {
                for (int j = 0; j < parentItem.children.size(); j++) {
                    PickerNode<PickerItem> item = parentItem.children.get(j);
                    if (item != null && item.children != null) {
                        for (int k = 0; k < item.children.size(); k++) {
                            PickerNode<PickerItem> smallItem = item.children.get(k);
                            List<PickerItem> list = new ArrayList<>();
                            list.add(parentItem.data);
                            list.add(item.data);
                            list.add(smallItem.data);
                            // The indices mirror a real three-column selection, so
                            // resolveTimeMillis sees the same input shape as in
                            // onSelectionChanged.
                            int[] indices = {i, j, k};
                            long selectedText = resolveTimeMillis(calendar.getBaseTime(), list, indices) / 1000;
                            if (selectedTimes.contains(selectedText)) {
                                smallItem.data.setExtraText(unavailableText);
                                availableTimesLength--;
                            }
                            // After every listed time has been matched, the leaf loop exits after
                            // its current item.
                            if (availableTimesLength == 0) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    //禁用按钮的文本
    public void setDisabledText(String text) {
        disabledText = text;
    }

    //禁用的时间
    public void setSelectedTimes(List<Long> times) {
        // A null list is ignored and keeps the previous times; otherwise the contents are
        // replaced, not appended.
        if (times != null) {
            selectedTimes.clear();
            selectedTimes.addAll(times);
        }
    }

    //修改禁用选项文本
    public void setUnavailableText(String text) {
        unavailableText = text;
    }
}
