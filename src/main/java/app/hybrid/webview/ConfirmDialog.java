/*
 * Shows a title-less confirmation dialog built from the dialog_mini_program layout, with a
 * message, a cancel button and a confirm button. Cancel or back only dismisses it. Confirm
 * dismisses it first and then runs the supplied callback.
 */
package app.hybrid.webview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garmetro.xiaojuchefu.base.hybrid.R;

public class ConfirmDialog {

    public static void show(Context context, String message, final Runnable onConfirm) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_mini_program, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background, so only the layout's own drawing shows instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Width is 75% of the screen width, truncated to whole pixels: a 1080px-wide screen
            // gives 810px.
            params.width = (int) (metrics.widthPixels * 0.75);
            window.setAttributes(params);
        }

        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        tvMessage.setText(message);

        tvCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                // A null onConfirm makes confirm behave like cancel.
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        });

        dialog.show();
    }
}
