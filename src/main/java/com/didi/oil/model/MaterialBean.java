package com.didi.oil.model;

/**
 * The material of a badge resource: the text the tab's badge shows.
 */
public class MaterialBean {
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
