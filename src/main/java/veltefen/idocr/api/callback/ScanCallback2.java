package veltefen.idocr.api.callback;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

/**
 * 扫描结果回调
 */
public abstract class ScanCallback2 {

    /**
     * 结果回调
     * @param result 结果
     */
    public abstract void onResult(VeltefenResult result);

    /**
     * 错误回调
     * @param errorCode 错误码
     * @param errorMessage 错误描述
     */
    public abstract void onError(int errorCode, String errorMessage);

    /**
     * 开始运行
     */
    public void onStart() {};

    /**
     * 运行结束
     */
    public void onFinish() {};
}
