/*
 * Gson model of the user type check response: a data object plus code, message, status and
 * success, each with a plain getter and setter. The nested DataDTO carries two launch-offline
 * flags, each mapped from its upper-case JSON key by @SerializedName.
 */
package com.didi.oil.model;

import com.google.gson.annotations.SerializedName;

public class CheckUserTypeBean {

    @SerializedName("data")
    public DataDTO data;
    public String code;
    public String msg;
    /**
     * Boxed wrappers stay null when their key is absent from the JSON, so callers that unbox
     * status or success need that key present.
     */
    public Integer status;
    public Boolean success;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static class DataDTO {
        @SerializedName("OIL_APP_LAUNCH_A0_OFFLINE")
        public boolean oilAppLaunchA0Offline;
        @SerializedName("OIL_APP_LAUNCH_E_OFFLINE")
        public boolean oilAppLaunchEOffline;

        public boolean isOilAppLaunchA0Offline() {
            return oilAppLaunchA0Offline;
        }

        public boolean isOilAppLaunchEOffline() {
            return oilAppLaunchEOffline;
        }

        public void setOilAppLaunchA0Offline(boolean oilAppLaunchA0Offline) {
            this.oilAppLaunchA0Offline = oilAppLaunchA0Offline;
        }

        public void setOilAppLaunchEOffline(boolean oilAppLaunchEOffline) {
            this.oilAppLaunchEOffline = oilAppLaunchEOffline;
        }
    }
}
