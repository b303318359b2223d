/*
 * A serializable record of one URL check. It holds a name, an address and the network library type
 * to use, plus the outcome fields success, failReason and cost.
 */
package com.didi.one.prirerex;

import java.io.Serializable;

public class UrlInfo implements Serializable {

    public enum NetLibType {
        DIDI_HTTP,
        RPC_HPPT,
        URLCONNECTION
    }

    public String name;
    public String url;
    public boolean success;
    public String failReason;
    public int cost;

    public NetLibType type;
    public boolean useTrans;

    /**
     * This form defaults the library type to DIDI_HTTP.
     */
    public UrlInfo(String name, String url) {
        this(name, url, NetLibType.DIDI_HTTP);
    }

    public UrlInfo(String name, String url, NetLibType type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    /**
     * Clears only the outcome fields and keeps name, url, type and useTrans, so the same object
     * can be run again.
     */
    public void reset() {
        success = false;
        failReason = null;
        cost = 0;
    }

    @Override
    public String toString() {
        return "UrlInfo {" +
                "url: " + url +
                ", success: " + success +
                ", failReason: " + failReason +
                ", cost: " + cost +
                '}';
    }

}
