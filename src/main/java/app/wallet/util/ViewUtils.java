/*
 * Looks up a child view by id and, when it exists, gives it a new WalletClickDecorator as click
 * listener; returns null otherwise.
 */
package app.wallet.util;

import android.view.View;

import wallet.bindcard.WalletClickDecorator;

public class ViewUtils {

    public static <T extends View> T findClickable(View view, int id) {
        T t = view.findViewById(id);
        if (t != null) t.setOnClickListener(new WalletClickDecorator());
        return t;
    }

}
