/*
 * Holds one process-wide mutable session id string, shared through a static field.
 */
package e.g.cashier.config;

public class CashierSession {

    public static String sessionId = "";


}
