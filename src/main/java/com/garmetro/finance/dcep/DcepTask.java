/*
 * Singleton that starts a payment and holds the state the payment screens share: the caller's
 * CallBack, the order info stored by DcepPayLoadingActivity, and a weak reference to the launching
 * activity. pay() must run first so the screens can reach the callback through getInstance().
 * destroy() clears all three once a failure has been reported.
 */
package com.garmetro.finance.dcep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.garmetro.finance.dcep.net.response.DcepOrderInfo;

import vendor.finance.dcep.core.util.DcepLog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;

@Keep
public class DcepTask {
    /**
     * A weak reference lets the caller's activity be collected even while this singleton lives.
     */
    public WeakReference<Activity> weakReferenceContext;
    public DcepOrderInfo mPayInfo;

    public interface CallBack extends Serializable {
        void onSuccess();

        void onCancel();

        void onFailure(String error, Map data);
    }

    public CallBack mCallback;

    /**
     * The holder class creates INSTANCE on first use of getInstance, and class initialisation
     * makes that creation thread-safe.
     */
    public static class DcepTaskHolder {
        public static final DcepTask INSTANCE = new DcepTask();

        public static DcepTask get() {
            return INSTANCE;
        }
    }

    public static DcepTask getInstance() {
        return DcepTaskHolder.get();
    }

    public void destroy() {
        mCallback = null;
        mPayInfo = null;
        weakReferenceContext = null;
    }

    public Context getActivity() {
        if (weakReferenceContext != null) {
            return weakReferenceContext.get();
        }
        return null;
    }

    public CallBack getCallback() {
        return mCallback;
    }

    public DcepOrderInfo getPayInfo() {
        return mPayInfo;
    }

    public void setPayInfo(DcepOrderInfo mPayInfo) {
        this.mPayInfo = mPayInfo;
    }


    public void pay(Activity activity, DcepPayParams params, CallBack callback) {
        // The log line is written before any check, with payTicket and token replaced by "***".
        if (params != null) {
            // 凭证类参数不写入日志
            DcepLog.d("orderNo = %1s, payTicket = %2s, token = %3s, merchantId = %4s, cityId = %5s, lng = %6s, lat = %7s, channelId = %8s, version = %9s",
                    params.getOrderNo(), "***", "***", params.getMerchantId(),
                    params.getCityId(), params.getLng(), params.getLat(), params.getChannelId(),
                    "2.1.4");
        }
        // With no callback there is nowhere to report, so the call is dropped after logging.
        if (callback == null) {
            return;
        }
        // A finishing activity or null params gets an immediate onFailure with an empty message
        // and null map, and nothing is stored.
        if (activity == null || activity.isFinishing() || params == null) {
            callback.onFailure("", null);
            return;
        }
        // Activity and callback are stored before the loading screen starts so it can find the
        // callback.
        this.weakReferenceContext = new WeakReference<>(activity);
        mCallback = callback;
        Intent intent = new Intent(activity, DcepPayLoadingActivity.class);
        intent.putExtra(DcepPayParams.DCEP_PARAMS, params);
        activity.startActivity(intent);
    }
}
