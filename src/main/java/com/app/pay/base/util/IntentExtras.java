/*
 * Copies a result intent's extras, key by key, into a new HashMap. A null intent or one without
 * extras gives an empty map, never null. fromIntent only forwards to toMap.
 */
package com.app.pay.base.util;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The extras of a result intent as a map (empty for no intent).
 */
public final class IntentExtras {

    private IntentExtras() {
    }

    public static Map<String, Object> toMap(Intent intent) {
        Map<String, Object> map = new HashMap<>();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                map.put(key, extras.get(key));
            }
        }
        return map;
    }

    public static Map<String, Object> fromIntent(Intent intent) {
        return toMap(intent);
    }
}
