/*
 * Base class for per-activity delegates, in which every lifecycle hook is an empty default that a
 * subclass may override. The BizInfoProvider contract is met by a plain stored field. @Keep stops
 * code shrinking from removing the class.
 */
package com.didi.sdk.app.delegate;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

import e.g.lanvalio.lifecycle.BizInfoProvider;
import core.platform.base.biz.info.BizInfo;

@Keep
public abstract class ActivityDelegate implements BizInfoProvider {
    
    /**
     * Null until setBizInfo is called, and getBizInfo returns it as stored.
     */
    public BizInfo bizInfo;
    
    public void onPreCreate(Activity activity) {
    }
    
    public void onCreate(Activity activity) {
    }
    
    public void onNewIntent(Intent intent) {
    }
    
    public void onPause(Activity activity) {
    }
    
    public void onResume(Activity activity) {
    }
    
    public void onStart(Activity activity) {
    }
    
    public void onStop(Activity activity) {
    }
    
    public void onDestroy(Activity activity) {
    }
    
    public void onWindowFocusChanged(boolean hasFocus) {
    }
    
    @Override
    public BizInfo getBizInfo() {
        return bizInfo;
    }
    
    @Override
    public void setBizInfo(BizInfo bizInfo) {
        this.bizInfo = bizInfo;
    }
}
