package com.didi.oil.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list that sits inside another list's row (the city picker's recent cities): as tall as all its rows. */
public class RepeatListView extends ListView {

    public RepeatListView(Context context) {
        super(context);
    }

    public RepeatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
