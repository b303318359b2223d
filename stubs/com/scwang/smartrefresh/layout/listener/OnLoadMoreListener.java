package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout's listener: called when a pull up at the end of the content is released. */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
