package com.didi.security.cysaro.appeal.model;

import java.io.Serializable;

/** An appeal with an eID reading: the appeal and face sessions, the token and the business. */
public class EidAppealSubmitParam implements Serializable {
    public String appealSessionId;
    public String sessionId;
    public String token;
    public int bizCode;
}
