package com.didichuxing.security.ocr.doorgod.model;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;

/** The vehicle that a VIN analysis found. */
public class VinAnalysisRespResult extends BaseInnerResult {
    public String carInfo;
    public String brandId;
    public String seriesId;
}
