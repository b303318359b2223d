package com.didi.oil.model;

/**
 * The answer of the prize (auto mission) request: its status is 200 when the prize was given.
 */
public class GetPrizeBean {
    public int status;

    public int getStatus() {
        return status;
    }
}
