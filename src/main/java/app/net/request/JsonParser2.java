/*
 * Turns JSON strings into objects through JsonUtils.fromJson, with two failure policies.
 */
package app.net.request;

import app.net.model.BaseResponse2;
import app.http.util.JsonUtils;

public class JsonParser2 {
    public static BaseResponse2 parseResponse(final String json) {
        BaseResponse2 resp = null;
        try {
            resp = JsonUtils.fromJson(json, BaseResponse2.class);
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the caller gets a placeholder response with code 999 and a failure
            // message instead of null.
            resp = new BaseResponse2();
            resp.setCode(999);
            resp.setMessage("解析失败");
        }
        return resp;
    }

    public static <T> T parse(String json, Class<T> clazz) {
        T response = null;
        try {
            response = JsonUtils.fromJson(json, clazz);
        } catch (Exception e) {
            // Unlike parseResponse, failure here yields null.
            e.printStackTrace();
        }
        return response;
    }
}
