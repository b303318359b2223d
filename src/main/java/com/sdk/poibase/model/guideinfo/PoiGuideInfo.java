package com.sdk.poibase.model.guideinfo;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Guide facts (pictures, walking guide) for a place. (POI SDK model, written from its callers.)
 */
public class PoiGuideInfo extends HttpResultBase {
}
