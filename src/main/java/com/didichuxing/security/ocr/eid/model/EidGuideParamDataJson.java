package com.didichuxing.security.ocr.eid.model;

import com.didi.safety.jalnovel.business.model.GuideParam;

/** The guide request's dataJson when the cards name the eID card (EID_S1). */
public class EidGuideParamDataJson extends GuideParam.DataJson {
}
