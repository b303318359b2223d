/*
 * Opens payment dialogs by packing arguments into a string-keyed map, building a PayDialogFragment
 * through PayDialogCreator and adding it to the given FragmentManager. Verify dialogs (DIALOG_TYPE
 * 0) go through PayVerifyParam, which the project and default-project variants fill in; product
 * (type 2) and card (type 1) dialogs build their maps directly. A null manager makes every show
 * method except showDialog do nothing.
 */
package com.didi.sdk.pay.cashier;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.sdk.pay.cashier.util.ProjectName;
import com.didi.sdk.pay.cashier.view.PayDialogFragment;

import lib.common.payment.core.dialog.PayDialogCreator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class PayDialogFacade {
    public static PayDialogFragment createDialogFragment(Map<String, Object> args, PayDialogFragment.PayListener listener) {
        return PayDialogCreator.getInstance().createDialog(args, listener);
    }

    public static void showDialog(FragmentManager manager, PayDialogFragment.PayListener listener, Map<String, Object> args) {
        PayDialogFragment dialogFragment = createDialogFragment(args, listener);
        FragmentTransaction transaction = manager.beginTransaction();
        // Added with no tag, so the dialog cannot be looked up later with findFragmentByTag.
        transaction.add(dialogFragment, null);
        // Lets the dialog be shown even after the host has saved its state, at the cost that this
        // transaction may be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    public static void showVerifyDialog(@NonNull FragmentManager manager, @NonNull PayVerifyParam payVerifyParam, PayDialogFragment.PayListener listener) {
        // Both arguments are still checked despite the annotations; a null in either shows
        // nothing.
        if (manager != null && payVerifyParam != null) {
            Map<String, Object> args = new HashMap<>();
            args.put("DIALOG_TYPE", 0);
            args.put("PRODUCT_LINE", Integer.valueOf(payVerifyParam.productLine));
            // A null project name falls back to ProjectName.DIDI, the same as the field's default.
            args.put("PROJECT_NAME", payVerifyParam.projectName == null ? ProjectName.DIDI : payVerifyParam.projectName);
            // The project and default-project helpers never set includeCash, so they always pass
            // false here.
            args.put("CASH", Boolean.valueOf(payVerifyParam.includeCash));
            showDialog(manager, listener, args);
        }
    }

    public static void showProjectDialog(FragmentManager manager, int productLine, ProjectName projectName, PayDialogFragment.PayListener listener) {
        PayVerifyParam payVerifyParam = new PayVerifyParam();
        payVerifyParam.productLine = productLine;
        payVerifyParam.projectName = projectName == null ? ProjectName.DIDI : projectName;
        showVerifyDialog(manager, payVerifyParam, listener);
    }

    /**
     * Behaves like showProjectDialog with a null project name, since both end up with
     * ProjectName.DIDI.
     */
    public static void showDefaultProjectDialog(FragmentManager manager, int productLine, PayDialogFragment.PayListener listener) {
        PayVerifyParam payVerifyParam = new PayVerifyParam();
        payVerifyParam.productLine = productLine;
        payVerifyParam.projectName = ProjectName.DIDI;
        showVerifyDialog(manager, payVerifyParam, listener);
    }

    public static void showProductDialog(FragmentManager manager, int productLine, PayDialogFragment.PayListener listener) {
        if (manager != null) {
            Map<String, Object> args = new HashMap<>();
            args.put("DIALOG_TYPE", 2);
            args.put("PRODUCT_LINE", Integer.valueOf(productLine));
            showDialog(manager, listener, args);
        }
    }

    public static void showCardDialog(FragmentManager manager, int productLine, int cardType, int cardApply, PayDialogFragment.PayListener listener) {
        if (manager != null) {
            Map<String, Object> args = new HashMap<>();
            args.put("DIALOG_TYPE", 1);
            args.put("PRODUCT_LINE", Integer.valueOf(productLine));
            args.put("CARD_TYPE", Integer.valueOf(cardType));
            // The cardApply argument is passed under the AMOUNT key.
            args.put("AMOUNT", Integer.valueOf(cardApply));
            showDialog(manager, listener, args);
        }
    }

    public static class PayVerifyParam implements Serializable {
        public boolean includeCash = false;
        /**
         * productLine is 0 if a caller never sets it.
         */
        @NonNull
        public int productLine;
        public ProjectName projectName = ProjectName.DIDI;
    }
}
