package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name.
 */
public class GateKeeperResponse extends BaseResponse {
}
