/*
 * Maps each message type to the string name that getValue returns through ValueProvider; ERROR
 * uses "Erro".
 */
package com.brirara.android;

import threeds.sdk.core.ValueProvider;

/**
 * Message type enumerator.
 */
public enum MessageType implements ValueProvider {
    A_REQ("AReq"),
    A_RES("ARes"),
    C_REQ("CReq"),
    C_RES("CRes"),
    P_REQ("PReq"),
    P_RES("PRes"),
    R_REQ("RReq"),
    R_RES("RRes"),
    ERROR("Erro");

    public final String value;

    MessageType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
