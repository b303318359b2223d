package vendor.mobile.upgrade.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.didichuxing.upgrade.R;

import vendor.mobile.upgrade.model.UpgradeInfo;

/**
 * The upgrade prompt: the new version, its title and notes, "update" and, unless the update is forced, "later". A
 * forced prompt cannot be dismissed and stays open after "update" to show the download.
 */
public class UpgradeDialogManager {

    public interface DialogListener {
        void onShow();

        void onConfirm(UpgradeInfo info);

        void onCancel();

        void onDismiss();
    }

    public static AlertDialog build(Activity activity, final UpgradeInfo info, final DialogListener listener) {
        String message = TextUtils.isEmpty(info.versionName) ? info.content
                : activity.getString(R.string.upgrade_new_version, info.versionName) + "\n" + info.content;
        AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setTitle(info.title)
                .setMessage(message)
                .setCancelable(!info.forceUpdate)
                .setPositiveButton(R.string.upgrade_now, null);
        if (!info.forceUpdate) {
            b.setNegativeButton(R.string.upgrade_later, (d, w) -> listener.onCancel());
        }
        final AlertDialog dialog = b.create();
        dialog.setOnShowListener(d -> {
            listener.onShow();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (!info.forceUpdate) {
                    dialog.dismiss();
                }
                listener.onConfirm(info);
            });
        });
        dialog.setOnDismissListener(d -> listener.onDismiss());
        return dialog;
    }
}
