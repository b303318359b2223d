package e.g.j0.http;

/** Which page resources the legacy delegate wants handled: HTML left out of the cache, images blocked while loading. */
public class HybridTracker {

    public boolean isIgnoreHtml() {
        return true;
    }

    public boolean isNeedBlockImage() {
        return false;
    }
}
