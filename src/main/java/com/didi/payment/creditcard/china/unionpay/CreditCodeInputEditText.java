/*
 * Extends EditText so that delete presses are reported to a DelKeyEventListener, by wrapping the
 * view's input connection. Two paths trigger the listener: deleteSurroundingText, which soft
 * keyboards use, and a KEYCODE_DEL key-down event. In both cases the listener is called before the
 * delete is passed to the wrapped connection, so it sees the text as it was. CodeInputView relies
 * on this to step back from an empty box.
 */
package com.didi.payment.creditcard.china.unionpay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class CreditCodeInputEditText extends AppCompatEditText {
    public CreditCodeInputEditText(Context context) {
        super(context);
    }

    public CreditCodeInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreditCodeInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each new input connection gets a fresh wrapper that delegates to the default connection
        // and is bound to this view.
        return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    /**
     * When null, deletes go through with no notification.
     */
    public DelKeyEventListener delKeyEventListener;

    public void setDelKeyEventListener(DelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    public interface DelKeyEventListener {
        void onDelKeyPressed(CreditCodeInputEditText editText);
    }

    public class DelKeyInputConnection extends InputConnectionWrapper {
        public CreditCodeInputEditText editText;
        public DelKeyInputConnection(InputConnection target, boolean mutable, CreditCodeInputEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Soft keyboards may delete via deleteSurroundingText without sending KEYCODE_DEL.
            // The listener is notified directly, so it runs before the text is deleted.
            if (delKeyEventListener != null)
                delKeyEventListener.onDelKeyPressed(editText);
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-down event notifies, so a single press does not report again on key-up.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (delKeyEventListener != null)
                    delKeyEventListener.onDelKeyPressed(editText);
            }
            return super.sendKeyEvent(event);
        }
    }
}
