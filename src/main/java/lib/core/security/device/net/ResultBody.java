package lib.core.security.device.net;

import org.json.JSONObject;

/** The device-print service's JSON body: {"code": int, "data": string}; an unreadable body gives code -1. */
public class ResultBody {
    public int code = -1;
    public String data;

    public static ResultBody parse(String body) {
        ResultBody result = new ResultBody();
        try {
            JSONObject json = new JSONObject(body);
            result.code = json.optInt("code", -1);
            result.data = json.optString("data", null);
        } catch (Exception e) {
            // not JSON: code stays -1
        }
        return result;
    }
}
