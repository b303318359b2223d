/*
 * Wraps the system ClipboardManager, which it fetches from the application on every call.
 * Listeners live in one static list. This object registers itself with the system when the first
 * listener is added and unregisters when the list becomes empty. On each system change, every
 * listener gets the current text of the first clip item. Reads return text only: an empty
 * clipboard gives an empty list or an empty string.
 */
package com.didi.ph.foundation.impl.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.didi.ph.foundation.service.clipboard.ClipboardService;
import com.didi.ph.foundation.service.clipboard.PrimaryChangeListener;

import app.config4.FoundationHolder;

import java.util.ArrayList;

public class ClipBoardServiceImpl implements ClipboardService, ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * The list is shared by every instance; addPrimaryChangeListener recreates it if it has been
     * set to null.
     */
    public static ArrayList<PrimaryChangeListener> sPrimaryChangeListeners = new ArrayList<>();

    @Override
    public void addPrimaryChangeListener(PrimaryChangeListener listener) {
        ClipboardManager clipboard = (ClipboardManager) FoundationHolder.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if (sPrimaryChangeListeners == null) {
            sPrimaryChangeListeners = new ArrayList<>();
        }
        // The system registration happens only when the list goes from empty to non-empty, so the
        // system holds one registration. Adding the same listener twice stores it twice, and it is
        // then notified twice.
        if (sPrimaryChangeListeners.isEmpty()) {
            clipboard.addPrimaryClipChangedListener(this);
        }
        sPrimaryChangeListeners.add(listener);
    }

    @Override
    public void clearAllContent() {
        ClipboardManager clipboard = (ClipboardManager) FoundationHolder.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // clearPrimaryClip exists only from API 28; older versions overwrite the clip with an
        // empty plain-text one instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip();
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    @Override
    public ArrayList<String> getAllContent() {
        ClipboardManager clipboard = (ClipboardManager) FoundationHolder.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        ArrayList<String> result = new ArrayList<>();
        // Items without text are skipped, so a clip holding text, a URI and text again yields a
        // list of two strings.
        if (clip != null && clip.getItemCount() > 0) {
            for (int index = 0; index < clip.getItemCount(); index++) {
                ClipData.Item item = clip.getItemAt(index);
                // Items without text (e.g. URIs or intents) are skipped
                if (item.getText() != null) {
                    result.add(item.getText().toString());
                }
            }
        }
        return result;
    }

    @Override
    public String getPrimaryContent() {
        ClipboardManager clipboard = (ClipboardManager) FoundationHolder.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item is read; "" is returned when there is no clip, no items, or no text
        // in the first item.
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            if (item.getText() != null) {
                return item.getText().toString();
            }
        }
        return "";
    }

    @Override
    public void onPrimaryClipChanged() {
        if (sPrimaryChangeListeners != null && !sPrimaryChangeListeners.isEmpty()) {
            // The loop iterates a copy so a listener can remove itself during its callback.
            // getPrimaryContent is read again for each listener.
            for (PrimaryChangeListener listener : new ArrayList<>(sPrimaryChangeListeners)) {
                listener.onPrimaryClipChanged(getPrimaryContent());
            }
        }
    }

    @Override
    public void removePrimaryChangeListener(PrimaryChangeListener listener) {
        ClipboardManager clipboard = (ClipboardManager) FoundationHolder.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Removing a listener that is not in the list changes nothing, but if the list is empty
        // the system registration is still removed.
        sPrimaryChangeListeners.remove(listener);
        if (sPrimaryChangeListeners.isEmpty()) {
            clipboard.removePrimaryClipChangedListener(this);
        }
    }

    @Override
    public void setPrimaryContent(String content) {
        ClipboardManager clipboard = (ClipboardManager) FoundationHolder.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The new plain-text clip has a null label and replaces the whole primary clip.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
    }
}
