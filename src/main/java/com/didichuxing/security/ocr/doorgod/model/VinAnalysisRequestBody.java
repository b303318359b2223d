package com.didichuxing.security.ocr.doorgod.model;

/** The body of the VIN analysis request (risk_god_vin_analysis). */
public class VinAnalysisRequestBody {
    public String oneId;
    public int bizCode;
    public String token;
    public String dataJson;
}
