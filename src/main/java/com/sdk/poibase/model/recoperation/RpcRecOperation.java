package com.sdk.poibase.model.recoperation;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Operation (promoted) places for a recommendation list. (POI SDK model, written from its callers.)
 */
public class RpcRecOperation extends HttpResultBase {
}
