/*
 * Reports delete presses on a text field to a listener, whichever way the soft keyboard sends
 * them. onCreateInputConnection wraps the connection the EditText would normally hand the keyboard
 * in DelKeyInputConnection, an inner class that reads the outer field's listener. It calls the
 * listener on KEYCODE_DEL key-down events and on deleteSurroundingText, then passes each call on
 * unchanged.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class CodeInputEditText extends EditText {

    public interface DelKeyEventListener {
        void onDelKeyEvent(CodeInputEditText editText);
    }

    public DelKeyEventListener delKeyEventListener;

    public CodeInputEditText(Context context) {
        super(context);
    }

    public CodeInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The keyboard talks only to the returned wrapper, so every edit passes through it.
        // mutable is true, so its target may be replaced later.
        return new DelKeyInputConnection(
                super.onCreateInputConnection(outAttrs),
                true,
                this);
    }

    public void setDelKeyEventListener(DelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    public class DelKeyInputConnection extends InputConnectionWrapper {

        public CodeInputEditText editText;

        public DelKeyInputConnection(InputConnection target, boolean mutable, CodeInputEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean deleteSurroundingText(int before, int after) {
            // Keyboards that delete through deleteSurroundingText send no key event, so the
            // listener is told here. It runs before the text is removed.
            if (delKeyEventListener != null) {
                delKeyEventListener.onDelKeyEvent(this.editText);
            }
            return super.deleteSurroundingText(before, after);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only key-down is checked, so one press, with its down and up events, notifies once.
            // The listener runs before the event reaches the field.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (delKeyEventListener != null) {
                    delKeyEventListener.onDelKeyEvent(this.editText);
                }
            }
            return super.sendKeyEvent(event);
        }
    }
}
