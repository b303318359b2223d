package com.didichuxing.dfbasesdk.data;

import java.io.Serializable;

/** The base of the gateway's inner results (the "result" object inside "data"). */
public class BaseInnerResult implements Serializable {
}
