package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout's listener: called when a pull down is released far enough. */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
