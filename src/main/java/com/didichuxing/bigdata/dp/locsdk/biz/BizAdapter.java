/*
 * Contract a business adapter fulfils: set up with a Context, report state to a listener, expose a
 * millisecond timestamp.
 */
package com.didichuxing.bigdata.dp.locsdk.biz;

import android.content.Context;

public interface BizAdapter {

    void init(Context context);

    void setBizStateListener(BizStateListener listener);

    long getLastWaitToOntripTimeMills();
}
