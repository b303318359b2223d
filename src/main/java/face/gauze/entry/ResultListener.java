package face.gauze.entry;

/**
 * DESC：结果回调接口
 */
public interface ResultListener {

    /**
     * stateCode is one of these, or the raw status from a successful collection.
     */
    int CODE_SUCCESS = 0;
    int CODE_FAILED = 3;
    int CODE_INVALID_CONFIG = 101; // 配置不合法
    int CODE_CAMERA_DENIED = 102;
    int CODE_TIMEOUT = 110;  // 图片识别超时
    int CODE_CANCELLED = 112; // 取消

    /**
     * 遮挡图片识别回调
     *
     * @param stateCode 遮挡图片识别结果状态码
     */
    void onResult(int stateCode);
}
