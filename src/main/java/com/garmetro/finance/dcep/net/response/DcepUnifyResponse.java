package com.garmetro.finance.dcep.net.response;

import java.io.Serializable;

/** The pay SDK's answer envelope: an error code and message, and the data. */
public class DcepUnifyResponse<T> implements Serializable {
    public int errorCode;
    public String errorMsg;
    public T data;
}
