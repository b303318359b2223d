/*
 * Gson-mapped configuration listing pages, each given as a page name with a list of api strings.
 * Both lists start empty, so an object built by its constructor yields an empty list rather than
 * null unless a setter or deserialization replaces it.
 */
package com.didi.tools.performance.pagespeed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NetConfigBean implements Serializable {

    @SerializedName("page_list")
    public List<PageConfig> page_list = new ArrayList();

    public List<PageConfig> getPageList() {
        return page_list;
    }

    public void setPageList(List<PageConfig> pageList) {
        this.page_list = pageList;
    }

    public static class PageConfig {
        @SerializedName("page")
        public String page;

        @SerializedName("api")
        public List<String> api = new ArrayList();

        public List<String> getApi() {
            return api;
        }

        public String getPage() {
            return page;
        }

        public void setApi(List<String> api) {
            this.api = api;
        }

        public void setPage(String page) {
            this.page = page;
        }
    }
}
