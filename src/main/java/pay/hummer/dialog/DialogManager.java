/*
 * Shows a UPDialogFragment on the FragmentActivity held by this instance and reports the pressed
 * control to the callback as a string code: "1" for confirm, "2" for cancel, "3" for close. The
 * context is held only weakly. If it has been collected or isn't a FragmentActivity, showDialog
 * logs a warning and returns without calling the callback.
 */
package pay.hummer.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.hummer.dialog.UPDialogFragment;

import e.g.x.y.c.a;
import base.common.util.Logger;

import java.lang.ref.WeakReference;

public class DialogManager {
    public static final String logTag = "UPDialogManager";
    /**
     * Shared across instances and overwritten by each constructor call, so it holds the context of
     * the most recently created manager.
     */
    public static WeakReference<Context> contextRef;
    private final WeakReference<Context> ownContextRef;

    public DialogManager(Context context) {
        this.ownContextRef = new WeakReference<>(context);
        this.contextRef = ownContextRef;
    }

    public void showSimpleDialog(String title, String subTitle, String rightText, String leftText, final a callback) {
        // Same as showDialog with an empty tip.
        showDialog(title, subTitle, "", rightText, leftText, callback);
    }

    public void showDialog(String title, String subTitle, String tip, String rightText, String leftText, final a callback) {
        if (ownContextRef == null || ownContextRef.get() == null || !(ownContextRef.get() instanceof FragmentActivity)) {
            Logger.warn("HummerBase", logTag, "dialog failed, sContext not valid.");
            return;
        }
        Logger.info("HummerBase", logTag, "dialog, title: " + title +
                ", subtitle: " + subTitle +
                ", cancelText: " + rightText +
                ", confirmText: " + leftText);

        final UPDialogFragment upDialog = new UPDialogFragment();
        // Only the cancel and confirm handlers dismiss the fragment here; the close handler
        // reports "3" and leaves the fragment as it is.
        upDialog.setup(title, subTitle, tip, rightText, leftText, new UPDialogFragment.OnCloseListener() {
            @Override
            public void onClick() {
                callback.call("3");
            }
        }, new UPDialogFragment.OnCancelListener() {
            @Override
            public void onClick() {
                callback.call("2");
                upDialog.dismiss();
            }
        }, new UPDialogFragment.OnConfirmListener() {
            @Override
            public void onClick() {
                callback.call("1");
                upDialog.dismiss();
            }
        });

        upDialog.show(((FragmentActivity)ownContextRef.get()).getSupportFragmentManager(), "UPDialog.dialog");
    }

}
