package com.didi.unifylogin.utils.keyboard

import android.util.SparseArray
import android.widget.EditText

/**
 * Factory object for creating instances of {@code SparseArray<EditText>}.
 */
internal object EditTextArrayFactory : () -> SparseArray<EditText> {

    /**
     * Each call returns a new empty array, so callers never share one.
     */
    override fun invoke() = SparseArray<EditText>()

}
