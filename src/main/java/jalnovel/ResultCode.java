package jalnovel;

import java.io.Serializable;

/**
 * The result a collection flow ends with: a code the caller sees, a sub code and a message.
 * Values the callers read back: 100000 is success (FaceGauze, the appeal and license replies);
 * the 7000xx codes are the caller-facing failures FaceGauze maps (700001 camera permission,
 * 700002 risk timeout, 700003 parameter error, 700004 user cancel, 700005 cancel in an
 * unavailable state); any other code is "other failure" there. The first commit does not show
 * the numbers of the other failures, so they only have to stay apart from the ones above.
 */
public class ResultCode implements Serializable {

    public static final ResultCode SUCCESS = new ResultCode(100000, "成功");
    public static final ResultCode PERMISSION_DENIED = new ResultCode(700001, "相机权限被拒绝");
    public static final ResultCode TIMEOUT = new ResultCode(700002, "风控超时");
    public static final ResultCode InvalidParam = new ResultCode(700003, "参数错误");
    public static final ResultCode USER_EXIT = new ResultCode(700004, "用户取消");
    public static final ResultCode USER_CANCEL_UNAVAILABLE = new ResultCode(700005, "不可用状态取消");
    public static final ResultCode FAILED = new ResultCode(700006, "失败");
    public static final ResultCode LICENSE_FAILED = new ResultCode(700007, "license获取失败");

    public final int code;
    public int subCode;
    public final String message;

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
        return code + ":" + subCode + ":" + message;
    }
}
