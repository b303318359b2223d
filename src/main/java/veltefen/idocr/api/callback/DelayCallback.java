package veltefen.idocr.api.callback;

/**
 * 时延测试回调
 */
public interface DelayCallback {
    /**
     * 测试结果回调
     * @param latency 平均时延(单位: ms)，失败时为负的错误码
     */
    void onDelay(long latency);

    /**
     * 时延测试错误回调
     * @param errorCode 错误码
     */
    void onFailed(int errorCode);
}
