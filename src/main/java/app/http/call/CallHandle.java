/*
 * Wraps an OkHttp Call so callers can cancel it and ask its state; a handle may wrap a null call,
 * in which case only its own canceled flag counts.
 */
package app.http.call;

import okhttp3.Call;

public class CallHandle {

    private boolean canceled;

    private Call call;

    public CallHandle(Call call) {
        this.call = call;
    }


    /**
     * 取消请求
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        // The flag is set even without a call, so a handle built with null still reports itself
        // canceled.
        this.canceled = true;
    }

    public Call getCall() {
        return call;
    }

    /**
     * 请求是否已取消
     */
    public boolean isCanceled() {
        // True after cancel on this handle or when the call was cancelled directly on OkHttp.
        return canceled || (call != null && call.isCanceled());
    }

    /**
     * 开始请求就返回true: 无论结果中断还是完成
     */
    public boolean isExecuted() {
        return call != null && call.isExecuted();
    }
}
