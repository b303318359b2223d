package com.sdk.poibase.homecompany;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Whether the destination guess is switched on for the user. (POI SDK model, written from its callers.)
 */
public class GuessDestSwitchInfo extends HttpResultBase {
}
