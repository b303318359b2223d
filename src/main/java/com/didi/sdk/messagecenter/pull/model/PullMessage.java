package com.didi.sdk.messagecenter.pull.model;

/** One message of the pull answer (JSON via Gson): id, title, content and the payload the message center dispatches. */
public class PullMessage {
    private String p_id;
    private String title;
    private String content;
    private String payload;

    public String getPId() {
        return p_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
