/*
 * Shows and hides one lazily built loading dialog for an Activity context, moving each show or
 * dismiss onto the main thread. Every action is dropped when the context is not an Activity or the
 * Activity is finishing. The first show call builds the dialog and fixes its message and close
 * button; later calls reuse that dialog and only show it again.
 */
package app.statusbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.oil.R;

public class LoadingDialog {

    public Context context;
    public Dialog loadingDialog;

    public TextView messageView;
    public ImageView closeView;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * Only an Activity that is not finishing counts as alive; any other context, including null,
     * is treated as dead.
     */
    private boolean isActivityAlive() {
        if (context == null) return false;
        if (!(context instanceof Activity)) return false;
        return !((Activity) context).isFinishing();
    }

    private void runOnUiThreadSafe(Runnable action) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                // Runs inline when already on the main thread and otherwise posts to it; a
                // finishing Activity gets nothing run, while a non-Activity context runs the
                // action on the calling thread.
                if (Thread.currentThread() == activity.getMainLooper().getThread()) {
                    action.run();
                } else {
                    activity.runOnUiThread(action);
                }
            }
        } else {
            action.run();
        }
    }

    public void dismiss() {
        runOnUiThreadSafe(() -> {
            // Checked again inside the action because a posted action may run after the Activity
            // has started finishing.
            if (!isActivityAlive()) return;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    public boolean isShowing() {
        // Read on the calling thread without posting, so a show posted from a background thread
        // may not be reflected here yet.
        if (!isActivityAlive()) return false;
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void show() {
        runOnUiThreadSafe(() -> {
            if (!isActivityAlive()) return;
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, R.style.page_loading_dialog);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setContentView(R.layout.business_dialog_page_loading);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    public void showWithMessage(String message) {
        runOnUiThreadSafe(() -> {
            if (!isActivityAlive()) return;
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, R.style.page_loading_dialog);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setContentView(R.layout.business_dialog_page_loading);

                // The message is applied only when the dialog is first built; a dialog already
                // built by another call keeps its old text.
                messageView = loadingDialog.findViewById(R.id.progressText);
                if (!TextUtils.isEmpty(message)) {
                    messageView.setText(message);
                }
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    public void showWithClose(String message, View.OnClickListener closeClickListener) {
        runOnUiThreadSafe(() -> {
            if (!isActivityAlive()) return;
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, R.style.page_loading_dialog);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setContentView(R.layout.business_dialog_page_loading);

                if (!TextUtils.isEmpty(message)) {
                    messageView = loadingDialog.findViewById(R.id.progressText);
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(message);
                }

                // A null listener leaves the close view in whatever state the layout gives it.
                if (closeClickListener != null) {
                    closeView = loadingDialog.findViewById(R.id.iv_loading_close);
                    closeView.setVisibility(View.VISIBLE);
                    closeView.setOnClickListener(closeClickListener);
                }
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }
}
