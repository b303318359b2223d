/*
 * Outcome passed to the requester callback; both flags false means no usable answer arrived.
 */
package security.runtime;

public class DowngradeResult {

    public boolean flagZero = false;
    public boolean flagOne = false;

}
