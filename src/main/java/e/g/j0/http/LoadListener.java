package e.g.j0.http;

/** The legacy page-load listener of the web view client; nothing calls it any more. */
public interface LoadListener {
}
