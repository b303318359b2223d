/*
 * Holds an HTTP status plus the top-level apiCode, data.apiCode and data.sessionId read from a
 * JSON body. fromResponse seeds zero and null defaults first, so a null or bad body still yields a
 * usable object.
 */
package app.devicetoken;

import org.json.JSONObject;

public class ApiResponse {
    public int httpCode;
    public int apiCode;
    public int dataApiCode;
    public String sessionId;

    public static ApiResponse fromResponse(int httpCode, String responseText) {
        ApiResponse resp = new ApiResponse();

        resp.httpCode = httpCode;
        resp.apiCode = 0;
        resp.dataApiCode = 0;
        resp.sessionId = null;

        resp.parseBody(responseText);

        return resp;
    }

    private void parseBody(String responseText) {
        if (responseText == null) return;

        try {
            JSONObject json = new JSONObject(responseText);

            // Fields are read in order and any exception is swallowed. A body with apiCode but no
            // "data" keeps apiCode, while dataApiCode stays 0 and sessionId stays null.
            this.apiCode = json.getInt("apiCode");

            JSONObject data = json.getJSONObject("data");
            if (data != null) {
                this.dataApiCode = data.getInt("apiCode");
                this.sessionId = data.getString("sessionId");
            }

        } catch (Exception e) {
        }
    }
}
