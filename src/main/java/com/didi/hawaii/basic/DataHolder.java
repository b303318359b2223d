package com.didi.hawaii.basic;

/**
 * A slot that a call fills for its caller, such as the tag of a request that the caller may cancel later.
 */
public class DataHolder<T> {

    private volatile T val;

    public T getVal() {
        return val;
    }

    public void setVal(T val) {
        this.val = val;
    }
}
