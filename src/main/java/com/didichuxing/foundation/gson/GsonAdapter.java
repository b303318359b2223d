package com.didichuxing.foundation.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The shared Gson set-up of the RPC codecs: b() gives the Gson instance (HTML characters are not escaped).
 */
public class GsonAdapter {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public Gson b() {
        return GSON;
    }
}
