package com.didi.oil.pay;

import java.io.Serializable;

/**
 * Base of the plain parameter holders that a page hands to a pay call.
 */
public class BaseObject implements Serializable {
}
