/*
 * Builds and shows one toast from a style, an icon and a message. run inflates the style's layout
 * asynchronously through AsyncLayoutInflater; once inflation finishes, the callback fills in the
 * icon and text, creates a Toast with the given duration and gravity, and shows it. ToastHelper
 * calls run only on the main thread.
 */
package com.didi.sdk.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.didi.sdk.base.privatelib.R
import common.base.product.controller.style.LightEvent

class ToastRunnable(
        private val context: Context,
        private val style: LightEvent.ToastStyle,
        private val iconRes: Int,
        private val message: CharSequence,
        private val duration: Int) : Runnable {

    override fun run() {
        // A null parent means the inflated view picks up no parent layout params; the Toast
        // becomes its only container.
        AsyncLayoutInflater(context).inflate(style.layoutRes, null,
                object : AsyncLayoutInflater.OnInflateFinishedListener {
                    override fun onInflateFinished(toastView: View, resid: Int, parent: ViewGroup?) {
                        // The icon view is optional, so a custom layout without R.id.icon still
                        // shows the message.
                        toastView.findViewById<ImageView>(R.id.icon)?.also {
                            it.setImageResource(iconRes)
                        }
                        // The message view is required: a layout without R.id.message throws a
                        // NullPointerException inside the callback, and no toast is shown.
                        toastView.findViewById<TextView>(R.id.message)!!.also {
                            it.text = message
                        }
                        val toast = Toast(context)
                        toast.duration = duration
                        toast.view = toastView
                        // Gravity and offsets come from the style; with the default style this is
                        // Gravity.CENTER with offsets of 0 and 0.
                        toast.setGravity(style.gravity, style.xOffset, style.yOffset)
                        toast.show()
                    }
                })
    }
}
