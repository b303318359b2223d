package lib.common.plugin.core;

import org.json.JSONObject;

/** Hears a plug-in's result: a code (0: done, 1: failed, 2: cancelled) and its data. */
public interface DebugLogView {
    void onResult(int code, JSONObject data);
}
