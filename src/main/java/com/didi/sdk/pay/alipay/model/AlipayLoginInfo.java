/*
 * Gson-mapped payment response whose data object carries one auth info string, read from JSON key
 * "a".
 */
package com.didi.sdk.pay.alipay.model;

import com.didi.sdk.pay.base.PayBaseResponse;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class AlipayLoginInfo extends PayBaseResponse {
    @SerializedName("data")
    public LoginData data;

    public class LoginData {
        @SerializedName("a")
        public String authInfo;
    }
}
