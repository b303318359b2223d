package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The passport's answer to the request of the same name: before the confirmation (errno 41000) what cancelling
 * means, or (41006) what still blocks it; errno 0 once the account is cancelled.
 */
public class DeleteAccountResponse extends BaseResponse {

    /** What blocks the cancellation. */
    @SerializedName("block_contents")
    public List<DeleteContent> blockContents;
    /** What cancelling the account means. */
    @SerializedName("delete_contents")
    public List<DeleteContent> deleteContents;
    @SerializedName("warn_msg")
    public String warnMsg;
    @SerializedName("sub_title")
    public String subTitle;

    public List<DeleteContent> getBlockContents() {
        return blockContents;
    }

    public List<DeleteContent> getDeleteContents() {
        return deleteContents;
    }

    public String getWarnMsg() {
        return warnMsg;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /** One line of the page's list. */
    public static class DeleteContent implements Serializable {
        /** A line shown apart from the others. */
        public static final int TYPE_SPACED = 2;

        public int type;
        public String tag;
        public String msg;

        public int getType() {
            return type;
        }

        public String getTag() {
            return tag;
        }

        public String getMsg() {
            return msg;
        }

        public DeleteContent setMsg(String msg) {
            this.msg = msg;
            return this;
        }
    }
}
