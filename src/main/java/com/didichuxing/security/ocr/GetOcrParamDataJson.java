package com.didichuxing.security.ocr;

import java.util.List;

/** The dataJson of the OCR request: the cards captured in this round. */
public class GetOcrParamDataJson {
    public List<String> cardArray;
}
