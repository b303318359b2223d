package com.didi.didipay.pay.model.pay;

/**
 * The kind of in-house wallet web page that is opened.
 */
public enum PageType {
    BINDCARD, MANAGECARD, PAYORDERSETTING, OTHER
}
