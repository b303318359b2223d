package com.didichuxing.security.ocr.doorgod.model;

import com.didichuxing.dfbasesdk.data.NewBaseResult;

/** The risk gateway's answer to a door-god request: the gateway's code and the business result. */
public class DoorGodResponse<T> extends NewBaseResult<T> {
}
