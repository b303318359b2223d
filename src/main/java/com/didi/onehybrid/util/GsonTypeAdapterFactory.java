/*
 * Registered with a Gson builder, the factory supplies its own adapter for String fields only, so
 * config values arrive as text even when the JSON holds a number or boolean.
 */
package com.didi.onehybrid.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Lenient reading of remote config: a number or boolean where text is expected is read as its text. */
public class GsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null lets Gson fall back to its other adapters for every type other than
        // String.
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                out.value(value);
            }

            @Override
            public String read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // A boolean token must be consumed with nextBoolean, because nextString rejects
                // it. true becomes "true".
                if (token == JsonToken.BOOLEAN) {
                    return String.valueOf(in.nextBoolean());
                }
                // nextString also accepts number tokens and returns their literal text, so 1.50 is
                // read as "1.50". An object or array here makes Gson throw.
                return in.nextString();
            }
        };
    }
}
