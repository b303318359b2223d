/*
 * Sits between the keyboard view and a LoginKeyboard, relaying key events. Cancel, swipe, release,
 * text and press events go to the keyboard's action listener when one is set. Presses first adjust
 * the view's preview popup. Key events go to LoginKeyboard.handleKey instead of the listener.
 */
package com.didi.unifylogin.utils.keyboard

import androidx.core.content.ContextCompat
import com.didi.one.unifylogin.login.R

internal class ForwardingKeyboardListener(private val view: LoginKeyboardView, private val keyboard: LoginKeyboard) : KeyboardView.ActionListener {

    override fun onCancel() {
        LoginKeyboard.getActionListener(keyboard)?.onCancel()
    }

    override fun onPress(primaryCode: Int) {

        // Negative codes and code 32 show no preview popup; every other code does.
        view.isPreviewEnabled = primaryCode >= 0 && primaryCode != 32

        // If several keys share the code, the last match sets the background. If none match, the
        // previous background stays.
        for (aKey in LoginKeyboard.currentKeyboard(keyboard).keys) {
            if (aKey.codes.contains(primaryCode)) {
                // Edge flags: 1 = left edge, 2 = right edge, anything else = middle
                when (aKey.edgeFlags) {
                    1 -> view.previewTextBackground = ContextCompat.getDrawable(LoginKeyboard.getContext(keyboard), R.drawable.login_unify_keyboard_key_preview_left)
                    2 -> view.previewTextBackground = ContextCompat.getDrawable(LoginKeyboard.getContext(keyboard), R.drawable.login_unify_keyboard_key_preview_right)
                    else -> view.previewTextBackground = ContextCompat.getDrawable(LoginKeyboard.getContext(keyboard), R.drawable.login_unify_keyboard_key_preview_middle)
                }
            }
        }
        // The listener hears the press only after the preview is set up; with no listener, nothing
        // more happens.
        LoginKeyboard.getActionListener(keyboard)?.onPress(primaryCode)
    }

    override fun onSwipeLeft() {
        LoginKeyboard.getActionListener(keyboard)?.onSwipeLeft()
    }

    override fun onSwipeRight() {
        LoginKeyboard.getActionListener(keyboard)?.onSwipeRight()
    }

    override fun onSwipeDown() {
        LoginKeyboard.getActionListener(keyboard)?.onSwipeDown()
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        LoginKeyboard.handleKey(keyboard, primaryCode, keyCodes)
    }

    override fun onRelease(primaryCode: Int) {
        LoginKeyboard.getActionListener(keyboard)?.onRelease(primaryCode)
    }

    override fun onText(text: CharSequence?) {
        LoginKeyboard.getActionListener(keyboard)?.onText(text)
    }

}
