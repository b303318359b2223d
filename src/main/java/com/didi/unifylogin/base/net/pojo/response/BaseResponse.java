package com.didi.unifylogin.base.net.pojo.response;

import java.io.Serializable;

/**
 * What every passport answer carries: errno (0 is success) and the error text.
 */
public class BaseResponse implements Serializable {
    public int errno;
    public String error;
    public String requestid;
    /** The security session the passport hands back; kept for the next request. */
    public String secSessionId;
    public String traceId;
}
