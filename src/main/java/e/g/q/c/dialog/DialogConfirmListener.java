/*
 * A single no-argument confirm callback with no cancel counterpart.
 */
package e.g.q.c.dialog;

public interface DialogConfirmListener {
    void onConfirm();
}
