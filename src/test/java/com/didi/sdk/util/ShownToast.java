package com.didi.sdk.util;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.sdk.base.privatelib.R;

import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the text of the latest toast, read from ToastHelper's toast layout (inflated off the main thread). */
public final class ShownToast {

    private ShownToast() {
    }

    /** The latest toast's text, or null while none is shown yet. */
    public static String latest() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(R.id.message);
        return message != null ? message.getText().toString() : null;
    }

    /** Waits (up to five seconds, running the main looper) for a toast and returns its text. */
    public static String await() {
        for (int i = 0; i < 500 && latest() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return latest();
    }
}
