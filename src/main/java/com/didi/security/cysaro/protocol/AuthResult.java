package com.didi.security.cysaro.protocol;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.data.NewBaseResult;

/** The face-agreement query's answer: whether the user signed it, and the agreement to show. */
public class AuthResult extends NewBaseResult<AuthResult.Result> {

    public static class Result extends BaseInnerResult {
        /** 0: not signed; 1: signed. */
        public int status;
        public String docId;
        public String title;
        public String content;
        public String linkText;
        public String linkUrl;
        public GuideResponseResult.ViewColor viewColor;
    }
}
