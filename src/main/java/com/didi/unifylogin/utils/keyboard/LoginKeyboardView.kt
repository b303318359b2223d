/*
 * Draws a custom login keyboard: after the base KeyboardView paints, every key of the current
 * keyboard is painted again on top with this view's own backgrounds, colours and icons. onDraw
 * hands the keys to drawKeyboard, which sends each one to the code-based drawKey; that picks a
 * style and calls the full drawKey. The shift key's icon depends on isAllCaps first and then
 * isCap, so set these flags before the next redraw. All drawables, colours and sizes come from one
 * Config built in the constructor.
 */
package com.didi.unifylogin.utils.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.didi.one.unifylogin.login.R

open class LoginKeyboardView : KeyboardView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The two-argument constructor delegates here, so config is always set. Centre alignment
        // is why the label x position is the key's horizontal middle.
        config = Config(context)
        paint.textAlign = Paint.Align.CENTER
        paint.isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var isCapEnabled: Boolean = false

    var isCap: Boolean
        get() = isCapEnabled
        set(value) {
            isCapEnabled = value
        }

    private var isAllCapsEnabled: Boolean = false

    var isAllCaps: Boolean
        get() = isAllCapsEnabled
        set(value) {
            isAllCapsEnabled = value
        }

    private val config: Config

    /**
     * One Paint serves every label. Size, colour and typeface are set again for each key, so
     * nothing carries over from the previous key.
     */
    private val paint by lazy {
        Paint()
    }

    private fun drawDeleteKey(canvas: Canvas, key: Keyboard.Key) {
        drawKey(canvas, key, config.specialKeyBackground, config.specialTextColor, config.deleteIcon)
    }

    private fun drawKey(canvas: Canvas, key: Keyboard.Key) {
        // pick the look of the key from its primary code
        when (key.codes[0]) {
            -5, -3, -2 ->
                drawKey(canvas, key, config.specialKeyBackground, config.specialTextColor)
            -1 -> drawShiftKey(canvas, key)
            // Space (32) gets the same plain style as the default branch. Only the negative codes
            // listed get the special background and colour.
            32 -> drawKey(canvas, key, config.keyBackground, config.textColor)
            -4 -> drawDeleteKey(canvas, key)
            else -> drawKey(canvas, key, config.keyBackground, config.textColor)
        }
    }

    /**
     * iconDrawable defaults to the key's own icon. The shift and delete paths pass a Config icon
     * instead, which replaces it.
     */
    private fun drawKey(canvas: Canvas, key: Keyboard.Key, keyBackground: Drawable?, textColor: Int, iconDrawable: Drawable? = key.icon) {
        // draw background
        keyBackground?.apply {
            // A key with primary code 0 keeps whatever state the shared background drawable
            // already has.
            if (key.codes[0] != 0) {
                state = key.currentDrawableState
            }
            // Apply the bounds and draw the background
            setBounds(key.x + paddingLeft, key.y + paddingTop, key.x + paddingLeft + key.width, key.y + paddingTop + key.height)
            draw(canvas)
        }

        // draw key content
        iconDrawable?.let {
            val mIcon = DrawableCompat.wrap(it)
            // The wrapped icon is written back to key.icon, so later draws that default to
            // key.icon use the wrapped drawable.
            key.icon = mIcon
            val iconWidth = mIcon.intrinsicWidth.toFloat()
            val iconHeight = mIcon.intrinsicHeight.toFloat()
            val widthRate = iconWidth / key.width
            val heightRate = iconHeight / key.height
            val legalIconWidth: Float
            val legalIconHeight: Float
            // The icon is fitted to the key along its tighter side, keeping its aspect ratio. Then
            // width and height are each halved. Example: a 60x20 icon on a 100x50 key gives rates
            // 0.6 and 0.4, so it fits to 50 wide and about 33.3 high, then gets a rect height of
            // about 16.7.
            if (widthRate > heightRate) {
                legalIconWidth = iconWidth / widthRate * HALF_SCALE
                legalIconHeight = iconHeight / widthRate
            } else {
                legalIconWidth = iconWidth / heightRate * HALF_SCALE
                legalIconHeight = iconHeight / heightRate
            }

            val rectWidth = legalIconWidth
            val rectHeight = legalIconHeight * HALF_SCALE
            // Centres the scaled icon rect inside the padded key.
            val rectLeft = (key.x + paddingLeft + (key.width - rectWidth) / 2).toInt()
            val rectTop = (key.y + paddingTop + (key.height - rectHeight) / 2).toInt()
            key.icon.setBounds(rectLeft, rectTop, (rectLeft + rectWidth).toInt(), (rectTop + rectHeight).toInt())
            key.icon.draw(canvas)
        }

        // A label is drawn only when the key has no icon.
        if (iconDrawable == null) {
            key.label?.let {
                // Example: a label "ABC" on a key with a single code uses labelTextSize, while "a"
                // uses textSize.
                if (it.length > 1 && key.codes.size < 2) {
                    paint.textSize = config.labelTextSize.toFloat()
                } else {
                    paint.textSize = config.textSize.toFloat()
                }
                paint.color = textColor
                paint.typeface = Typeface.DEFAULT
                // Baseline is the key's vertical centre moved down by half of (textSize -
                // descent), which roughly centres the glyphs.
                val labelHeight = key.y + paddingTop + key.height / 2f + (paint.textSize - paint.descent()) / 2
                val labelX = key.x + paddingLeft + key.width / 2f
                canvas.drawText(it.toString(), labelX.toFloat(), labelHeight, paint)
            }
        }
    }

    private fun drawKeyboard(canvas: Canvas, keys: List<Keyboard.Key>?) {
        keys?.forEach {
            drawKey(canvas, it)
        }
    }

    private fun drawShiftKey(canvas: Canvas, key: Keyboard.Key) {
        // All-caps is checked first, so it wins when both flags are set.
        if (isAllCapsEnabled) {
            drawKey(canvas, key, config.specialKeyBackground, config.specialTextColor, config.allCapIcon)
        } else if (isCapEnabled) {
            drawKey(canvas, key, config.specialKeyBackground, config.specialTextColor, config.capIcon)
        } else {
            drawKey(canvas, key, config.specialKeyBackground, config.specialTextColor, config.lowerIcon)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The base view draws first, so the keys painted below end up on top.
        super.onDraw(canvas)
        val keyboard = keyboard
        val keys = keyboard?.keys
        drawKeyboard(canvas, keys)
    }

    companion object {
        /**
         * Scales the fitted icon's width and height by half.
         */
        const val HALF_SCALE = 0.5F
    }

    /**
     * Resources are loaded once per view. The vars are public, so they can be replaced before
     * drawing.
     */
    open class Config constructor(context: Context) {
        var deleteIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.login_unify_icon_keyboard_delete)
        var lowerIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.login_unify_icon_keyboard_lower)
        var capIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.login_unify_icon_keyboard_cap)
        var allCapIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.login_unify_icon_keyboard_all_cap)
        var labelTextSize: Int = context.resources.getDimensionPixelSize(R.dimen.login_unify_keyboard_label_text_size)
        var textSize: Int = context.resources.getDimensionPixelSize(R.dimen.login_unify_keyboard_text_size)
        var textColor: Int = ContextCompat.getColor(context, R.color.login_unify_color_keyboard_key_text)
        var specialTextColor: Int = ContextCompat.getColor(context, R.color.login_unify_color_keyboard_key_special_text)
        var keyBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.login_unify_keyboard_key_bg)
        var specialKeyBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.login_unify_keyboard_special_key_bg)
    }
}
