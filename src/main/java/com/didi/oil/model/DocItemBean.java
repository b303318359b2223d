/*
 * Holds one agreement document: its language, full text, summary, update text, title, agree and
 * disagree button labels, an optional link text and URL, and integer status, IDs and signing time.
 * LauncherActivity receives one of these, passes it to PrivacyUtils to decide whether it is
 * already agreed, and reads doc_id when the user confirms.
 */
package com.didi.oil.model;

public class DocItemBean {
    public int status;
    public String lang;//语言
    public String content;//协议内容
    public String content_summary;//协议内容摘要
    public String content_update;//内容更新
    public String agree_btn_text;//协议同意按钮文案
    public String disagree_btn_text;//协议不同意按钮文案
    /**
     * LauncherActivity turns this into a string on confirmation, so 12 is passed on as "12".
     */
    public int doc_id;
    public int biz_id;
    public String title;//协议标题
    /**
     * Stored as an int rather than a long, so any time value kept here must fit in 32 bits.
     */
    public int sign_time;//协议签约时间
    public String link_url;
    public String link_text;

    /**
     * Every field is public and also has a getter and setter with the same snake_case name, so
     * both access styles reach the same value.
     */
    public String getAgree_btn_text() {
        return agree_btn_text;
    }

    public int getBiz_id() {
        return biz_id;
    }

    public String getContent() {
        return content;
    }

    public String getContent_summary() {
        return content_summary;
    }

    public String getContent_update() {
        return content_update;
    }

    public String getDisagree_btn_text() {
        return disagree_btn_text;
    }

    public int getDoc_id() {
        return doc_id;
    }

    public String getLang() {
        return lang;
    }

    public String getLink_text() {
        return link_text;
    }

    public String getLink_url() {
        return link_url;
    }

    public int getSign_time() {
        return sign_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAgree_btn_text(String agree_btn_text) {
        this.agree_btn_text = agree_btn_text;
    }

    public void setBiz_id(int biz_id) {
        this.biz_id = biz_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_summary(String content_summary) {
        this.content_summary = content_summary;
    }

    public void setContent_update(String content_update) {
        this.content_update = content_update;
    }

    public void setDisagree_btn_text(String disagree_btn_text) {
        this.disagree_btn_text = disagree_btn_text;
    }

    public void setDoc_id(int doc_id) {
        this.doc_id = doc_id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLink_text(String link_text) {
        this.link_text = link_text;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setSign_time(int sign_time) {
        this.sign_time = sign_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
