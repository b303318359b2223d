package com.didi.thanos.weex;

import com.taobao.weex.IWXRenderListener;

/** A page's render listener that also hears when the page waits for a bundle update and when that wait ends. */
public interface ExpandIWXRenderListener extends IWXRenderListener {
    void retryUpdateLoading();

    void retryUpdateEnd();
}
