/*
 * Final class with no members, so it holds no state or behavior.
 */
package e.g.util;

public final class Holder {
}
