package com.didi.security.cysaro.appeal.model;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.data.NewBaseResult;

/** The answer to a submitted appeal: its code and message, and the words to highlight when refused. */
public class SubmitResult extends NewBaseResult<SubmitResult.Result> {

    public static class Result extends BaseInnerResult {
        public String[] highlightKeys;
    }
}
