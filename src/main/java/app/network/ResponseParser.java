/*
 * Turns an OkHttp response into listener callbacks. Only HTTP 200 reaches parseBody, which reads
 * the body once, hands the raw text to the listener, and returns it unparsed for RawResponseMarker
 * requests. Otherwise the envelope is parsed and checked by handleBizError, then parsed again with
 * the type argument found on the request's ResponseHolder and delivered through onSuccess.
 */
package app.network;

import androidx.annotation.NonNull;

import com.didi.energy.network.model.ResponseBean;

import app.http.HttpManager;
import app.http.call.HttpRequest2;
import app.http.call.TypeProvider;
import app.http.cache.KeyGenerator2;
import app.http.response.ResponseBase;
import app.common.http.response.ResponseHolder;
import app.http.util.JsonUtils;
import app.http.util.TypeUtils;
import app.ui.util.LogUtils;
import app.ui.util.UIUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import okhttp3.Response;

public class ResponseParser implements KeyGenerator2 {

    private boolean handleBizError(ResponseBean baseResponse, Response response,
            ResponseBase listener, HttpRequest2 request) {
        // Success is status 10000, or status 0 with code "10000" in any case. Status 0 with code
        // "20001", or status 5, is reported through onError with the envelope's status and msg.
        int status = baseResponse.getStatus();
        // status为10000，或status为0且code为10000时视为成功
        if (status != 0) {
            if (status == 10000) {
                return false;
            }
        } else if (String.valueOf(10000).equalsIgnoreCase(baseResponse.getCode())) {
            return false;
        }

        // Only this error is posted to the UI thread; the other callbacks in this class run on the
        // thread that called handleResponse.
        UIUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(baseResponse.getStatus(), baseResponse.getMsg());
            }
        });

        return true;
    }

    private <T> void parseBody(@NonNull Response response, @NonNull ResponseBase<T> listener,
            @NonNull HttpRequest2 request) throws IOException {
        // An OkHttp body can be read only once, so every later step works on bodyStr.
        String bodyStr = response.body().string();
        Object result = bodyStr;

        LogUtils.printJson("net_sydalor", bodyStr, "start");

        //返回结果
        listener.onRawResponse(bodyStr);
        //不解析成响应bean直接返回
        if (request instanceof RawResponseMarker) {
            listener.onSuccess((T) bodyStr);
            return;
        }
        Object data = null;
        ResponseBean baseResponse = null;
        try {
            baseResponse = JsonUtils.fromJson(bodyStr, ResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (baseResponse == null) {
            listener.onError(-200, null);
            return;
        }

        //统一错误处理
        if (handleBizError(baseResponse, response, listener, request)) {
            return;
        }

        // 所有的类型解析
        ResponseHolder h = request.getObservable();
        if (h != null) {
            // The type comes from the generic argument the holder's class declares for
            // ResponseHolder; a TypeProvider holder is asked only when that yields null.
            Type t = TypeUtils.resolveTypeArgument(h.getClass(), ResponseHolder.class);

            if (t == null && h instanceof TypeProvider) {
                TypeProvider p = ((TypeProvider) h);
                if (p != null) {
                    t = TypeUtils.resolveTypeArgument(p.getRawType(), p.getTypeArgument());
                }
            }

            if (t != null) {
                ResponseBean typedResponse;
                try {
                    typedResponse = (ResponseBean) JsonUtils.fromJsonByType(bodyStr,
                            parameterizedType(ResponseBean.class, t));
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(-300, "返回结果解析错误!");
                    return;
                }
                if (typedResponse != null) {
                    Object obj = typedResponse.getData();
                    // A String target gets the data serialized back to JSON text instead of the
                    // parsed object; if the typed parse returns null, a String target keeps the
                    // whole raw body and any other target gets null.
                    result = t == String.class ? JsonUtils.toJson(obj) : obj;
                } else if (t != String.class) {
                    result = null;
                }
            } else {
                if (HttpManager.isDebug()) {
                    String message = h.getClass().getName() + "类型参数未声明";
                }
                result = null;
            }

            // A Void type argument, or a missing holder, ends in onSuccess(null).
            if (t != Void.class) {
                data = result;
            }
        }

        listener.onSuccess((T) data);
    }

    /**
     * Builds a ParameterizedType with no owner, so that ResponseBean can be parsed with t as its
     * type argument.
     */
    public static ParameterizedType parameterizedType(Class rawType, Type... actualTypeArguments) {
        return new ParameterizedType() {
            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return actualTypeArguments;
            }
        };
    }

    @Override public <T> void handleResponse(@NonNull Response response, @NonNull ResponseBase<T> listener,
            @NonNull HttpRequest2 request) {
        // Any status but 200, including other 2xx codes, goes to onError with the HTTP code
        // itself; an IOException while reading the body goes to the configured storage, which
        // NetworkManager sets to ErrorHandler.
        if (HttpURLConnection.HTTP_OK == response.code()) {
            try {
                parseBody(response, listener, request);
            } catch (IOException e) {
                HttpManager.getConfig().getStorage().handleError(e, listener);
            }
        } else {
            listener.onError(response.code(), "网络不给力");
        }
    }
}
