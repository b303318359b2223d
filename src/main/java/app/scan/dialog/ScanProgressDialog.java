/*
 * Shows a centered, cancelable progress dialog with no dimming and a transparent window
 * background, using the library's layout and style. show builds a new dialog on each call and
 * keeps it in the static instance field, so dismissCurrent closes only the most recently shown
 * one.
 */
package app.scan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.didi.zxing.R;

public class ScanProgressDialog extends Dialog {

    public static ScanProgressDialog instance;

    public ScanProgressDialog(Context context) {
        super(context);
    }

    public ScanProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ScanProgressDialog show(Context context) {
        instance = new ScanProgressDialog(context, R.style.MNScanProgressDialog);
        instance.setContentView(R.layout.mn_scan_progress_dialog);
        instance.setCancelable(true);
        instance.setCanceledOnTouchOutside(true);
        final Window window = instance.getWindow();
        // Dim amount 0 leaves the screen behind undimmed.
        window.setDimAmount(0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        instance.show();
        return instance;
    }

    public static void dismissCurrent() {
        if (instance != null) {
            instance.dismiss();
        }
    }

    /**
     * Exceptions from the platform dismiss are caught and printed instead of reaching the caller.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
