/*
 * Declares an empty final class with no members or behavior.
 */
package pay.base;

public final class PayHelper {
}
