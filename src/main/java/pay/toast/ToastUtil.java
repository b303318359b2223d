/*
 * Builds and shows custom toasts from the wallet_toast layout, with an optional icon and a
 * message. showSuccessToast, showLong and showShort go through makeToast, which reuses one static
 * Toast and only swaps its view, duration and gravity on each call. showText instead delegates to
 * a separate shared ToastUtil.
 */
package pay.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.payment.hummer.R;

import base.common.util.Logger;
import common.wallet.WalletManager;
import device.info2.PackageUtils;

public class ToastUtil {

    public static final String TAG = "UPToast";

    public static Toast toast = null;

    /**
     * Throws so the class stays static-only; every member is static.
     */
    public ToastUtil(){
        throw new RuntimeException(ToastUtil.class.getSimpleName() + " should not be instantiated");
    }

    public static void showSuccessToast(Context mContext, Object toastText) {
        if (mContext == null) {
            Logger.warn("HummerBase", TAG, "context is null");
            return;
        } else if (toastText == null || toastText.toString() == null
                || toastText.toString().length() == 0) {
            Logger.warn("HummerBase", TAG, "toastText is null");
            return;
        }
        showLong(mContext, toastText.toString(), R.drawable.success_progress_icon);
    }

    /**
     * 显示Toast
     */
    public static void showLong(Context ctx, String msg, int resId) {
        makeToast(ctx, msg, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示Toast
     */
    public static void showShort(Context ctx, String msg, int resId) {
        makeToast(ctx, msg, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示文本Toast
     */
    public static void showText(Context mContext, Object toastText) {
        if (mContext == null) {
            Logger.warn("HummerBase", TAG, "context is null");
            return;
        } else if (toastText == null || toastText.toString() == null
                        || toastText.toString().length() == 0) {
            Logger.warn("HummerBase", TAG, "toastText is null");
            return;
        }
        lib.shared.payment.base.dialog.ToastUtil.show(mContext, toastText.toString());
    }

    public static Toast makeToast(Context ctx, String msg, int resId, int duration) {
        if (ctx == null) {
            // With no context the message is only logged and null is returned.
            Logger.warn("", TAG, msg);
            return null;
        }
        Logger.warn(PackageUtils.getAppName(ctx), TAG, msg);
        // Inflation and the shared Toast use the application context, because the Toast is kept in
        // a static field across calls.
        Context entContext = ctx.getApplicationContext();
        View layout = LayoutInflater.from(entContext).inflate(R.layout.wallet_toast, null); // setup the toast content
        // Any configured theme style switches the background to a fixed dark color resource; only
        // the presence of a theme is checked, not its value.
        if (WalletManager.getInstance().getConfig() != null && WalletManager.getInstance().getConfig().getThemeStyle() != null) {
            layout.setBackgroundColor(entContext.getResources().getColor(R.color.qr_code_color_25262D));
        }
        // Pass a negative resId, such as -1, to hide the icon; 0 or above is set as the image
        // resource.
        if (resId > -1) {
            ImageView imageView = (ImageView) layout.findViewById(R.id.iv_icon);
            imageView.setImageResource(resId);
        } else {
            layout.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        }

        TextView textTV = (TextView) layout.findViewById(R.id.tv_msg);
        textTV.setText(msg);
        if (WalletManager.getInstance().getConfig() != null) {
            textTV.setMaxLines(WalletManager.getInstance().getConfig().getToastMaxLines());
        }
        textTV.setContentDescription(msg);
        // Created once and reused, so a later call replaces the view of the same Toast rather than
        // creating another one.
        if (toast == null) {
            toast = new Toast(entContext);
        }

        toast.setDuration(duration);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0); // center horizontally

        return toast;
    }

}
