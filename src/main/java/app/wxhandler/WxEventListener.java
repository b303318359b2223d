/*
 * Receives SDK request and response objects together with the activity that got them.
 */
package app.wxhandler;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WxEventListener {

    void onReq(BaseReq req, Activity activity);

    void onResp(BaseResp resp, Activity activity);
}
