package com.didi.payment.base.view.webview;

import java.io.Serializable;

/**
 * What a pay web page shows: its URL and title.
 */
public class WebModel implements Serializable {
    public String url;
    public String title;
}
