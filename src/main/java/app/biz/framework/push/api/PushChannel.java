package app.biz.framework.push.api;

import android.content.Context;

import app.push.dispatch.PushListener;
import app.push.report.ParamPair;

/**
 * One push channel (the app's own long connection, or a vendor's: Xiaomi, Huawei, OPPO, vivo), as PushManager drives
 * it: started with init, asked for the token pair that PushReporter sends when the account connects (getAccountPair)
 * or the components start (getStartPair), told of listeners coming and going, and stopped.
 */
public interface PushChannel {

    void init(Context context);

    /** The channel's token as a report parameter, or null when it has none. */
    ParamPair getAccountPair(Context context);

    ParamPair getStartPair();

    void onPushRegistered(PushListener listener);

    boolean onPushUnregistered(PushListener listener);

    void stop();
}
