package com.didi.oil.model;

/**
 * A category entry of the home page (the material of a category resource): name, subtitle, icon and link.
 */
public class ResourceCategoryBean {
    public String id;
    public String name;
    public String link;
    public String imageUrl;
    public String subtitle;

    public ResourceCategoryBean() {
    }

    public ResourceCategoryBean(String name, String link, String imageUrl, String subtitle) {
        this.name = name;
        this.link = link;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
