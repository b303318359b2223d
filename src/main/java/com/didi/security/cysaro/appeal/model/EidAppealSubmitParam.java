package com.didi.security.cysaro.appeal.model;

import com.didi.security.cysaro.protocol.BaseParam;

/**
 * An appeal with an eID reading: the appeal and face sessions, the token and the business; further
 * values (the key "sc") go into its extra JSON.
 */
public class EidAppealSubmitParam extends BaseParam {
    public String appealSessionId;
    public String sessionId;
    public int bizCode;
}
