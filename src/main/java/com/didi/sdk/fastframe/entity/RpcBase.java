package com.didi.sdk.fastframe.entity;

import java.io.Serializable;

/**
 * The envelope of the pay server's answers: errno 0 is success, errmsg tells why not.
 */
public class RpcBase implements Serializable {
    public int errno;
    public String errmsg;
}
