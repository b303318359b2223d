/*
 * Returns obj unchanged, or throws a RuntimeException carrying message when obj is null.
 */
package app.http.util;

public class NullCheck {
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new RuntimeException(message);
        }
        return obj;
    }
}
