package com.didi.unifylogin.base.net.pojo.response;

import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.google.gson.annotations.SerializedName;

/**
 * The passport's answer to the request of the same name: on some errnos the text or page to show, or the session of a
 * verification the new number still needs.
 */
public class SetCellResponse extends BaseResponse {
    public String text;
    public PromptPageData prompt;
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("access_token")
    public String accessToken;
}
