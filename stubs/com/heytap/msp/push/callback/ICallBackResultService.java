package com.heytap.msp.push.callback;

/** Stand-in for the OPPO (HeyTap) push SDK's result callback. */
public interface ICallBackResultService {
    void onRegister(int code, String regId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String time);

    void onError(int code, String message);
}
