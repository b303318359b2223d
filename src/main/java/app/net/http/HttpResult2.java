/*
 * Error fields that HttpManager turns into JSON through Gson for failure callbacks.
 */
package app.net.http;

import com.google.gson.JsonObject;

public class HttpResult2 {
    public String code;    // 错误码
    public String message; // 错误消息
    public JsonObject data;    // json对象
    public Throwable exception;// 错误时的异常显现
}
