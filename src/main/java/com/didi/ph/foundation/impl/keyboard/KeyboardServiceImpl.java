/*
 * Tracks the soft keyboard height of the activity in front and tells registered listeners when it
 * changes. init registers lifecycle callbacks once. Each resumed activity is bound to the single
 * shared layout listener, which is attached to its decor view and removed again on pause. Every
 * layout pass measures the covered part of the window, stores it in sLastKeyboardHeight and
 * notifies listeners only on change. isKeyboardShow, showKeyboard and hideKeyboard all read that
 * stored height, so they reflect the screen only after init and at least one layout pass.
 */
package com.didi.ph.foundation.impl.keyboard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.didi.ph.foundation.service.callback.Callback;
import com.didi.ph.foundation.service.keyboard.KeyBoardHeightListener;
import com.didi.ph.foundation.service.keyboard.KeyboardService;

import app.config4.FoundationHolder;

import java.util.ArrayList;
import java.util.List;

public class KeyboardServiceImpl implements KeyboardService {

    /**
     * Code and message passed to onFail when showKeyboard is called while the stored height says
     * the keyboard is already shown.
     */
    public static final int SHOW_KEYBOARD_ERR_CODE_NO_PACKAGE_MANAGER = 1002;
    public static final String SHOW_KEYBOARD_ERR_MSG_NO_PACKAGE_MANAGER = "键盘已显示";

    /**
     * Code and message passed to onFail when hideKeyboard is called while the stored height is 0.
     */
    public static final int HIDE_KEYBOARD_ERR_CODE_NO_PACKAGE_MANAGER = 1001;
    public static final String HIDE_KEYBOARD_ERR_MSG_NO_PACKAGE_MANAGER = "无键盘显示";

    /**
     * Set by init so that a second call does not register the lifecycle callbacks again.
     */
    public static boolean isInit;
    /**
     * Static and shared by all instances; changed through add and removeKeyboardHeightListener and
     * read on each layout pass.
     */
    public static List<KeyBoardHeightListener> sCallbacks = new ArrayList<>();

    // 键盘高度小于这个比例时,认为键盘关闭
    public static final float KEYBOARD_MIN_RATE = 0.2f;

    // 上一个键盘的高度
    public static int sLastKeyboardHeight;

    public static KeyboardOnGlobalLayoutListener sOnGlobalLayoutListener = new KeyboardOnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            int screenHeight = activity.getWindow().getDecorView().getHeight();
            int keyboardHeight = screenHeight - visibleHeight;

            // Heights below a fifth of the decor view count as closed. Example: decor height 2000
            // and visible frame 1200 give 800, a rate of 0.4, so 800 is reported; a visible frame
            // of 1900 gives 100, a rate of 0.05, so the height becomes 0.
            if (keyboardHeight / (float) screenHeight < KEYBOARD_MIN_RATE) {
                keyboardHeight = 0;
            }

            // Listeners run only when the height differs from the last pass, so repeated layouts
            // with the keyboard open produce one call.
            if (sLastKeyboardHeight != keyboardHeight) {
                for (KeyBoardHeightListener item : sCallbacks) {
                    item.onHeightChanged(keyboardHeight);
                }
            }

            sLastKeyboardHeight = keyboardHeight;
        }
    };

    public static void init(Application application) {
        if (!isInit) {
            isInit = true;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // The bind comes before the listener is attached, because onGlobalLayout reads
                    // this activity.
                    sOnGlobalLayoutListener.bindActivity(activity);
                    activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(sOnGlobalLayoutListener);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // removeOnGlobalLayoutListener exists from API 16; older versions only have
                    // the earlier spelling.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(sOnGlobalLayoutListener);
                    } else {
                        activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(sOnGlobalLayoutListener);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    public static abstract class KeyboardOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Last resumed activity; it stays set after pause, and hideKeyboard uses it to find the
         * focused view.
         */
        public Activity activity;

        /**
         * The private constructor means only code inside KeyboardServiceImpl can create instances,
         * such as sOnGlobalLayoutListener.
         */
        private KeyboardOnGlobalLayoutListener() {
        }

        public void bindActivity(Activity activity) {
            this.activity = activity;
        }

    }

    public KeyboardServiceImpl() {
    }

    @Override
    public boolean isKeyboardShow() {
        return sLastKeyboardHeight != 0;
    }

    @Override
    public void addKeyboardHeightListener(KeyBoardHeightListener listener) {
        this.sCallbacks.add(listener);

    }

    @Override
    public void removeKeyboardHeightListener(KeyBoardHeightListener listener) {
        this.sCallbacks.remove(listener);

    }

    @Override
    public void showKeyboard(View view, Callback<Void> callback) {
        InputMethodManager imm = (InputMethodManager) FoundationHolder.getApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // onSuccess is called right after the request, before any layout pass confirms that the
        // keyboard opened.
        if (!isKeyboardShow()) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            callback.onSuccess(null);
        } else {
            callback.onFail(SHOW_KEYBOARD_ERR_CODE_NO_PACKAGE_MANAGER, SHOW_KEYBOARD_ERR_MSG_NO_PACKAGE_MANAGER);
        }

    }

    @Override
    public void hideKeyboard(Callback<Void> callback) {
        InputMethodManager imm = (InputMethodManager) FoundationHolder.getApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Success is reported whenever the stored height is nonzero, even when no bound activity
        // or focused view was found.
        if (isKeyboardShow()) {
            Activity activity = sOnGlobalLayoutListener.activity;
            if (activity != null) {
                View view = activity.getCurrentFocus();
                if (null != view) {
                    view.clearFocus();
                    // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly,
                    // which fits the SHOW_IMPLICIT request in showKeyboard.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
            callback.onSuccess(null);
        } else {
            callback.onFail(HIDE_KEYBOARD_ERR_CODE_NO_PACKAGE_MANAGER, HIDE_KEYBOARD_ERR_MSG_NO_PACKAGE_MANAGER);
        }

    }

}
