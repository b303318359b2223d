/*
 * Serializable holder of three stage values, which Gson maps to the JSON keys init,
 * main_page_create and main_page_load. The accessors for the last two use camel-case names, while
 * the fields keep the JSON spelling.
 */
package com.didi.tools.performance.pagespeed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MasStages implements Serializable {

    @SerializedName("init")
    public long init;

    @SerializedName("main_page_create")
    public long main_page_create;

    @SerializedName("main_page_load")
    public long main_page_load;

    public long getInit() {
        return init;
    }

    public long getMainPageCreate() {
        return main_page_create;
    }

    public long getMainPageLoad() {
        return main_page_load;
    }

    public void setInit(long init) {
        this.init = init;
    }

    public void setMainPageCreate(long main_page_create) {
        this.main_page_create = main_page_create;
    }

    public void setMainPageLoad(long main_page_load) {
        this.main_page_load = main_page_load;
    }
}
