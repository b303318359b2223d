package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.text.TextUtils;

/** Opens a web page (an agreement, a help page) in the app that handles its address. */
public final class WebPageLauncher {
    private WebPageLauncher() {
    }

    public static void open(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            IntentUtils.startActivity(context, IntentUtils.createIntent(url));
        }
    }
}
