package com.didi.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts of the app, by kind (info, completed, error, warning, plain message); the kind names what the
 * message tells, the toast shows its text. A null context or empty text shows nothing.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    private static void toast(Context context, CharSequence text, int duration) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration).show();
    }

    private static void toast(Context context, int textRes, int duration) {
        if (context != null) {
            toast(context, context.getString(textRes), duration);
        }
    }

    public static void show(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showPlainToast(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /** The text toast of a result; the icon (a result's mark) is not drawn on a plain toast. */
    public static void showPlainToast(Context context, CharSequence text, int iconRes) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortMessage(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortInfo(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortInfo(Context context, int textRes) {
        toast(context, textRes, Toast.LENGTH_SHORT);
    }

    public static void showShortInfo2(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortInfo2(Context context, int textRes) {
        toast(context, textRes, Toast.LENGTH_SHORT);
    }

    public static void showShortInfo3(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortInfo3(Context context, int textRes) {
        toast(context, textRes, Toast.LENGTH_SHORT);
    }

    public static void showShortCompleted(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortCompleted(Context context, int textRes) {
        toast(context, textRes, Toast.LENGTH_SHORT);
    }

    public static void showShortError(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortError(Context context, int textRes) {
        toast(context, textRes, Toast.LENGTH_SHORT);
    }

    public static void showShortWaring(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortWaring(Context context, int textRes) {
        toast(context, textRes, Toast.LENGTH_SHORT);
    }

    public static void showLongInfo(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongInfo(Context context, int textRes) {
        toast(context, textRes, Toast.LENGTH_LONG);
    }

    public static void showLongError(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongError(Context context, int textRes) {
        toast(context, textRes, Toast.LENGTH_LONG);
    }

    public static void showLongCompleted(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongCompleted2(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongCompleteMessage(Context context, CharSequence text) {
        toast(context, text, Toast.LENGTH_LONG);
    }
}
