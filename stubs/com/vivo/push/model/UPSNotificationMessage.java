package com.vivo.push.model;

import java.io.Serializable;

/** Stand-in for the vivo push SDK's notification message: its title, content and the app's skip content. */
public class UPSNotificationMessage implements Serializable {
    private final String title;
    private final String content;
    private final String skipContent;

    public UPSNotificationMessage(String title, String content, String skipContent) {
        this.title = title;
        this.content = content;
        this.skipContent = skipContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
