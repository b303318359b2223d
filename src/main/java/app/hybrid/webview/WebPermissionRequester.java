package app.hybrid.webview;

/**
 * The runtime-permission requester of a web page screen, for the page URL it was made for. A screen that hosts no page
 * of its own (a module's fallback host) has none.
 */
public class WebPermissionRequester {

    public final String url;

    public WebPermissionRequester(String url) {
        this.url = url;
    }
}
