package com.didi.unifylogin.base.net.pojo.response;

/**
 * A passport answer that ends a login: the ticket (token) and the user it belongs to.
 */
public class BaseLoginSuccessResponse extends BaseResponse {
    public String ticket;
    public long uid;
    public String cell;
    public int role;
    public int usertype;
}
