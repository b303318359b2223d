package com.didi.pay.web;

/**
 * Stand-in for the Hummer cashier SDK's script loader (it fetches a script into the page's Hummer engine, which is not
 * in this app): the asked-for script is remembered; none is fetched or run.
 */
public class UPLoadScript {

    public static String lastScript;

    public static void loadScript(String url) {
        lastScript = url;
    }
}
