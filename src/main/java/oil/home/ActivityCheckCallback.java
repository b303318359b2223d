/*
 * Turns the raw response string of an RPC into one Boolean for a waiting RxJava Single. The result
 * is the "data" field when the JSON parses, and false when the body can't be parsed or the request
 * fails.
 */
package oil.home;

import com.didi.oil.page.home.NewHomeFragment;

import foundation.net.callback.RpcCallback;

import io.reactivex.SingleEmitter;

import org.json.JSONObject;

/**
 * 读取返回的 "data" 布尔值，失败时回调 false
 */
public class ActivityCheckCallback extends RpcCallback<String> {
    public final NewHomeFragment fragment;
    public final SingleEmitter<Boolean> callback;

    public ActivityCheckCallback(NewHomeFragment fragment, SingleEmitter<Boolean> callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onResponse(String s) {
        super.onResponse(s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            // optBoolean falls back to false when "data" is missing or can't be read as a boolean,
            // so a parsed but unexpected body still yields false.
            boolean data = jsonObject.optBoolean("data", false);
            // A result goes out only while callback.isDisposed() is false, on every path in this class.
            if (!callback.isDisposed()) {
                callback.onSuccess(data);
            }
        } catch (Exception e) {
            if (!callback.isDisposed()) {
                callback.onSuccess(false);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode) {
        if (!callback.isDisposed()) {
            callback.onSuccess(false);
        }
    }
}
