package app.http.cache;

/** Turns a request's URL into the one it is sent to (NetworkConfig's converter). */
public interface ResponseConverter {
    String resolve(String url);
}
