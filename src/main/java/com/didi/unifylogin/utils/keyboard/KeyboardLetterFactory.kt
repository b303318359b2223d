package com.didi.unifylogin.utils.keyboard

import android.content.Context
import com.didi.one.unifylogin.login.R

/**
 * Factory class for creating instances of {@code Keyboard} with the XML layout for a letter keyboard.
 */
internal class KeyboardLetterFactory(private val context: Context) : () -> Keyboard {

    /**
     * Each call inflates a new Keyboard from the letter XML layout.
     */
    override fun invoke() = Keyboard(context, R.xml.login_unify_keyboard_letter)

}
