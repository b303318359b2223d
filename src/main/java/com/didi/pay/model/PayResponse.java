package com.didi.pay.model;

import java.util.Map;

/**
 * The answer of a pay method to the cashier page: 0 success, 1 failure, 2 cancel, 8 not supported.
 */
public class PayResponse {
    public int code;
    public String message;
    public Map<String, Object> data;
}
