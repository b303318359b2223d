/*
 * Generic envelope for a server reply: a success flag, a numeric status, a string code, a message
 * and a typed payload. Fields are public and are also reachable through getters and setters.
 */
package com.didi.energy.network.model;

import java.io.Serializable;

public class ResponseBean<T> implements Serializable {

    public static final long serialVersionUID = -7324477320580671300L;
    public boolean success;


    public String code;
    public String msg;
    public T data;

    public int status;


    /**
     * Leaves success false, status 0 and the other fields null until they are set.
     */
    public ResponseBean() {
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }



    /**
     * Arguments map one to one onto fields in this order. Status comes before code, so the int and
     * String positions must not be swapped.
     */
    public ResponseBean(boolean success, int status, String code, String msg, T data) {
        this.success = success;
        this.status = status;
        this.code = code;
        this.msg = msg;
        this.data = data;

    }
}
