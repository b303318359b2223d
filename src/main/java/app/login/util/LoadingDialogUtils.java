/*
 * Keeps one shared progress dialog for the whole process so that repeated show calls do not stack
 * dialogs. Both methods synchronize on the class.
 */
package app.login.util;

import androidx.fragment.app.FragmentActivity;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.utils.ProgressDialogFragment;

/**
 * 辅助加载框，避免重复加载
 */

public class LoadingDialogUtils {

    public static ProgressDialogFragment dialog;


    public synchronized static void dismissLoading() {
        try {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            // Clearing the reference makes the next show build a fresh fragment instead of reusing
            // a dismissed one.
            dialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void showLoading(FragmentActivity activity, String message, boolean isCanCancel) {
        if (activity == null) {
            return;
        }

        if (dialog == null) {
            dialog = new ProgressDialogFragment();
        }

        // A dialog that is already added is left as it is, so a second show keeps the first
        // message and cancel setting.
        if (dialog.isAdded()) {
            return;
        }

        try {
            dialog.setContent(message, isCanCancel);
            dialog.setProgressDrawable(R.drawable.login_unify_loading_drawable);
            dialog.show(activity.getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
