/*
 * Receives what the page passes to notifyCaller, converted to a JSONObject, or null when that
 * conversion fails.
 */
package e.g.o0.d.register;

import org.json.JSONObject;

public interface NotifyListener {
    void onNotify(JSONObject params);
}
