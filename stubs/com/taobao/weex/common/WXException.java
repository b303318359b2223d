package com.taobao.weex.common;

/** Stand-in for the Weex SDK: a module or component that cannot be registered. */
public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
