package ext.lib.router.callback;

/** Stand-in for the maker's router's error: the path a request named and why it failed. */
public class RouteError {

    public final String path;
    public final String message;

    public RouteError(String path, String message) {
        this.path = path;
        this.message = message;
    }
}
