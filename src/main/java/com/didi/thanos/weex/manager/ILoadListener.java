package com.didi.thanos.weex.manager;

/** Hears the bundle config update: the first one done, and each module updated. */
public interface ILoadListener {
    void onComplete();

    void onUpdate(String moduleCode);
}
