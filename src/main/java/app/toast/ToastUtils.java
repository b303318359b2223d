/*
 * Builds and shows wallet toasts from a custom layout with an optional icon and a message, reusing
 * one Toast object held in a static field. makeToast logs the message and inflates the layout with
 * the application context. It then applies the theme colour and line limit from the wallet config
 * when a config exists, reconfigures the cached toast and returns it. The six show helpers only
 * choose the text, icon and duration, and call show when makeToast returns non-null. Because the
 * same Toast instance is reused, each call replaces the view and duration set by the previous one.
 */
package app.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.didi.payment.wallet.R;

import common.wallet.WalletManager;
import device.info2.PackageUtils;
import payment.base.util.LogUtil;

/**
 * toast显示(复用cachedToast)
 */
public class ToastUtils {
    
    /**
     * Used as the tag on every log call in makeToast, with or without a context.
     */
    public static String logTag = "WalletToast";
    
    /**
     * cachedToast
     */
    public static Toast cachedToast = null;
    
    /**
     * 通过资源id获得的toast
     * @param context
     * @param msg 消息
     * @param resId 图片id
     * @param duration
     * @return context为空时返回null
     */
    public static Toast makeToast(Context context, String msg, int resId, int duration) {
        // Without a context nothing can be inflated. The message is only logged with an empty app
        // tag, and every caller receives null.
        if (context == null) {
            LogUtil.log("", logTag, msg);
            return null;
        }
        LogUtil.log(PackageUtils.getAppTag(context), logTag, msg);
        // Inflating the view and creating the toast from the application context keeps the static
        // cached toast from referencing the caller's Activity.
        Context appContext = context.getApplicationContext();
        
        View contentView = LayoutInflater.from(appContext).inflate(R.layout.wallet_toast, null);
        
        // 配置了定制主题时更换toast背景色
        if (WalletManager.getInstance().getConfig() != null && null != WalletManager.getInstance().getConfig().getCustomTheme()) {
            // Any non-null custom theme replaces the layout background with this one fixed colour
            // resource. The theme's own contents are not read here.
            contentView.setBackgroundColor(appContext.getResources().getColor(R.color.qr_code_color_25262D));
        }

        ImageView iconImageView = (ImageView) contentView.findViewById(R.id.iv_icon);
        // Any id of -1 or below hides the icon. An id of 0 passes this check and is handed to
        // setImageResource.
        if (resId > -1) {
            iconImageView.setImageResource(resId);
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        TextView textView = (TextView) contentView.findViewById(R.id.tv_msg);
        
        //从配置信息读取最大行数
        textView.setText(msg);
        if (WalletManager.getInstance().getConfig() != null) {
            // The line limit comes from the config only when one exists; otherwise the layout's
            // own setting stays.
            textView.setMaxLines(WalletManager.getInstance().getConfig().getToastMaxLines());
        }
        // The message doubles as the content description, so accessibility services read the same
        // text that is shown.
        textView.setContentDescription(msg);
        
        // The toast is created once and reused. Every later call resets its duration, view and
        // gravity on that same object.
        if (cachedToast == null) {
            cachedToast = new Toast(appContext);
        }
        cachedToast.setDuration(duration);
        cachedToast.setView(contentView);
        // The toast is centred horizontally with zero x and y offsets on every call.
        cachedToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        return cachedToast;
    }
    

    /**
     * 显示长时toast，R.drawable.dialog_icon_exclam感叹号
     * @param context
     * @param msg
     */
    public static void showErrorResLong(Context context, @StringRes int msg) {
        // With a null context the string resource cannot be resolved, so its numeric id becomes
        // the text. makeToast then only logs it and returns null, which the check below skips.
        Toast toast = makeToast(context, context != null ? context.getString(msg) : String.valueOf(msg), R.drawable.dialog_icon_exclam, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.show();
        }
    }
    /**
     * 显示长时toast，R.drawable.dialog_icon_exclam感叹号
     * @param context
     * @param msg
     */
    public static void showErrorLong(Context context, String msg) {
        // Same flow as the resource variant, but the caller supplies the text directly.
        Toast toast = makeToast(context, msg, R.drawable.dialog_icon_exclam, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.show();
        }
    }
    
    /**
     * 显示长时toast
     * @param context
     * @param msg
     * @param resId icon图标id
     */
    public static void showIconLong(Context context, String msg, int resId) {
        // The caller chooses the icon. Passing a negative id shows the message without an icon.
        Toast toast = makeToast(context, msg, resId, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.show();
        }
    }
    
    /**
     * 显示短时toast，R.drawable.dialog_icon_exclam感叹号
     * @param context
     * @param msg
     */
    public static void showErrorResShort(Context context, @StringRes int msg) {
        // Same null-context handling as the long resource variant, with the short duration.
        Toast toast = makeToast(context, context != null ? context.getString(msg) : String.valueOf(msg), R.drawable.dialog_icon_exclam, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }
    /**
     * 显示短时toast，R.drawable.dialog_icon_exclam感叹号
     * @param context
     * @param msg
     */
    public static void showErrorShort(Context context, String msg) {
        // Short-duration counterpart of showErrorLong, with the same exclamation icon.
        Toast toast = makeToast(context, msg, R.drawable.dialog_icon_exclam, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * 显示短时toast
     * @param context
     * @param msg
     * @param resId icon图标id
     */
    public static void showIconShort(Context context, String msg, int resId) {
        // Short-duration counterpart of showIconLong. A negative resId again hides the icon.
        Toast toast = makeToast(context, msg, resId, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }
}
