package app.net.http;

import org.json.JSONObject;

/**
 * 回调
 */
public interface JsonCallback {
    /**
     * 成功回调
     * @param json     json对象的响应数据
     * @param headers  响应头数据 ， key = request， value = HashMap<String, String> 请求头数据
     *                           key = response， value = HashMap<String, String> 响应头数据
     */
    void onSuccess(JSONObject json, Object... headers);
    /**
     * 失败回调
     * @param json     封装好了错误码， 错误消息， 和exception对象
     */
    void onFailure(JSONObject json);
}
