/*
 * Serializable holder of appeal settings passed from the launcher to the appeal screens. The
 * constructors seed extra with an encoded version value, default faceSessionId to appealId, and
 * keep h5Url only for PLAN_H5. Setters then fill in session and error data. checkParam ties plan,
 * id, state and URL together, and buildExtra merges key/value pairs into extra as a JSON string.
 */
package com.didi.security.cysaro.appeal;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didichuxing.dfbasesdk.utils.ParamUtils;
import com.didichuxing.dfbasesdk.utils.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class AppealParam implements Serializable {
    public static final int PLAN_NONE = 0;
    public static final int PLAN_NATIVE = 1;
    public static final int PLAN_H5 = 2;
    public static final int PLAN_EID = 3;

    public static final int STATE_ING = 1;//进行中
    public static final int STATE_NORMAL = 2;//正常可申诉
    public static final int STATE_FAIL = 3;//已失败

    public String token;

    public boolean fromCysaro;

    public String appealId;

    public String appealSessionId;

    public String faceSessionId;

    public String name;

    public String idCard;

    public String sessionId;
    public String extra;
    public int errCode;
    public String errMsg;
    public int bizCode;
    public String identityInfo;
    public boolean isSupportNfc = false;
    public int appealPlan;
    public String h5Url;

    public int appealState;

    public String[] permissionDenied;

    public boolean eidAppealV2;

    /**
     * Passes an empty URL, so a PLAN_H5 param built here fails checkParam until h5Url is assigned
     * directly.
     */
    public AppealParam(String appealId, int appealPlan) {
        this(appealId, appealPlan, "", AppealParam.STATE_NORMAL);
    }

    public void setAppealPlan(int appealPlan) {
        this.appealPlan = appealPlan;
    }

    /**
     * For any plan other than PLAN_H5 the h5Url argument is dropped and the field stays null.
     */
    public AppealParam(String appealId, int appealPlan, String h5Url, int appealState) {
        this.extra = ParamUtils.encode("1.0");
        this.appealId = appealId;
        // Defaults to appealId; setFaceSessionId can replace it later.
        this.faceSessionId = appealId;
        this.appealPlan = appealPlan;
        if (appealPlan == PLAN_H5) {
            this.h5Url = h5Url;
        }

        this.appealPlan = appealPlan;
        this.appealState = appealState;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAppealSessionId(String appealSessionId) {
        this.appealSessionId = appealSessionId;
    }

    public void setFaceSessionId(String faceSessionId) {
        this.faceSessionId = faceSessionId;
    }

    public void setIdentityInfo(String identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setIsSupportNfc(boolean isSupportNfc) {
        this.isSupportNfc = isSupportNfc;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void fromCysaro() {
        this.fromCysaro = true;
    }

    /**
     * If the current extra does not parse as JSON, the error is logged and merging starts from an
     * empty object, discarding the old content. An exception while copying, such as a null map,
     * stops the copy, but entries already added are still written back. With org.json, a null
     * value removes that key instead of storing it.
     */
    public void buildExtra(Map<String, Object> extra) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(this.extra);
        } catch (Exception e) {
            Logger.logException(e);
            jsonObject = new JSONObject();
        }

        try {
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        this.extra = jsonObject.toString();
    }

    /**
     * Wraps one pair in a map so both overloads share the same merge and error handling.
     */
    public void buildExtra(String key, Object value) {
        Map<String, Object> extra = new HashMap<String, Object>();
        extra.put(key, value);
        buildExtra(extra);
    }

    /**
     * Checks run in order and the first failure returns false. Example: PLAN_NONE with appealId
     * "a1" fails at once, while PLAN_EID with an empty appealId passes the id checks, since only
     * H5 and native plans require one.
     */
    public boolean checkParam() {
        if (appealPlan == PLAN_NONE && !TextUtils.isEmpty(appealId)) {
            String msg = "appealPlan is none, but appealId is not empty, appealId=" + appealId;
            return false;
        }

        if (appealPlan == PLAN_H5 || appealPlan == PLAN_NATIVE) {
            if (TextUtils.isEmpty(appealId)) {
                return false;
            }
        }

        // Only the three STATE constants, 1 to 3, are accepted.
        if (appealState != STATE_ING && appealState != STATE_NORMAL && appealState != STATE_FAIL) {
            String msg = "invalid appealState, appealState=" + appealState;
            return false;
        }

        if (isUseH5()) {
            if (TextUtils.isEmpty(getH5Url())) {
                return false;
            }
        }

        return true;
    }

    public boolean isSupportNfc() {
        return isSupportNfc;
    }

    public boolean isUseH5() {
        return appealPlan == PLAN_H5;
    }

    public boolean isFromCysaro() {
        return fromCysaro;
    }

    public String getAppealId() {
        return appealId;
    }

    public String getToken() {
        return token;
    }

    public String getExtra() {
        return extra;
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getAppealPlan() {
        return appealPlan;
    }

    public String getIdentityInfo() {
        return identityInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getAppealState() {
        return appealState;
    }

    public String getAppealSessionId() {
        return appealSessionId;
    }

    public String getFaceSessionId() {
        return faceSessionId;
    }

    @Override
    public String toString() {
        // Lists only id, state, plan and URL; name, idCard, token and the other fields are left
        // out.
        return "AppealParam{" +
                "appealId=" + appealId +
                ", appealState=" + appealState +
                ", appealPlan=" + appealPlan +
                ", h5Url=" + h5Url +
                "}";
    }
}
