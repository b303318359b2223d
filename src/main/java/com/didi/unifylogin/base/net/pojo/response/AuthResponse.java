package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the login request of the same name: on success it carries the ticket and user.
 */
public class AuthResponse extends BaseLoginSuccessResponse {
    public String email;
    public String credential;
    public boolean mini_bind;
    public java.util.List<GateKeeperResponse.Role> roles;
    public String sessionId;
    public String signupText;
    public String authData;

    /** The third-party account data to keep with the login. */
    public String getAuthData() {
        return authData;
    }
}
