/*
 * Declares no methods; implementing it only adds a type.
 */
package e.g.cashier.callback;

public interface Marker {
}
