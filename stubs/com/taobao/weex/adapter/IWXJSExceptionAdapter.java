package com.taobao.weex.adapter;

import com.taobao.weex.common.WXJSExceptionInfo;

/** Stand-in for the Weex SDK: hears script errors of pages. */
public interface IWXJSExceptionAdapter {
    void onJSException(WXJSExceptionInfo exception);
}
