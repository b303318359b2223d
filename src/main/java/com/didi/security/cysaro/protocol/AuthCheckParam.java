package com.didi.security.cysaro.protocol;

/** The face-agreement query: the business and its token (with the base extras). */
public class AuthCheckParam extends BaseParam {
    public int bizCode;
}
