/*
 * Gives a raw class and one type argument, describing a generic type such as a list and its
 * element class.
 */
package app.http.call;

public interface TypeProvider {
    Class getRawType();

    Class getTypeArgument();
}
