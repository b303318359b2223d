package com.didi.didipay.web.hybird;

import android.content.Context;
import android.util.AttributeSet;

import com.didi.onehybrid.container.FusionWebView;

/**
 * Stand-in for the wallet web SDK's web view (outside code, not in this app): the tree's bridge web view
 * {@link FusionWebView}, under the wallet's name.
 */
public class WelnetoWebView extends FusionWebView {

    public WelnetoWebView(Context context) {
        super(context);
    }

    public WelnetoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
