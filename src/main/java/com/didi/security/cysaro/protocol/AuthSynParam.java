package com.didi.security.cysaro.protocol;

/** The face agreement signed: the query's fields and the signed document. */
public class AuthSynParam extends AuthCheckParam {
    public String docId;
}
