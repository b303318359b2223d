/*
 * Holds one agreement of a prompt page as a list of named links, and PromptPageData keeps a list
 * of these. Both this class and Link are Serializable, so an agreement can go through Java
 * serialization with the page data when the list it holds is serializable too.
 */
package com.didi.unifylogin.base.net.pojo.entity;

import java.io.Serializable;
import java.util.List;

/** An agreement a prompt page asks to accept: its linked pages. */
public class PromptLawInfo implements Serializable {

    private List<Link> links;

    public List<Link> getLinks() {
        return links;
    }

    public PromptLawInfo setLinks(List<Link> links) {
        this.links = links;
        return this;
    }

    /**
     * Link has no setters, so in this code its name and url are fixed by the constructor.
     */
    public static class Link implements Serializable {
        private String name;
        private String url;

        public Link(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
