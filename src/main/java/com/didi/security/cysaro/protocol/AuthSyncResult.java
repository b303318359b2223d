package com.didi.security.cysaro.protocol;

import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.data.ResultNothing;

/** The answer to a signed face agreement: a code and a message. */
public class AuthSyncResult extends NewBaseResult<ResultNothing> {
}
