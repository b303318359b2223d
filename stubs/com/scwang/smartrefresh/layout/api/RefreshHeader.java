package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** Stand-in for SmartRefreshLayout's header API: the view shown above the content while it is pulled down. */
public interface RefreshHeader {

    View getView();
}
