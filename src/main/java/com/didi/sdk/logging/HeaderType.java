/*
 * Two header kinds, SHORT and LONG, marked deprecated and public API.
 */
package com.didi.sdk.logging;

import shared.base.sdk.logging.annotation.PublicApi;

@PublicApi
@Deprecated
public enum HeaderType {
    SHORT,

    LONG,
}
