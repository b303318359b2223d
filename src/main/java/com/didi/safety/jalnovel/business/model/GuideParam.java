package com.didi.safety.jalnovel.business.model;

import java.util.List;

/** The body of the OCR guide request (risk_god_init_config_sdk): identity and the cards asked for in dataJson. */
public class GuideParam {
    public String oneId;
    public int bizCode;
    public String token;
    public String dataJson;

    public static class DataJson {
        public List<String> cardArray;
        public String language;
    }
}
