/*
 * Each outcome is a shared constant, and many names are aliases of one instance, so comparing them
 * by reference or by code gives the same result. Codes fall into blocks: 100000 for success,
 * 700001 to 700036 for failures and 700101 to 700113 for the stages a capture dialog shows. No two
 * constructed constants share a number.
 */
package jalnovel;

import java.io.Serializable;

/**
 * The result a collection flow ends with: a code the caller sees, a sub code and a message.
 * Values the callers read back: 100000 is success (FaceGauze, the appeal and license replies);
 * the 7000xx codes are the caller-facing failures FaceGauze maps (700001 camera permission,
 * 700002 risk timeout, 700003 parameter error, 700004 user cancel, 700005 cancel in an
 * unavailable state); any other code is "other failure" there. Nothing shows
 * the numbers of the other failures, so they only have to stay apart from the ones above.
 */
public class ResultCode implements Serializable {

    /**
     * FINISH is this same instance, so a flow that ends with FINISH hands the caller 100000.
     */
    public static final ResultCode SUCCESS = new ResultCode(100000, "成功");
    public static final ResultCode PERMISSION_DENIED = new ResultCode(700001, "相机权限被拒绝");
    public static final ResultCode TIMEOUT = new ResultCode(700002, "风控超时");
    public static final ResultCode InvalidParam = new ResultCode(700003, "参数错误");
    public static final ResultCode USER_EXIT = new ResultCode(700004, "用户取消");
    public static final ResultCode USER_CANCEL_UNAVAILABLE = new ResultCode(700005, "不可用状态取消");
    /**
     * ERROR, declared further down, is this same 700006 instance.
     */
    public static final ResultCode FAILED = new ResultCode(700006, "失败");
    public static final ResultCode LICENSE_FAILED = new ResultCode(700007, "license获取失败");
    // Names the flows use for the same outcomes as above.
    public static final ResultCode PermissionDenied = PERMISSION_DENIED;
    /**
     * Each alias is the very object it names, with the same code, message and sub code; for
     * example CLOSE.code is 700004, the same as USER_EXIT's.
     */
    public static final ResultCode CAMERA_PERMISSION = PERMISSION_DENIED;
    public static final ResultCode USER_CANCEL = USER_EXIT;
    public static final ResultCode USER_CANCELED = USER_EXIT;
    public static final ResultCode CANCEL = USER_EXIT;
    public static final ResultCode CLOSE = USER_EXIT;
    public static final ResultCode FINISH = SUCCESS;
    // Failures whose numbers the tree does not show: numbered on from the ones above.
    public static final ResultCode PermissionDeniedTip = new ResultCode(700008, "相机权限被拒绝");
    /**
     * PermissionDeniedTip, just above, carries the same message as PERMISSION_DENIED but code
     * 700008, so telling the two apart needs the code, not the message.
     */
    public static final ResultCode NOT_READY = new ResultCode(700009, "未就绪");
    public static final ResultCode NOT_INITIALIZED = new ResultCode(700010, "未初始化");
    public static final ResultCode StateError = new ResultCode(700011, "状态错误");
    public static final ResultCode UnexpectedError = new ResultCode(700012, "未知错误");
    public static final ResultCode NetworkFailure = new ResultCode(700013, "网络失败");
    public static final ResultCode NET_EXCEPTION = new ResultCode(700014, "网络异常");
    public static final ResultCode RESULT_EMPTY = new ResultCode(700015, "结果为空");
    public static final ResultCode ENGINE_NOT_READY = new ResultCode(700016, "引擎未就绪");
    public static final ResultCode MODEL_INIT_ERROR = new ResultCode(700017, "模型初始化失败");
    public static final ResultCode PREVIEW_ERROR = new ResultCode(700018, "预览失败");
    public static final ResultCode DETECT_FAIL = new ResultCode(700019, "检测失败");
    public static final ResultCode FPP_ERROR = new ResultCode(700020, "活体检测失败");
    public static final ResultCode FPP_EXIT = new ResultCode(700021, "活体检测退出");
    public static final ResultCode FRAME_DATA_FAILED = new ResultCode(700022, "帧数据失败");
    public static final ResultCode SENSOR_DATA_EMPTY = new ResultCode(700023, "传感器数据为空");
    public static final ResultCode TAKE_PHOTO_ERROR = new ResultCode(700024, "拍照失败");
    public static final ResultCode VIDEO_END_ERROR = new ResultCode(700025, "视频结束失败");
    public static final ResultCode VIDEO_END_CHECK_FAILED = new ResultCode(700026, "视频检查失败");
    public static final ResultCode AGREEMENT_REJECTED = new ResultCode(700027, "协议未同意");
    public static final ResultCode NfcUnavailable = new ResultCode(700028, "NFC不可用");
    public static final ResultCode UseBackupCard = new ResultCode(700029, "使用备用卡");
    public static final ResultCode APPEAL_SUBMITTED = new ResultCode(700030, "申诉已提交");
    public static final ResultCode APPEAL_ACTION_SUCCESS = new ResultCode(700031, "申诉成功");
    public static final ResultCode APPEAL_ALL_SUCCESS = new ResultCode(700032, "申诉全部成功");
    public static final ResultCode APPEAL_DISMISS = new ResultCode(700033, "申诉关闭");
    /**
     * Only 100000 is success to a caller that checks the code, so the appeal outcomes 700030 to
     * 700034 are not SUCCESS, whatever their message says.
     */
    public static final ResultCode APPEAL_H5_CANCEL = new ResultCode(700034, "申诉页取消");
    // The stages a capture dialog shows.
    public static final ResultCode NoNetStage = new ResultCode(700101, "无网络");
    /**
     * The stage codes start a separate 7001xx range, so adding failures up to 700100 cannot
     * collide with them.
     */
    public static final ResultCode NetErrorStage = new ResultCode(700102, "网络错误");
    public static final ResultCode TimeoutStage = new ResultCode(700103, "超时");
    public static final ResultCode DetectFailStage = new ResultCode(700104, "检测失败");
    public static final ResultCode DetectFailActionStage = new ResultCode(700105, "动作检测失败");
    public static final ResultCode DetectOvertimeStage = new ResultCode(700106, "检测超时");
    public static final ResultCode MoveCardStage = new ResultCode(700107, "请移动证件");
    public static final ResultCode WrongCardStage = new ResultCode(700108, "证件错误");
    public static final ResultCode NfcStage = new ResultCode(700109, "NFC读取");
    public static final ResultCode EidRereadStage = new ResultCode(700110, "重新读取");
    public static final ResultCode EidServerErrorStage = new ResultCode(700111, "服务错误");
    public static final ResultCode NoSessionStage = new ResultCode(700112, "无会话");
    public static final ResultCode QuitStage = new ResultCode(700113, "退出读取");
    /**
     * DATA_ERROR and sizeExceeded resume the failure numbering after 700034, giving 700035 and
     * 700036.
     */
    public static final ResultCode DATA_ERROR = new ResultCode(700035, "数据错误");
    public static final ResultCode sizeExceeded = new ResultCode(700036, "图片过大");
    /**
     * NETWORK_ERROR resolves to NetworkFailure, 700013, not to NET_EXCEPTION, 700014.
     */
    public static final ResultCode NETWORK_ERROR = NetworkFailure;
    public static final ResultCode EXIT = USER_EXIT;
    public static final ResultCode ERROR = FAILED;
    /**
     * noRecord aliases a stage constant, so it yields 700112 rather than a 7000xx failure code.
     */
    public static final ResultCode noRecord = NoSessionStage;

    /**
     * The number the caller sees; JalnoVel.trackResult copies it, with message, into the
     * CollectResult.
     */
    public final int code;
    /**
     * The constructor leaves it at 0. It is the only mutable field, and on a shared constant a
     * value written through one name shows through each alias.
     */
    public int subCode;
    public final String message;

    /**
     * Nothing here checks that code is unused, so a new constant must pick its number by hand.
     */
    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // SUCCESS, for example, prints as 100000, then 0, then its message, joined by colons.
        return code + ":" + subCode + ":" + message;
    }
}
