package com.didi.ph.foundation.service.keyboard;

/** Stand-in for the platform foundation SDK's keyboard listener (outside code): told the keyboard's new height. */
public interface KeyBoardHeightListener {
    void onHeightChanged(int height);
}
