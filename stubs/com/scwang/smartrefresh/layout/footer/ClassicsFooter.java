/*
 * A centred text view with fixed loading text, which SmartRefreshLayout hides finishDuration
 * milliseconds after loading ends.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** Stand-in for SmartRefreshLayout's classic footer: a line of text shown while more is loading. */
public class ClassicsFooter extends TextView implements RefreshFooter {

    private int finishDuration = 400;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    public ClassicsFooter setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }

    @Override
    public int getFinishDuration() {
        return finishDuration;
    }

    @Override
    public View getView() {
        return this;
    }
}
