package com.didi.thanos.weex.extend.adapter;

import com.taobao.weex.adapter.IDrawableLoader;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/** The host's image loader for pages: images and drawables. */
public interface IThanosImgLoaderAdapter extends IWXImgLoaderAdapter, IDrawableLoader {
}
