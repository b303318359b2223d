package app.net.http;

/**
 * onProgress gets a percentage of the bytes read over the content length.
 */
public interface HttpCallback2 {
    /**
     * 成功回调
     * @param data 响应数据
     */
    void onSuccess(byte[] data);

    /**
     * 错误
     */
    void onError();

    /**
     * 进度
     */
    void onProgress(int progress);
}
