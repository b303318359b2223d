package com.sdk.poibase.model.scene;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Scene facts (airport, station) of a place. (POI SDK model, written from its callers.)
 */
public class SceneDataInfo extends HttpResultBase {
}
