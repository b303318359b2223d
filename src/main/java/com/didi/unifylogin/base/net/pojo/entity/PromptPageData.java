package com.didi.unifylogin.base.net.pojo.entity;

import java.io.Serializable;
import java.util.List;

/** What a prompt page shows: its title, the lines of its list, a warning, the agreements to accept and the button. */
public class PromptPageData implements Serializable {

    /** The certificate the real-name page asks for. */
    @com.google.gson.annotations.SerializedName("cert_type")
    public int certType;

    private String title;
    private List<PromptContent> contents;
    private String warnMsg;
    private List<PromptLawInfo> lawInfos;
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public PromptPageData setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<PromptContent> getContents() {
        return contents;
    }

    public PromptPageData setContents(List<PromptContent> contents) {
        this.contents = contents;
        return this;
    }

    public String getWarnMsg() {
        return warnMsg;
    }

    public PromptPageData setWarnMsg(String warnMsg) {
        this.warnMsg = warnMsg;
        return this;
    }

    public List<PromptLawInfo> getLawInfos() {
        return lawInfos;
    }

    public PromptPageData setLawInfos(List<PromptLawInfo> lawInfos) {
        this.lawInfos = lawInfos;
        return this;
    }

    public String getButtonText() {
        return buttonText;
    }

    public PromptPageData setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public int getCertType() {
        return certType;
    }

    /** The real-name page a certification prompt opens. */
    private String url;

    public String getUrl() {
        return url;
    }

    /** The lines the guide page lists: its contents' texts. */
    public java.util.List<String> getDesList() {
        java.util.List<String> list = new java.util.ArrayList<>();
        if (contents != null) {
            for (PromptContent content : contents) {
                list.add(content.getMsg());
            }
        }
        return list;
    }
}
