package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name.
 */
public class GetVerifyInfoResponse extends BaseResponse {
    public String verify_session_id;
    public boolean notNeedVerify;
    public java.util.List<VerifyCommentBean> list;

    public static class VerifyCommentBean implements java.io.Serializable {
        public int type;
        public String text;
    }
}
