/*
 * Hands out a Glide request manager bound to the given context, so image loads follow that
 * context's lifecycle.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The collect SDK's image loading: Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
