package com.didi.oil.model;

/**
 * A banner image at the top of the home list, with the page its tap opens.
 */
public class TopImageBean {
    public String image;
    public String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
