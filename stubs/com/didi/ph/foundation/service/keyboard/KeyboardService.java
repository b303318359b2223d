package com.didi.ph.foundation.service.keyboard;

import android.view.View;

import com.didi.ph.foundation.service.callback.Callback;

/** Stand-in for the platform foundation SDK's soft-keyboard service (outside code). */
public interface KeyboardService {
    boolean isKeyboardShow();

    void addKeyboardHeightListener(KeyBoardHeightListener listener);

    void removeKeyboardHeightListener(KeyBoardHeightListener listener);

    void showKeyboard(View view, Callback<Void> callback);

    void hideKeyboard(Callback<Void> callback);
}
