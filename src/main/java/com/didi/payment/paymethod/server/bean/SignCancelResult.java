package com.didi.payment.paymethod.server.bean;

/**
 * The answer of a cancel: the survey page to show afterwards, if any.
 */
public class SignCancelResult extends BaseSignResponse {
    public String unsignSrveyUrl;
}
