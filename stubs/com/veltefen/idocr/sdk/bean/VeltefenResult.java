package com.veltefen.idocr.sdk.bean;

// Stand-in for the eID reader vendor's reading result.

/** A reading of an ID card's chip: the reading's id and the encrypted data for the server. */
public class VeltefenResult {
    public String reqId;
    public String data;
}
