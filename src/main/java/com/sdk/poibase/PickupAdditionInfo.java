package com.sdk.poibase;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The POI service's extra facts about a pick-up point. (POI SDK model, written from its callers.)
 */
public class PickupAdditionInfo extends HttpResultBase {
}
