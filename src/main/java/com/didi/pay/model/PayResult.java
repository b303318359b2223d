package com.didi.pay.model;

import java.io.Serializable;

/**
 * The result code that a bank's web page hands back: 0 success, 1 failure, 2 cancel.
 */
public class PayResult implements Serializable {
    public int result = 1;
}
