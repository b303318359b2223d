/*
 * A singleton factory: it picks a cashier dialog class from the DIALOG_TYPE value in args. It then
 * copies every non-null argument into the fragment's Bundle, typed by its runtime class, and
 * attaches the listener.
 */
package lib.common.payment.core.dialog;

import android.os.Bundle;

import com.didi.sdk.pay.cashier.util.ProjectName;
import com.didi.sdk.pay.cashier.view.PayDialogFragment;
import com.didi.sdk.pay.cashier.view.RechargeDialogFragment;
import com.didi.sdk.pay.cashier.view.SignDialogFragment;
import com.didi.sdk.pay.cashier.view.VerifyDialogFragment;

import java.util.Map;

/**
 * Makes the cashier dialog that the arguments' DIALOG_TYPE names (0 verify, 1 card recharge, 2 product sign) and
 * hands it the other arguments and the listener.
 */
public class PayDialogCreator {

    private static final PayDialogCreator INSTANCE = new PayDialogCreator();

    public static PayDialogCreator getInstance() {
        return INSTANCE;
    }

    public PayDialogFragment createDialog(Map<String, Object> args, PayDialogFragment.PayListener listener) {
        Object type = args.get("DIALOG_TYPE");
        PayDialogFragment dialog;
        // Compared with Integer.equals, so a Long 1 or the string "1" falls through to the verify
        // dialog, as do a missing key and any other value.
        if (Integer.valueOf(1).equals(type)) {
            dialog = new RechargeDialogFragment();
        } else if (Integer.valueOf(2).equals(type)) {
            dialog = new SignDialogFragment();
        } else {
            dialog = new VerifyDialogFragment();
        }
        Bundle bundle = new Bundle();
        // DIALOG_TYPE itself is copied too. Values other than Integer, Boolean and ProjectName are
        // stored as their String.valueOf text, so a Long 5 arrives as "5", and null values are
        // left out.
        for (Map.Entry<String, Object> e : args.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer) {
                bundle.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof Boolean) {
                bundle.putBoolean(e.getKey(), (Boolean) v);
            } else if (v instanceof ProjectName) {
                bundle.putSerializable(e.getKey(), (ProjectName) v);
            } else if (v != null) {
                bundle.putString(e.getKey(), String.valueOf(v));
            }
        }
        dialog.setArguments(bundle);
        dialog.setPayListener(listener);
        return dialog;
    }
}
