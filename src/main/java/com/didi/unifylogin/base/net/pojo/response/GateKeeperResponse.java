package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name.
 */
public class GateKeeperResponse extends BaseResponse {
    public java.util.List<Role> roles;
    public int usertype;
    public String email;
    public String credential;
    public String faceDes;
    public String backUpEntry;
    public String signupText;

    /** A login type the app knows: 1 code, 2 password, 4/8 face, 0x10 one-key. */
    public static boolean isValidLoginType(int type) {
        return type == 1 || type == 2 || type == 4 || type == 8 || type == 0x10;
    }

    /** One role the number has, and how it logs in (2 password, 4/8 face, else code). */
    public static class Role implements java.io.Serializable {
        public int id;
        public String text;
        public int login_type;
    }
}
