package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/** Counts how long the network-location service is in use, one session from start to stop, for the SDK's log. */
public class DIDINLPStatRequester {
    public final Context mContext;
    public long mStartTime;
    public boolean mRunning;

    public DIDINLPStatRequester(Context context) {
        mContext = context;
    }

    public synchronized void start() {
        if (!mRunning) {
            mRunning = true;
            mStartTime = System.currentTimeMillis();
        }
    }

    public synchronized void stop() {
        if (mRunning) {
            mRunning = false;
            LogHelper.forceLogBamai("network location session " + (System.currentTimeMillis() - mStartTime) + " ms");
        }
    }
}
