package com.app.router.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a page by its router URL: the app's screens declare the URLs they answer in their intent filters.
 */
public final class RouterInitializer {

    private RouterInitializer() {
    }

    public static Request build(String url) {
        return new Request(url);
    }

    public static Request create(String url) {
        return new Request(url);
    }

    public static final class Request {
        private final Intent intent;

        Request(String url) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        public Request putExtra(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public boolean open(Context context) {
            return start(context);
        }

        /** Starts the page; false when no screen answers the URL. */
        public boolean start(Context context) {
            intent.setPackage(context.getPackageName());
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
    }
}
