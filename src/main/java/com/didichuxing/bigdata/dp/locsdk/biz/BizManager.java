package com.didichuxing.bigdata.dp.locsdk.biz;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the business state on to the SDK's parts that listen for it. It is itself the listener a
 * BizAdapter is given, so each state the adapter reports reaches every registered listener.
 */
public final class BizManager implements BizStateListener {
    private static final BizManager INSTANCE = new BizManager();

    private final CopyOnWriteArrayList<BizStateListener> listeners = new CopyOnWriteArrayList<>();

    private BizManager() {
    }

    public static BizManager getIntance() {
        return INSTANCE;
    }

    public void registerBizStateListener(BizStateListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregisterBizStateListener(BizStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onBizStateChanged(BizState state, String bizId, String orderId) {
        for (BizStateListener listener : listeners) {
            listener.onBizStateChanged(state, bizId, orderId);
        }
    }
}
