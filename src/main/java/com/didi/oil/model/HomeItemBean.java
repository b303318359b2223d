package com.didi.oil.model;

/**
 * A tag shown on a station row (its text and kind), with an optional link.
 */
public class HomeItemBean {
    public String name;
    public int type;
    public String link;

    public HomeItemBean() {
    }

    public HomeItemBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
