package com.didichuxing.security.ocr.doorgod.model;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;

/** The result object of an upload or OCR answer whose code asks the user to act (retake, correct, skip). */
public class DoorGodUploadRespResult extends BaseInnerResult {
    public String title;
    public String body;
    public String bugFieldTips;
    public String carInfo;
    public String brandId;
    public String seriesId;
    public boolean showAssistant;
    public String assistantUrl;
    public String tipImgUrl;
}
