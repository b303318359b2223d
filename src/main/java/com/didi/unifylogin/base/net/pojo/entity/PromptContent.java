/*
 * Serializable holder for a prompt's type, message and tag, with chained setters that return the
 * same instance.
 */
package com.didi.unifylogin.base.net.pojo.entity;

import java.io.Serializable;

public class PromptContent implements Serializable {
    /**
     * This is the only type value named here, and type stays 0 until setType is called.
     */
    public static final int TYPE_PROMPT = 1;
    public int type;
    public String msg;
    public String tag;

    public String getMsg() {
        return msg;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public PromptContent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public PromptContent setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public PromptContent setType(int type) {
        this.type = type;
        return this;
    }
}
