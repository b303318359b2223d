/*
 * Holds the outcome of an operation as a success flag, numeric status, string code, message and a
 * payload of any type T, with public fields and plain accessors. Nothing is checked or derived;
 * the no-argument constructor leaves success false, status 0 and the other fields null.
 */
package com.weldavel.biz_core.model;

import java.io.Serializable;

public class ReturnBean<T> implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable while the field layout is unchanged.
     */
    public static final long serialVersionUID = -7324477320580671300L;
    /** 真值*/
    public boolean success;
    /** 响应码*/
    public int status;
    /** 错误码*/
    public String code;
    /** 错误信息*/
    public String msg;
    /** 返回的携带的对象信息*/
    public T data;

    public ReturnBean() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Assigns all five fields in one step with no checks on any of them.
     */
    public ReturnBean(boolean success, int status, String code, String msg,T data) {
        this.success = success;
        this.status = status;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
