/*
 * Posts counter-increase requests as JSON to one of two HTTP endpoints when the event parameters
 * carry a true isStrategy flag. track uses the batch builder when a showlist key is present and
 * the single-event builder otherwise. Either builder returns null on a JSON error, and then
 * nothing is posted. The request goes through a client built from the stored context, and its
 * outcome is only logged, never returned to the caller.
 */
package e.q0.a.a.ray.sink;

import android.content.Context;
import android.text.TextUtils;

import org.foundation.kit.net.http.RequestBody2;
import net.jalvovia.client.HttpClient;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.RpcCall;
import org.foundation.kit.rpc.HttpClientFactory;
import e.q0.a.a.ray.log.RayLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategySink implements EventSink {

    public static final String STRATEGY_FLAG_KEY = "isStrategy";
    public final Context context;

    public StrategySink(Context context) {
        this.context = context;
    }


    /**
     * uid, duid, r38uid, scene id, resource code and extra must be Strings or null, or the casts
     * throw ClassCastException; a null value drops its key, because org.json put with null removes
     * the mapping.
     */
    private JSONObject buildEventJson(String eventName, Map params) {
        String uid = (String) params.get("uid");
        String duid = (String) params.get("duid");
        String r38uid = (String) params.get("r38uid");
        double id = 0D;
        // Any name ending in ck becomes "ck", for example banner_ck; every other name, such as
        // banner_show, becomes "sw".
        String event = eventName.endsWith("ck") ? "ck" : "sw";
        // Numeric ids of any listed type widen to double and a String is parsed, so 7 and "7" both
        // give 7.0. Any other type, or a missing id, leaves 0.0. A non-numeric String throws
        // NumberFormatException out of track.
        Object rayId = params.get("pub_mht_ray_id");
        if (rayId != null) {
            if (rayId instanceof Integer) {
                id = (double) (int) rayId;
            } else if (rayId instanceof Long) {
                id = (double) (long) rayId;
            } else if (rayId instanceof Float) {
                id = (double) (float) rayId;
            } else if (rayId instanceof Double) {
                id = (Double) rayId;
            } else if (rayId instanceof String) {
                id = Double.parseDouble(rayId.toString());
            }
        }
        // For id 7.0 and a clock of 1234 ms this gives 7.000000_1234; %f follows the default
        // locale, so the decimal mark can differ from device to device.
        String requestId = String.format("%f_%d", id, System.currentTimeMillis());
        String sceneId = (String) params.get("pub_mht_ray_sceneId");
        String resourceCode = (String) params.get("pub_mht_ray_resourceCode");
        JSONObject json = new JSONObject();
        try {
            String extraString = (String) params.get("pub_mht_ray_extra");
            JSONObject extraJson = null;
            // An empty or missing extra is skipped; a malformed one throws JSONException, which
            // makes this method return null.
            if (!TextUtils.isEmpty(extraString)) {
                extraJson = new JSONObject(extraString);
            }

            json.put("uid", uid);
            json.put("duid", duid);
            json.put("r38uid", r38uid);
            json.put("event", event);
            json.put("requestId", requestId);
            json.put("sceneId", sceneId);
            // put with a double throws JSONException for NaN or infinity, for example a String id
            // of "NaN", and the method again returns null.
            json.put("id", id);
            json.put("resourceCode", resourceCode);
            if (extraJson != null) {
                json.put("extra", extraJson);
            }
        } catch (JSONException e) {
            RayLog.printInfoFormatted("FinRaySDK: ", "Ray_Strategy innerTrackEvent to JSON error exception: " + e);
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Builds a new formatter on each call, using the default time zone and locale.
     */
    private String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    /**
     * showlist must hold the text of a JSON array of objects; each object becomes one counter
     * entry with its own request id and the current time as nowTime.
     */
    private JSONObject buildBatchJson(String eventName, Map params) {
        String showList = (String) params.get("showlist");
        String event = eventName.endsWith("ck") ? "ck" : "sw";

        JSONArray countIncreaseRequestList = new JSONArray();
        try {
            JSONArray showListJson = new JSONArray(showList);
            for (int i = 0; i < showListJson.length(); i++) {
                JSONObject item = showListJson.getJSONObject(i);
                // optString returns an empty string for a missing key, so absent fields are sent
                // as empty strings rather than dropped.
                String uid = item.optString("uid");
                String duid = item.optString("duid");
                // optInt returns 0 when the id is missing or not numeric, so the request id then
                // starts with 0_; a fractional id such as 7.5 is truncated to 7.
                int id = item.optInt("pub_mht_ray_id");
                String requestId = String.format("%d_%d", id, System.currentTimeMillis());
                String sceneId = item.optString("pub_mht_ray_sceneId");
                String resourceCode = item.optString("pub_mht_ray_resourceCode");

                String extraString = item.optString("pub_mht_ray_extra");
                JSONObject extraJson = null;
                if (!TextUtils.isEmpty(extraString)) {
                    extraJson = new JSONObject(extraString);
                }
                String nowTime = formatTime(System.currentTimeMillis());

                JSONObject json = new JSONObject();
                json.put("uid", uid);
                json.put("duid", duid);
                json.put("event", event);
                json.put("requestId", requestId);
                json.put("sceneId", sceneId);
                json.put("id", id);
                json.put("resourceCode", resourceCode);
                if (extraJson != null) {
                    json.put("extra", extraJson);
                }
                json.put("nowTime", nowTime);

                // Writing at index i fills the array in order, which is the same as appending.
                countIncreaseRequestList.put(i, json);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("countIncreaseRequestList", countIncreaseRequestList);
            return jsonObject;
        } catch (JSONException e) {
            RayLog.printInfoFormatted("FinRaySDK: ", "Ray_Strategy trackMultipleEvent to JSON error exception: " + e);
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void track(String aid, String eventName, Map params) {
        // No HTTP client can be built without a context, so the event is dropped with a log line.
        if (context == null) {
            RayLog.printWarningFormatted("FinRaySDK ", "context is null");
            return;
        }
        RayLog.printWarningFormatted("FinRaySDK ", "Ray_Strategy start trackEvent " + eventName);
        // As in the Raven sink, the flag must be a Boolean; a missing or false flag only logs the
        // key state.
        if (params.containsKey(STRATEGY_FLAG_KEY) && (boolean) params.get(STRATEGY_FLAG_KEY)) {
            JSONObject json;
            String url;
            // The presence of the key alone selects batch mode, whatever its value.
            if (params.containsKey("showlist")) {
                json = buildBatchJson(eventName, params);
                url = "https://market-gateway.example/manhattan/marketing-web-gateway/counter/counter/batchIncrease";
            } else {
                json = buildEventJson(eventName, params);
                url = "https://market-gateway.example/manhattan/marketing-web-gateway/counter/counter/increase";
            }

            // The client is built before the null check, so it is created even when no request is
            // sent.
            HttpClientFactory closeableHttpClient = new HttpClientFactory(context);
            HttpClient httpClient = closeableHttpClient.getClient("http");
            RayLog.printWarningFormatted("FinRaySDK", "Ray_Strategy url = " + url);
            if (json != null) {
                HttpRequest2.Builder builder = new HttpRequest2.Builder().post(url,
                        RequestBody2.create("application/json", json.toString()));
                // Results arrive only through this callback, which logs them; no retry is made
                // here.
                httpClient.newCall(builder.setAdapter(httpClient).build()).enqueue(new RpcCall.Callback<HttpRequest2, HttpResponse2>() {
                    @Override
                    public void onFailure(HttpRequest2 request, IOException exception) {
                        RayLog.printInfoFormatted("FinRaySDK ", "Ray_Strategy trackEvent Failure  exception: " + exception);
                    }

                    @Override
                    public void onSuccess(HttpResponse2 response) {
                        // This wrapper logs at trace level, as set in RayLog.
                        RayLog.printFormattedError("FinRaySDK ", "Ray_Strategy trackEvent Success");
                    }
                });
            } else {
                RayLog.printInfoFormatted("FinRaySDK: ", "Ray_Strategy upload params is null");
            }
        } else {
            RayLog.printWarningFormatted("FinRaySDK: ",
                    "Ray_Strategy containsKey " + params.containsKey(STRATEGY_FLAG_KEY) + " isStrategy " + params.get(STRATEGY_FLAG_KEY));
        }
    }
}
