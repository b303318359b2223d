/*
 * Two no-argument callbacks, one for confirm and one for cancel.
 */
package e.g.q.c.dialog;

public interface DialogActionListener {
    void onConfirm();

    void cancel();
}
