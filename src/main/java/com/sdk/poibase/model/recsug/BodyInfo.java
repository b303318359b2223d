package com.sdk.poibase.model.recsug;

import java.io.Serializable;

/**
 * The JSON body of a text search (POI SDK, written from its callers.)
 */
public class BodyInfo implements Serializable {
}
