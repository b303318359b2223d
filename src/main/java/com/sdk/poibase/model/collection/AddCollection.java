package com.sdk.poibase.model.collection;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The answer to saving a common place: the id it was stored under. (POI SDK model, written from its callers.)
 */
public class AddCollection extends HttpResultBase {
}
