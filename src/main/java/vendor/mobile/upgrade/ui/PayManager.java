/*
 * Singleton holding at most one loading dialog and one upgrade prompt; showing either one first
 * closes the previous one. Screens attach to the passed context when it is a live activity, else
 * to AppContextHolder's current activity, and are skipped when neither exists. The prompt's
 * confirm and cancel go first to the app-wide listeners in PayCallbacks, then to the caller's
 * listener. updateProgress and showInstall then reuse the prompt while it is still open.
 */
package vendor.mobile.upgrade.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.didichuxing.upgrade.R;

import app.core2.AppContextHolder;
import upgrade.manager.PayCallbacks;
import vendor.mobile.upgrade.model.UpgradeInfo;
import vendor.mobile.upgrade.util.ApkInstaller;

/**
 * The upgrade SDK's screens over the app's top activity: the loading note of a manual check, the upgrade prompt, its
 * download progress and the install prompt.
 */
public class PayManager {

    private static final PayManager INSTANCE = new PayManager();
    /**
     * Plain fields with no locking; the dialog calls that use them belong on the main thread.
     */
    private Dialog loading;
    private AlertDialog dialog;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    private static Activity activityOf(Context context) {
        // A finishing activity can no longer show a window, so the current top activity is used
        // instead.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            return (Activity) context;
        }
        return AppContextHolder.getCurrentActivity();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void showLoading(Context context) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        // Closes any earlier loading note first, so two never stack.
        hideLoading();
        ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage(activity.getString(R.string.upgrade_checking));
        pd.show();
        loading = pd;
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    public void showUpgradeDialog(Context context, UpgradeInfo info, final UpgradeDialogManager.DialogListener listener) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        // Only one prompt at a time: a second call closes the first, whose onDismiss still reaches
        // its own listener.
        dismissDialog();
        dialog = UpgradeDialogManager.build(activity, info, new UpgradeDialogManager.DialogListener() {
            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onConfirm(UpgradeInfo i) {
                // The app-wide listeners are optional and run before the caller's listener.
                if (PayCallbacks.confirmListener != null) {
                    PayCallbacks.confirmListener.onConfirm();
                }
                listener.onConfirm(i);
            }

            @Override
            public void onCancel() {
                if (PayCallbacks.cancelListener != null) {
                    PayCallbacks.cancelListener.onCancel();
                }
                listener.onCancel();
            }

            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
        // The app-wide hook is told as soon as show is called; the wrapped onShow follows through
        // the dialog's own show listener.
        dialog.show();
        if (PayCallbacks.upgradeListener != null) {
            PayCallbacks.upgradeListener.onShowUpgrade(info);
        }
    }

    public void updateProgress(int progress) {
        // Progress reaches the app-wide listener even with no prompt open, e.g. after a non-forced
        // prompt closed on confirm.
        if (PayCallbacks.progressListener != null) {
            PayCallbacks.progressListener.onProgress(progress);
        }
        if (dialog != null && dialog.isShowing()) {
            // Only a still-open prompt shows progress in its message; the update button is
            // disabled so it cannot be tapped again during the download.
            dialog.setMessage(dialog.getContext().getString(R.string.upgrade_downloading, progress));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    /** Turns the open prompt into an install prompt for the downloaded package at path. */
    public void showInstall(boolean force, final String path) {
        // With no open prompt there is nothing to turn into an install prompt, and the call does
        // nothing.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        final Context context = dialog.getContext();
        dialog.setMessage(context.getString(R.string.upgrade_install_ready));
        android.widget.Button install = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        install.setEnabled(true);
        install.setText(R.string.upgrade_install);
        // Replaces the click listener set in UpgradeDialogManager, so a tap now installs instead
        // of calling onConfirm again, and the dialog stays open.
        install.setOnClickListener(v -> ApkInstaller.install(context, path));
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
