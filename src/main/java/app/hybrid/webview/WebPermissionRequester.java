package app.hybrid.webview;

import java.util.HashSet;
import java.util.Set;

/**
 * The runtime-permission requester of a web page screen, for the page URL it was made for. A screen that hosts no page
 * of its own (a module's fallback host) has none. Only a page the engine trusts may be granted anything; the origins
 * granted are kept while the screen lives ({@link #start}) and dropped when a new page is about to load ({@link #prepare}).
 */
public class WebPermissionRequester {

    public final String url;
    public final boolean trusted;
    private final Set<String> granted = new HashSet<>();
    private boolean started;

    public WebPermissionRequester(String url) {
        this(url, false);
    }

    public WebPermissionRequester(String url, boolean trusted) {
        this.url = url;
        this.trusted = trusted;
    }

    /** The screen is up: grants may be recorded. */
    public void start() {
        started = true;
    }

    /** A page is about to load: what the previous one was granted goes. */
    public void prepare() {
        granted.clear();
    }

    /** Records a grant for an origin; refused while not started or for an untrusted page. */
    public boolean grant(String origin) {
        return started && trusted && granted.add(origin);
    }

    public boolean isGranted(String origin) {
        return granted.contains(origin);
    }
}
