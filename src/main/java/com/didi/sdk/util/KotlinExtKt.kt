/*
 * Internal extension helpers for Android views, paints, JSON arrays, strings and lists.
 * createPaint builds a Paint through utilReset, which resets it and applies an explicit color or a
 * parsed color string. The view lookups assert that the id exists, and the JSONArray iterators
 * cast each element to the caller's type without checking.
 */
package com.didi.sdk.util

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import kotlin.jvm.JvmOverloads
import org.json.JSONArray

/**
 * 给 View 集成 createPaint 方法。
 *
 * 使用： view.createPaint(color_String,color_Integer)
 */
@JvmOverloads
internal fun <T : View> T.createPaint(colorString: String? = null, @ColorInt color: Int? = null) = Paint().apply {
    utilReset(
            color = color,
            colorString = colorString)
}

/**
 * True only when every bit of flag is already set, e.g. 6.containsFlag(2) is true since 2 or 6 is
 * 6, while 6.containsFlag(1) gives 7 and is false.
 */
internal fun Int.containsFlag(flag: Int) = flag or this == this

/**
 *  View.findViewById
 */
internal fun View.findAndSetTextView(id: Int, txt: String?): TextView {
    // Throws NullPointerException when no view has this id; a null txt keeps the current text.
    val textView = findViewById<TextView>(id)!!
    if (txt != null) {
        textView.text = txt
    }
    return textView
}


internal fun View.findAndSetVisibility(id: Int, visibility: Int): View {
    val view = findViewById<View>(id)!!
    view.visibility = visibility
    return view
}


internal fun ViewGroup.forEach(block: (child: View) -> Unit) {
    for (i in 0 until childCount) {
        block(getChildAt(i))
    }
}

internal fun ViewGroup.forEach(block: (index: Int, child: View) -> Unit) {
    for (i in 0 until childCount) {
        block(i, getChildAt(i))
    }
}


@Suppress("UNCHECKED_CAST")
internal fun <T> JSONArray.forEach(consumer: (value: T) -> Unit) {
    for (i in 0 until this.length()) {
        // The cast is unchecked under erasure, so a wrong T fails only where the consumer uses the
        // value.
        consumer(this[i] as T)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <T> JSONArray.forEach(consumer: (index: Int, value: T) -> Unit) {
    for (i in 0 until this.length()) {
        consumer(i, this[i] as T)
    }
}

internal fun String?.getOrDefault(defaultValue: String): String {
    // An empty string counts like null and also returns defaultValue.
    return if (this.isNullOrEmpty()) defaultValue else this
}

/**
 * run if not null or empty
 */
internal fun <T> List<T>?.runIfNotNullOrEmpty(block: List<T>.() -> Unit) {
    if (this != null && this.size > 0) {
        block()
    }
}

internal fun <R> JSONArray.toList(transform: (arr: JSONArray, index: Int) -> R): List<R> {
    val out = ArrayList<R>()
    for (i in 0 until this.length()) {
        out.add(transform(this, i))
    }
    return out
}

internal fun JSONArray.toStringList(): List<String> =
        this.toList { arr, index -> arr.optString(index) }


/**
 * 设定Paint。
 */
@JvmOverloads
internal fun Paint.utilReset(colorString: String? = null, @ColorInt color: Int? = null) {
    // Resetting first keeps earlier settings on a reused Paint from carrying over.
    reset()
    // An explicit color wins over colorString, and with both null the paint is white.
    setColor(color ?: Color.parseColor(colorString ?: "#FFFFFF"))
    isAntiAlias = true
    style = Paint.Style.FILL
    strokeWidth = 0f
}
