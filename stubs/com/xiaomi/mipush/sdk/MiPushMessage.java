package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** Stand-in for the Xiaomi push SDK's message: its content (the app's payload), id and title. */
public class MiPushMessage implements Serializable {
    private final String messageId;
    private final String title;
    private final String content;

    public MiPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }
}
