package com.didi.oil.model;

/**
 * The home's floating entry (a resource position's material): the image it shows and the page its tap opens.
 */
public class FloatBean {
    public String image;
    public String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
