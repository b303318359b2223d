package com.didichuxing.security.ocr.eid.model;

/** The dataJson of an eID card's upload: the reading's request id and the card name. */
public class EidUploadDataJson {
    public String reqId;
    public String cardsImgCode;
}
