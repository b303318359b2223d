package lib.common.plugin.core;

import org.json.JSONObject;

/** Gets a plugin's result: its code and the data that goes with it. */
public interface DebugLogView {

    void onResult(int code, JSONObject data);
}
