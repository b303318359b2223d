package com.didi.api;

/** The extras a cashier page answers with. */
public final class IntentKeys {

    public static final String codeKey = "code";

    private IntentKeys() {
    }
}
