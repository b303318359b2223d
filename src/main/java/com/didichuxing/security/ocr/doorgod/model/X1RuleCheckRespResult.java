package com.didichuxing.security.ocr.doorgod.model;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;

/** The texts a refused vehicle rule check shows. */
public class X1RuleCheckRespResult extends BaseInnerResult {
    public String title;
    public String body;
    /** The page a user without a qualifying car can rent one from. */
    public String rentCarUrl;
}
