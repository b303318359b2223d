/*
 * Handles the return from an external payment step: it reads a status code from the query string
 * of the launching URI and turns it into a single result on the callback held by the DcepTask
 * singleton. Success, pending and processing codes are not reported straight away; they start
 * polling the server through DcepPayManager.queryPayStatus, up to DcepConstants.MAX_QUERY_COUNT
 * attempts. Each path that reports a result also destroys the shared task and finishes the
 * activity.
 */
package com.garmetro.finance.dcep;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmetro.finance.dcep.net.response.DcepPayResponse;
import com.garmetro.finance.dcep.net.response.DcepUnifyResponse;

import lib.dcep.finance.pay.DcepConstants;
import lib.dcep.finance.pay.net.DcepPayManager;
import lib.dcep.finance.pay.net.DcepResponseCallback;

import java.net.URLDecoder;
import java.util.HashMap;

public class DcepPayEntryActivity extends Activity {

    public final String logTag="DcepPayEntryActivity";
    /**
     * These codes are compared against the procSts query value; success is confirmed by polling
     * like pending and processing, not by this code alone.
     */
    public final String statusSuccess="0000";
    public final String statusFailed="0001";//支付失败
    public final String statusCancelled="0002";//交易取消
    public final String statusPending="0003";
    public final String statusProcessing="0004";
    public final String queryKeyStatus="procSts";
    public final String queryKeyInfo="procInf";
    public final String queryKeyOrderNo="orderNo";
    public DcepTask.CallBack callback;
    /**
     * Counts status queries across the whole recursive polling chain; it starts at 0 and is only
     * incremented in this code.
     */
    public int retryCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is read again on every resume; with no callback there is nobody to report
        // to, so the task is torn down at once.
        callback=DcepTask.getInstance().getCallback();
        if(callback==null){
            destroyAndFinish();
            return;
        }
        Intent intent=getIntent();
        // Without a data URI the activity returns and stays open, leaving the task alive.
        if(intent==null||intent.getData()==null){
            return;
        }
        Uri uri=intent.getData();
        try {
            // The whole URI string is URL-decoded and then re-parsed so that query parameters
            // encoded inside it can be read; a decoding or parsing error ends in the catch block,
            // which finishes the flow.
            uri=Uri.parse(URLDecoder.decode(uri.toString(),"utf-8"));
            String status=uri.getQueryParameter(queryKeyStatus);
            // A null status or any code other than the four known ones matches no branch, so
            // nothing is reported and the activity stays open.
            if(isPendingStatus(status)){
                queryPayResult();
            }else if(TextUtils.equals(status,statusFailed)){
                String msg=uri.getQueryParameter(queryKeyInfo);
                callback.onFailure(msg,null);
                destroyAndFinish();
            }else if(TextUtils.equals(status,statusCancelled)){
                callback.onCancel();
                destroyAndFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            destroyAndFinish();
        }

    }

    private boolean isActivityDead(){
        // isDestroyed() exists only from API 17, so older devices can check only isFinishing().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isFinishing()||isDestroyed();
        } else {
            return isFinishing();
        }
    }

    // 这些状态需要再向服务端查询支付结果
    private boolean isPendingStatus(String status){
        return TextUtils.equals(status,statusSuccess)||TextUtils.equals(status,statusPending)||TextUtils.equals(status,statusProcessing);
    }

    private void destroyAndFinish(){
        DcepTask.getInstance().destroy();
        finish();
    }

    public void queryPayResult(){
        // Re-read from DcepTask on each attempt, so the null checks below cover a task that has
        // since been destroyed.
        callback= DcepTask.getInstance().getCallback();
        // The limit is checked before incrementing; with a limit of 3, calls one to three each
        // send a query and a fourth call reports failure.
        if(retryCount>= DcepConstants.MAX_QUERY_COUNT){
            if(callback!=null){
                callback.onFailure("",new HashMap<>());
            }
            destroyAndFinish();
            return;
        }
        retryCount++;
        DcepPayManager.getInstance().queryPayStatus(new DcepResponseCallback<DcepPayResponse>() {
            @Override
            public void onSuccess(DcepUnifyResponse<DcepPayResponse> result) {
                // Results that arrive after the activity is finishing or destroyed are dropped, so
                // no second result is reported.
                if(isActivityDead()){
                    return;
                }
                // Missing data or a tradeStatus other than 1 or 2 leads to another queryPayResult
                // call, which uses up one more attempt until the limit stops the loop.
                if(result.data==null){
                    queryPayResult();
                    return;
                }
                if(result.data.tradeStatus==1||result.data.tradeStatus==2){//1和2都认为是成功
                    if(callback!=null){
                        callback.onSuccess();
                    }
                    destroyAndFinish();
                }else{
                    queryPayResult();
                }
            }

            @Override
            public void onFailure(DcepUnifyResponse<DcepPayResponse> result) {
                // Unlike a missing or unfinished status, a failure or error response ends polling
                // immediately without retrying.
                if(callback!=null){
                    callback.onFailure(result!=null&&!TextUtils.isEmpty(result.errorMsg)?result.errorMsg:"",new HashMap<>());
                }
                destroyAndFinish();
            }

            @Override
            public void onError(String msg) {
                if(callback!=null){
                    callback.onFailure(TextUtils.isEmpty(msg)?"":msg,new HashMap<>());
                }
                destroyAndFinish();
            }
        });
    }

}
