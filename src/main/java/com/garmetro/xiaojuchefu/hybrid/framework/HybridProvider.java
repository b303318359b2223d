package com.garmetro.xiaojuchefu.hybrid.framework;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The router service ("/fusion/hybridProvider") the web screen asks whether a URL it is about to load opens elsewhere. */
public interface HybridProvider extends IProvider {

    /** True when the URL was handed to another screen and the web view should not load it. */
    boolean shouldOverrideUrlLoading(String url);
}
