package com.didichuxing.dfbasesdk.data;

/** An inner result with no fields, for calls whose answer carries only a code and a message. */
public class ResultNothing extends BaseInnerResult {
}
