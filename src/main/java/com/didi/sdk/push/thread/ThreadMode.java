package com.didi.sdk.push.thread;

/** Where PushDispatcher2 delivers a packet to a ThreadedListener. */
public enum ThreadMode {
    MAIN,
    BACKGROUND,
    ASYNC
}
