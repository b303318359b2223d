/*
 * Decides whether a URL matches; NONE, the builder default, matches no URL.
 */
package net.telmelor;

import okhttp3.HttpUrl;

public interface UrlFilter {
    boolean matches(HttpUrl url);

    UrlFilter NONE = new UrlFilter() {
        @Override
        public boolean matches(HttpUrl url) {
            return false;
        }
    };
}
