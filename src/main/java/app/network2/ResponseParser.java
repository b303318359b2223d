/*
 * Turns an OkHttp response into callback results. parse accepts only HTTP 200 and hands the body
 * to parseBody, which reads it as a string, reports it raw, and for RawResult requests stops there
 * with the string as the success value. Otherwise the body is parsed into a ReturnBean envelope
 * and checked by checkBusinessError. It is then parsed again as a ReturnBean of the type resolved
 * from the request's ResponseHolder, and its data goes to onSuccess. An unreadable envelope
 * reports -200 and a failed typed parse reports -300.
 */
package app.network2;

import androidx.annotation.NonNull;

import com.weldavel.biz_core.model.ReturnBean;

import app.core2.AppContextHolder;
import app.core2.NetLogger;
import app.http.NetworkManager;
import app.http.call.HttpRequest2;
import app.http.call.TypeProvider;
import app.http.response.ResponseBase;
import app.common.http.response.ResponseHolder;
import app.http.cache.KeyGenerator2;
import app.http.util.JsonParser;
import app.http.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import okhttp3.Response;

public class ResponseParser implements KeyGenerator2 {

    /**
     * Returns false to let parsing go on, and true after posting the error. A non-zero status
     * passes only when it is 10000; a zero status falls back to the code field, which passes only
     * as "10000". Example: status 0 with code "500" posts onError(0, msg) to the main thread,
     * because the status is reported, not the code.
     */
    private boolean checkBusinessError(final ReturnBean bean, Response response, final ResponseBase callback, HttpRequest2 request) {
        int status = bean.getStatus();
        if (status != 0) {
            if (status == 10000) {
                return false;
            }
        } else if (String.valueOf(10000).equalsIgnoreCase(bean.getCode())) {// 兼容旧接口
            return false;
        }
        AppContextHolder.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(bean.getStatus(), bean.getMsg());
            }
        });
        return true;
    }

    private <T> void parseBody(@NonNull Response response, @NonNull ResponseBase<T> callback, @NonNull HttpRequest2 request) throws IOException {
        String bodyResult = response.body().string();

        // Unchecked cast of the raw string. It stays the result only for RawResult requests, and
        // when a String-typed parse yields no envelope.
        T result = (T) bodyResult;
        if (AppContextHolder.isDebugMode()) {
            NetLogger.log("net_sydalor", bodyResult, "start");
        }
        // Every 200 response whose body can be read reaches onRawResponse before any parse check.
        callback.onRawResponse(bodyResult);

        if (request instanceof RawResult) { // 该接口使用原生字符串返回
            callback.onSuccess(result);
            return;
        }

        // 解析为业务Bean
        ReturnBean resBean = null;
        try {
            // Parse errors are printed and swallowed, which leaves resBean null so the next check
            // reports -200.
            resBean = JsonParser.fromJson(bodyResult, ReturnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resBean == null) {
            callback.onError(-200, null);
            return;
        }

        if (checkBusinessError(resBean, response, callback, request)) {
            return;
        }

        // 进行真正的解析成对应数据结构
        ResponseHolder holder = request.getObservable();
        if (holder != null) {
            // Tries the type argument that the holder's class gives ResponseHolder. If that fails,
            // a TypeProvider holder supplies the raw type and its arguments instead.
            Type type = TypeUtils.resolveType(holder.getClass(), ResponseHolder.class);

            if (type == null && holder instanceof TypeProvider) {
                // 通过 TypeProvider 获取泛型类型
                TypeProvider typeProvider = (TypeProvider) holder;
                if (typeProvider != null) {
                    type = TypeUtils.resolveType(typeProvider.getRawType(), typeProvider.getTypeArguments());
                }
            }

            // An unresolved type yields a success with null rather than an error.
            if (type == null) {
                if (NetworkManager.isDebug()) {
                    String message = holder.getClass().getName() + "类型参数未声明";
                }
                result = null;
            } else {
                ReturnBean<T> sendResult = null;
                try {
                    // Wraps the resolved type in ReturnBean so the parser builds the data field as
                    // that type.
                    sendResult = JsonParser.fromJsonWithType(bodyResult, newParameterizedType(ReturnBean.class, type));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(-300, "返回结果解析错误!");
                    return;
                }

                if (sendResult != null) {
                    result = sendResult.getData();

                    // 特殊String类型的处理
                    if (type == String.class) {
                        // For String-typed requests, the data is passed back through
                        // JsonParser.toJsonString before it is delivered.
                        result = (T) JsonParser.toJsonString(result);
                    }
                } else {
                    // When the typed parse gives null, String-typed requests keep the raw body
                    // string and any other type gets null.
                    if (type != String.class) {
                        result = null;
                    }
                }
            }
            // Void-typed requests always succeed with null, whatever the data held.
            if (type == Void.class) {
                // 等价于result == null
                result = null;
            }
        } else {
            // Without a ResponseHolder there is no type to parse into, so the success carries
            // null.
            result = null;
        }
        callback.onSuccess(result);
    }


    /**
     * Minimal ParameterizedType with no owner type; newParameterizedType(ReturnBean.class, type)
     * describes ReturnBean of that type for the typed parse.
     */
    public static ParameterizedType newParameterizedType(final Class rawType, final Type... typeArguments) {
        ParameterizedType parameterizedType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }
        };
        return parameterizedType;
    }

    @Override
    public <T> void parse(@NonNull Response response, @NonNull ResponseBase<T> callback, @NonNull HttpRequest2 request) {
        // Only exactly 200 is parsed. Any other code, such as 204 or 500, reports onError with
        // that code and the generic network message.
        if (HttpURLConnection.HTTP_OK == response.code()) {
            try {
                parseBody(response, callback, request);
            } catch (IOException e) {
                // An IOException from reading the body goes to handleError on the CacheStorage
                // held by NetworkManager's config.
                NetworkManager.getConfig()
                        .getStorage()
                        .handleError(e, callback);
            }
        } else {
            // 不是200，直接返回错误码
            callback.onError(response.code(), "网络不给力");
        }
    }


}
