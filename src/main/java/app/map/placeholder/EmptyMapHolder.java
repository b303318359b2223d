/*
 * Declares a final class with no fields or methods, so it holds no state and cannot be subclassed.
 */
package app.map.placeholder;

public final class EmptyMapHolder {

}
