/*
 * Single-method callback that receives a Context when creation happens.
 */
package e.g.cashier.callback;

import android.content.Context;

public interface CreateCallback {

    void onCreate(Context context);

}
