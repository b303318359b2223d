package com.didichuxing.foundation.rpc.annotation;

/** Where an RPC callback runs: the main thread, or the worker thread that made the call. */
public enum ThreadType {
    MAIN,
    WORKER
}
