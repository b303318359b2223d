/*
 * Shows a toast made of an icon and a message, using a layout and position that the current
 * product style can override. The public methods differ only in three things: which icon drawable
 * they use, whether the toast is short or long, and whether the message comes as text or as a
 * string resource id. Every path ends in showToast. showToast reads the style on each call and
 * passes a ToastRunnable to the main thread. Overloads that take a nullable String drop a null
 * message without showing anything, and resource ids are resolved on the caller's thread before
 * any thread switch.
 */
package com.didi.sdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.didi.sdk.base.privatelib.R
import common.base.product.controller.style.LightEvent
import common.base.product.controller.style.ProductControllerStyleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ToastHelper {

    /**
     * Each entry picks one of four named wrappers in show(context, IconType, ...); there is no
     * loading entry, so loading toasts are reached only through the showLoading family.
     */
    enum class IconType {
        INFO, WARING, COMPLETE, ERROR
    }

    /**
     * Private aliases of the platform durations, used only by the deprecated and plain forms. The
     * other wrappers pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG directly, which are the same
     * values.
     */
    private const val LENGTH_SHORT = Toast.LENGTH_SHORT
    private const val LENGTH_LONG = Toast.LENGTH_LONG

    @SuppressLint("InflateParams")
    private fun showToast(context: Context, msg: CharSequence, icon: Int, duration: Int) {
        // The style is looked up on every call, so a new lightEvent style takes effect from the
        // next toast. If lightEvent or its style is null, the toast uses common_toast, centered,
        // with x and y offsets of 0.
        val style = ProductControllerStyleManager.getInstance().lightEvent?.style
            ?: LightEvent.ToastStyle(R.layout.common_toast, Gravity.CENTER, 0, 0)
        val r = ToastRunnable(context, style, icon, msg, duration)
        // On the main thread the runnable runs at once. From any other thread it is launched on
        // Dispatchers.Main, because view and Toast work must happen there. GlobalScope ties the
        // launch to no lifecycle, so the captured context stays referenced until the coroutine
        // runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                r.run()
            }
        }
    }

    @JvmStatic
    fun showWaring(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didi_common_toast_icon_waring, dur)
    }

    @JvmStatic
    fun show(context: Context, imgId: Int, msgId: Int, duration: Int) {
        // getText keeps any styled spans in the resource, while the other id overloads use
        // getString and get plain text. An unknown id throws Resources.NotFoundException on the
        // calling thread, before any toast work begins.
        val msg = context.resources.getText(msgId)
        showToast(context, msg, imgId, duration)
    }

    @JvmStatic
    fun show(context: Context, imgId: Int, msg: String, duration: Int) {
        showToast(context, msg, imgId, duration)
    }

    @JvmStatic
    fun show(context: Context, icon: IconType, msg: String, duration: Int) {
        // The when covers all four enum values, and each branch fixes the icon through its
        // wrapper; for example, ERROR goes to showError, which uses didi_common_toast_icon_error.
        when (icon) {
            IconType.INFO -> showInfo(context, msg, duration)
            IconType.WARING -> showWaring(context, msg, duration)
            IconType.COMPLETE -> showCompleted(context, msg, duration)
            IconType.ERROR -> showError(context, msg, duration)
        }
    }

    @JvmStatic
    fun showCompleted(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didi_common_toast_icon_complete, dur)
    }

    @JvmStatic
    fun showError(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didi_common_toast_icon_error, dur)
    }

    @JvmStatic
    fun showInfo(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didi_common_toast_icon_info, dur)
    }

    @JvmStatic
    fun showLoading(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didi_common_toast_icon_loading, dur)
    }

    @Deprecated(message = "use showLongCompleted instead", replaceWith = ReplaceWith("showLongCompleted(context, context.resources.getString(msgId))", "com.didi.sdk.util.ToastHelper.showLongCompleted"))
    @JvmStatic
    fun showLongCompleteMessage(context: Context, msgId: Int) {
        showLongCompleted(context, context.resources.getString(msgId))
    }

    @Deprecated(message = "use showLongCompleted instead", replaceWith = ReplaceWith("showLongCompleted(context, msg)", "com.didi.sdk.util.ToastHelper.showLongCompleted"))
    @JvmStatic
    fun showLongCompleteMessage(context: Context, msg: String) {
        showLongCompleted(context, msg)
    }

    @JvmStatic
    fun showLongCompleted(context: Context, msgId: Int) {
        showCompleted(context, context.resources.getString(msgId), Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showLongCompleted(context: Context, msg: String?) {
        // A null message shows nothing and returns quietly. The same rule holds in every String?
        // overload below, while the String overloads cannot receive null at all.
        if (null != msg) {
            showCompleted(context, msg, Toast.LENGTH_LONG)
        }
    }

    @JvmStatic
    fun showLongError(context: Context, msgId: Int) {
        showError(context, context.resources.getString(msgId), Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showLongError(context: Context, msg: String?) {
        if (msg != null) {
            showError(context, msg, Toast.LENGTH_LONG)
        }
    }

    @JvmStatic
    fun showLongInfo(context: Context, msgId: Int) {
        showInfo(context, context.resources.getString(msgId), Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showLongInfo(context: Context, msg: String?) {
        if (null != msg) {
            showInfo(context, msg, Toast.LENGTH_LONG)
        }
    }

    @JvmStatic
    fun showLongLoading(context: Context, msg: String) {
        showLoading(context, msg, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showLongWaring(context: Context, msgId: Int) {
        showWaring(context, context.resources.getString(msgId), Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showLongWaring(context: Context, msg: String?) {
        if (msg != null) {
            showWaring(context, msg, Toast.LENGTH_LONG)
        }
    }

    @JvmStatic
    fun showShortCompleted(context: Context, msgId: Int) {
        showCompleted(context, context.resources.getString(msgId), Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showShortCompleted(context: Context, msg: String?) {
        if (null != msg) {
            showCompleted(context, msg, Toast.LENGTH_SHORT)
        }
    }

    @JvmStatic
    fun showShortError(context: Context, msgId: Int) {
        showError(context, context.resources.getString(msgId), Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showShortError(context: Context, msg: String?) {
        if (msg != null) {
            showError(context, msg, Toast.LENGTH_SHORT)
        }
    }

    @JvmStatic
    fun showShortInfo(context: Context, msgId: Int) {
        showInfo(context, context.resources.getString(msgId), Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showShortInfo(context: Context, msg: String?) {
        if (null != msg) {
            showInfo(context, msg, Toast.LENGTH_SHORT)
        }
    }

    @JvmStatic
    fun showShortLoading(context: Context, msg: String) {
        showLoading(context, msg, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showShortWaring(context: Context, msgId: Int) {
        showWaring(context, context.resources.getString(msgId), Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showShortWaring(context: Context, msg: String?) {
        if (null != msg) {
            showWaring(context, msg, Toast.LENGTH_SHORT)
        }
    }

    @Deprecated(message = "use showToast instead")
    @JvmStatic
    fun showShortInfo(context: Context, msg: String, icon: Int) {
        // The caller supplies the drawable id itself, so this path bypasses the four named icons
        // and always uses the short duration.
        showToast(context, msg, icon, LENGTH_SHORT)
    }

    @Deprecated(message = "use showToast instead")
    @JvmStatic
    fun showLongInfo(context: Context, msg: String, icon: Int) {
        showToast(context, msg, icon, LENGTH_LONG)
    }

    @Deprecated(message = "use showLongInfo instead", replaceWith = ReplaceWith("showLongInfo(context, msg)", "com.didi.sdk.util.ToastHelper.showLongInfo"))
    @JvmStatic
    fun showLongInfoText(context: Context, msg: String) {
        showLongInfo(context, msg)
    }

    @Deprecated(message = "use showShortInfo instead", replaceWith = ReplaceWith("showShortInfo(context, msg)", "com.didi.sdk.util.ToastHelper.showShortInfo"))
    @JvmStatic
    fun showShortInfoText(context: Context, msg: String) {
        showShortInfo(context, msg)
    }

    @Deprecated(message = "use showToast instead")
    @JvmStatic
    fun showWait(context: Context, msg: String, icon: Int) {
        showToast(context, msg, icon, LENGTH_SHORT)
    }

    @JvmStatic
    @Deprecated(message = "use showShortInfo instead", replaceWith = ReplaceWith("showShortInfo(context, msg)", "com.didi.sdk.util.ToastHelper.showShortInfo"))
    fun showShortInfo(context: Context, msg: String, subTitle: String) {
        // subTitle is ignored; only msg reaches the toast, as a short info toast.
        showShortInfo(context, msg)
    }

    // The forms that the app's screens call: a plain message is a short info toast, a result's message a long one.
    @JvmStatic
    fun show(context: Context, msg: String?) = showShortInfo(context, msg)

    /**
     * These one-line aliases forward a nullable message to the short info or long completed form,
     * so a null message again shows nothing.
     */
    @JvmStatic
    fun showMessage(context: Context, msg: String?) = showShortInfo(context, msg)

    @JvmStatic
    fun showShortMessage(context: Context, msg: String?) = showShortInfo(context, msg)

    @JvmStatic
    fun showShortInfo2(context: Context, msg: String?) = showShortInfo(context, msg)

    @JvmStatic
    fun showLongCompleted2(context: Context, msg: String?) = showLongCompleted(context, msg)

    /**
     * Same behavior as the deprecated showShortInfo(context, msg, icon): a caller-chosen icon,
     * short duration and a non-null message.
     */
    @JvmStatic
    fun showPlainToast(context: Context, msg: String, icon: Int) = showToast(context, msg, icon, LENGTH_SHORT)
}
