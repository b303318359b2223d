package com.didi.hummer.adapter.navigator;

/** Stand-in for the Hummer engine's navigator page (an engine): the page's url, as app.nav.util.PageChecks reads it. */
public class NavPage {
    public String url;
}
