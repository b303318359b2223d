/*
 * Reads the text of the first item on the system clipboard and returns "" whenever there is
 * nothing usable.
 */
package com.didi.welneto.pay.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.base.pay.log.PayLog;

public class WelnetoClipboardUtils {
    public static String getClipBoardString(Context context) {
        // A null context is logged under the "welneto" tag and yields "" instead of throwing.
        if (context == null) {
            PayLog.getLogger("welneto").log("WelnetoClipboardUtils getClipBoardString context is null");
            return "";
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        ClipData primaryClip = clipboardManager != null ? clipboardManager.getPrimaryClip() : null;
        // Returns "" if there is no primary clip, if the clip has no items, or if the first item
        // has no text. Only item zero is read, even when the clip holds several items.
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            ClipData.Item itemAt = primaryClip.getItemAt(0);
            if (itemAt != null && itemAt.getText() != null) {
                return itemAt.getText().toString();
            }
            return "";
        }
        return "";
    }
}
