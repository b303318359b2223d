package com.didi.payment.creditcard.global.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet's answer inside the withdraw (small-charge card check) responses: a code, the text to show and, for the
 * withdraw itself, how to poll its state.
 */
public class WithdrawContent implements Serializable {
    public int code;
    public String frontMsg;
    public List<Polling> extend;

    public static class Polling implements Serializable {
        public int maxPollingTimes;
        public int pollingFrequency;
    }
}
