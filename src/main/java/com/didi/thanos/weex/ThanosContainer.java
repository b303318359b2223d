package com.didi.thanos.weex;

/** A screen that holds Thanos views, found by id. */
public interface ThanosContainer {
    ThanosView getThanosViewById(String id);
}
