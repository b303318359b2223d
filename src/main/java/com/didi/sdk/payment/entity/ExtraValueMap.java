package com.didi.sdk.payment.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Extra values the pay server attaches to the payment page, kept as they come.
 */
public class ExtraValueMap extends HashMap<String, Object> implements Serializable {
}
