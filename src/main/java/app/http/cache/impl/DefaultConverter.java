package app.http.cache.impl;

import app.http.cache.ResponseConverter;

/** Sends each request to the URL it names. */
public class DefaultConverter implements ResponseConverter {
    @Override
    public String resolve(String url) {
        return url;
    }
}
