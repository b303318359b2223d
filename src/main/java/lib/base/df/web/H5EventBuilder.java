package lib.base.df.web;

import org.json.JSONException;
import org.json.JSONObject;

import com.didichuxing.dfbasesdk.utils.Logger;

/** Builds an event for the H5 page that waits on the bus: its name and data. */
public class H5EventBuilder {
    private final String name;
    private final JSONObject data = new JSONObject();

    public H5EventBuilder(String name) {
        this.name = name;
    }

    public H5EventBuilder put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            Logger.error(e);
        }
        return this;
    }

    public H5Event build() {
        return new H5Event(name, data);
    }

    /** An event for the H5 page. */
    public static class H5Event {
        public final String name;
        public final JSONObject data;

        public H5Event(String name, JSONObject data) {
            this.name = name;
            this.data = data;
        }
    }
}
