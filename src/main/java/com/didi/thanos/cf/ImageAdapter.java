package com.didi.thanos.cf;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.didi.thanos.weex.extend.adapter.IThanosImgLoaderAdapter;

/** The default image adapter of Thanos pages: Glide loads each image element's URL into its view. */
public class ImageAdapter implements IThanosImgLoaderAdapter {

    @Override
    public void setImage(String url, ImageView view, Object quality, Object strategy) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        // Protocol-relative URLs ("//host/a.png") are loaded over https.
        Glide.with(view.getContext()).load(url.startsWith("//") ? "https:" + url : url).into(view);
    }
}
