package com.didi.unifylogin.utils.keyboard

import android.content.Context
import com.didi.one.unifylogin.login.R

/**
 * Factory class for creating instances of {@code Keyboard} with the XML layout for a numeric keyboard.
 */
internal class KeyboardNumberFactory(private val context: Context) : () -> Keyboard {

    /**
     * Each call inflates a new Keyboard from the number XML layout.
     */
    override fun invoke() = Keyboard(context, R.xml.login_unify_keyboard_number)
}
