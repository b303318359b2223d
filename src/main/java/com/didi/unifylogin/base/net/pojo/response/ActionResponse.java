package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name.
 */
public class ActionResponse extends BaseResponse {
    public java.util.List<Action> actions;

    /** One step the passport asks for after the login (set a password, fill in a name...). */
    public static class Action implements java.io.Serializable {
        public String action;
        public boolean skip;
        public String title;
        public String subTitle;
    }
}
