package com.garmetro.finance.dcep.net.response;

import java.io.Serializable;

/** The pay SDK's answer to a prepay request: the verification it asks for. */
public class DcepPrepayResponse implements Serializable {
    public SecurityInfo securityInfo;

    public static class SecurityInfo implements Serializable {
        public String phone;
    }
}
