/*
 * Detects the soft keyboard showing and hiding by watching layout passes of an activity's decor
 * view and comparing its height with the bottom of the visible frame. All state lives in this
 * object and is shared: the listener list, the one attached layout listener and the last reported
 * visibility. attachLayoutListener should be paired with removeLayoutListener on the same
 * activity, and listeners are told only when the visibility changes.
 */
package app.login.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 检测软键盘是否弹出
 */
object SoftKeyBoardUtil {

    /**
     * Duplicates are allowed: a listener registered twice is called twice, and each unregister
     * removes one entry. The list is iterated directly, so callbacks should not register or
     * unregister listeners.
     */
    var listeners: MutableList<KeyboardListener> = mutableListOf()
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var isKeyboardShowing = false

    fun attachLayoutListener(activity: Activity) {
        val navigatorBarHeight = getNavigationBarHeight(activity)
        val decorView = activity.window.decorView
        LoginLogUtils.logWithTag(TAG, "onGlobalLayoutListener, navigatorBarHeight: $navigatorBarHeight")
        // Only the latest listener is kept, so after a second attach, removeLayoutListener
        // detaches only the newer one.
        globalLayoutListener = GlobalLayoutListener(decorView, navigatorBarHeight)
        decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun removeLayoutListener(activity: Activity) {
        val listener = globalLayoutListener
        if (listener != null) {
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        globalLayoutListener = null
    }

    private fun getNavigationBarHeight(activity: Activity): Int {
        val resId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return activity.resources.getDimensionPixelSize(resId)
    }

    /**
     * Treats the keyboard as hidden when the visible bottom equals the decor height or the decor
     * height minus the navigation bar. For a height of 2340 and a bar of 126, a bottom of 2340 or
     * 2214 means hidden, while 1400 means shown.
     */
    private fun computeKeyboardVisible(heightDiff: Int, visibleHeight: Int, navigatorBarHeight: Int): Boolean {
        if (heightDiff == visibleHeight) {
            return false
        }
        return heightDiff - navigatorBarHeight != visibleHeight
    }

    fun registerKeyboardListener(listener: KeyboardListener) {
        LoginLogUtils.logWithTag(TAG, "registerKeyboardListener: ${listener.hashCode()}")
        listeners.add(listener)
    }

    fun unregisterKeyboardListener(listener: KeyboardListener) {
        LoginLogUtils.logWithTag(TAG, "unRegisterKeyboardListener: ${listener.hashCode()}")
        listeners.remove(listener)
    }

    class GlobalLayoutListener(
        private val decorView: View,
        private val navigationBarHeight: Int
    ): ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val screenHeight = decorView.height
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)

            val visible = computeKeyboardVisible(screenHeight, rect.bottom, navigationBarHeight)
            // Compares with the last reported state, so later layout passes with the keyboard
            // still up or still down notify no listener.
            if (visible == isKeyboardShowing) {
                LoginLogUtils.logWithTag(TAG, "onGlobalLayoutListener, visibility not change")
                return
            }
            LoginLogUtils.logWithTag(TAG, "onGlobalLayoutListener, screenHeight: $screenHeight")
            LoginLogUtils.logWithTag(TAG, "onGlobalLayoutListener, visibleHeight: ${rect.bottom}")

            isKeyboardShowing = if (visible) {
                listeners.forEach {
                    LoginLogUtils.logWithTag(TAG, "softKeyBoardChangeListeners keyBoardShow: ${it.hashCode()}")
                    // Listeners receive the bottom edge of the visible frame, not the keyboard
                    // height.
                    it.onKeyboardShown(rect.bottom)
                }
                true
            } else {
                listeners.forEach {
                    LoginLogUtils.logWithTag(TAG, "softKeyBoardChangeListeners keyBoardHide: ${it.hashCode()}")
                    it.onKeyboardHidden()
                }
                false
            }
        }

    }

    interface KeyboardListener {
        fun onKeyboardShown(visibleHeight: Int)

        fun onKeyboardHidden()
    }

    const val TAG = "SoftKeyBoardUtil"

}
