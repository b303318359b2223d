package com.didi.didipay.pay;

import java.util.Map;

/** The caller's parameters that the pay SDK sends with its requests. */
public interface IBizParamWithToken {

    String token();

    String cityId();

    String lat();

    String lng();

    String phone();

    Map<String, String> extraParams();
}
