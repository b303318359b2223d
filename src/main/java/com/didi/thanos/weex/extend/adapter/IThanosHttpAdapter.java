package com.didi.thanos.weex.extend.adapter;

import com.taobao.weex.adapter.IWXHttpAdapter;

import java.io.File;

/** The host's network adapter for pages, which can also save a download to a file. */
public interface IThanosHttpAdapter extends IWXHttpAdapter {
    void download(String url, File file) throws Exception;
}
