package com.didichuxing.security.ocr.doorgod.model;

/** The body of the vehicle rule check (risk_god_x1_rule_check): the brand and series in dataJson. */
public class X1RuleCheckRequestBody {
    public String oneId;
    public int bizCode;
    public String token;
    public String dataJson;

    public static class DataJson {
        public String brandId;
        public String seriesId;
    }
}
