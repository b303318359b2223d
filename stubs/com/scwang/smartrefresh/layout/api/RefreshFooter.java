package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** Stand-in for SmartRefreshLayout's footer API: the view shown below the content while more is loading. */
public interface RefreshFooter {

    View getView();

    /** Milliseconds the footer stays after loading ends. */
    int getFinishDuration();
}
