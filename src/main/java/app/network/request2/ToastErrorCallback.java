/*
 * Response callback whose default error handling shows the message as a toast using the
 * application context. The other lifecycle hooks are empty, which leaves subclasses to handle
 * success.
 */
package app.network.request2;

import android.text.TextUtils;

import app.core2.AppContextHolder;
import com.didi.sdk.util.ToastHelper;
import app.http.callback.ResponseCallback;

/**
 * 如果请求错误会自动给出Toast提示
 */

public abstract class ToastErrorCallback<T> implements ResponseCallback<T> {
    /**
     * 请求失败回调
     *
     * @param message 错误消息内容
     */
    @Override
    public void onError(String message, int errorCode) {
        // A null or empty message shows nothing, so such errors stay silent.
        if (!TextUtils.isEmpty(message)){
            ToastHelper.show(AppContextHolder.getContext(), message);
        }
    }

    /**
     * 在解析Data之前收到原始字符串
     *
     */
    @Override
    public void onRawResponse(String rawString) {

    }

    @Override
    public void onStart() {
        // 开始时预留的方法
    }

    @Override
    public void onFinish() {
        // 结束时预留的方法
    }

    @Override
    public void onCancel() {
        // 取消时结束预留的方法
    }
}
