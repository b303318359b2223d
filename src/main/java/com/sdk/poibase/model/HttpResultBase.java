package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * Base of every POI service answer: its error number and message (POI SDK model, written from its callers).
 */
public class HttpResultBase implements Serializable {
    /** 0 when the service handled the request. */
    public int errno;
    public String errmsg;
}
