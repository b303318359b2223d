package com.didi.ph.foundation.service.clipboard;

/** Stand-in for the platform foundation SDK's clipboard listener (outside code): told the new primary clip's text. */
public interface PrimaryChangeListener {
    void onPrimaryClipChanged(String content);
}
