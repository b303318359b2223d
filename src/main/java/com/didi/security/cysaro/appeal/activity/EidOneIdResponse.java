package com.didi.security.cysaro.appeal.activity;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.data.NewBaseResult;

/** The gateway's answer to an eID appeal request: the appeal's session. */
public class EidOneIdResponse extends NewBaseResult<EidOneIdResponse.Result> {

    public static class Result extends BaseInnerResult {
        public String sessionId;
    }
}
