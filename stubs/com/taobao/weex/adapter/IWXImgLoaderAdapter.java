package com.taobao.weex.adapter;

import android.widget.ImageView;

/** Stand-in for the Weex SDK: the host's image loader for image tags. */
public interface IWXImgLoaderAdapter {
    void setImage(String url, ImageView view, Object quality, Object strategy);
}
