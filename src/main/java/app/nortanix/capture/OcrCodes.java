/*
 * Defines integer codes for a capture and recognition flow. Event codes are grouped by their
 * hundreds digit: 1xx for camera and preview, 2xx for capture and 3xx for recognition. STATE_*
 * values describe the flow's states, RESULT_* values are outcome results, and ERROR_* values give
 * failure causes.
 */
package app.nortanix.capture;

/**
 * 错误码
 */
public class OcrCodes {

    public static final int CODE_CAMERA_START = 101;
    public static final int CODE_CAMERA_STOP = 102;
    public static final int CODE_PREVIEW_START = 103;
    public static final int CODE_PREVIEW_STOP = 104;

    public static final int CODE_CAPTURE_START = 201;
    public static final int CODE_CAPTURE_DONE = 202;

    public static final int CODE_RECOGNIZE_START = 301;
    public static final int CODE_RECOGNIZE_DONE = 302;
    public static final int CODE_RECOGNIZE_FAIL = 303;

    /**
     * STATE_STARTED is 1 but is declared before STATE_IDLE, which is 0, so the declaration order
     * is not numeric order; compare states by value.
     */
    public static final int STATE_STARTED = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 2;
    public static final int STATE_RUNNING = 3;
    public static final int STATE_WAITING = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_DETECTING = 6;
    public static final int STATE_FINISHED = 7;
    public static final int STATE_CANCELLED = 8;
    /**
     * Sits outside the 0 to 8 sequence above.
     */
    public static final int STATE_TIMEOUT = 88;

    // 错误码
    // 识别结果
    public static final int RESULT_FAILED = -1;
    /**
     * Both result codes are negative, so they never equal any of the positive event, state or
     * error codes in this class.
     */
    public static final int RESULT_ERROR = -2;

    // 图像错误
    public static final int ERROR_IMAGE_EMPTY = 10;
    /**
     * The error codes run from 10 to 20, then 26 and 28; no codes in between are defined here.
     */
    public static final int ERROR_IMAGE_INVALID = 11;
    // 网络错误
    public static final int ERROR_NETWORK = 12;
    // 权限不足
    public static final int ERROR_PERMISSION = 13;
    // 超时
    public static final int ERROR_TIMEOUT = 14;
    // 版本不支持
    public static final int ERROR_UNSUPPORTED = 15;
    // 已取消
    public static final int ERROR_CANCELLED = 16;
    // 内部错误
    public static final int ERROR_INTERNAL = 17;
    // 设备不支持、故障
    public static final int ERROR_DEVICE = 18;
    // 拍摄次数超过限制
    public static final int ERROR_LIMIT = 19;
    // 拍摄结果不可重试
    public static final int ERROR_RETRY = 20;
    // 识别结果格式错误
    public static final int ERROR_FORMAT = 26;
    // 未知错误
    public static final int ERROR_UNKNOWN = 28;

}
