package org.foundation.kit.codec;

import org.json.JSONObject;

/** Reads a body as an org.json JSONObject, whatever the call's type. */
public class JsonObjectParser extends NetworkInterceptor {

    public JsonObjectParser() {
        super(JSONObject.class);
    }
}
