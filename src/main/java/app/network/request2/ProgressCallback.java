package app.network.request2;

import com.weldavel.biz_core.network.compatible.Done;

import app.http.callback.ErrorCallback;

public abstract class ProgressCallback<T> implements ErrorCallback<T> {

    /**
     * -1 means no progress recorded yet; nothing in this class updates the value.
     */
    public int progress = -1;

    /**
     * 请求失败回调
     *
     * @param message 错误消息
     * @param status  状态码
     */
    @Override
    public void onError(String message, int status) {

    }

    /**
     * 上传进度暴露
     *
     * @param count 预计上传的字节数
     * @param size  已上传好的字节数
     */
    public void onProgress(long count, long size, Done done) {

    }

    /**
     * 请求取消回调
     */
    @Override
    public void onCancel() {

    }
}
