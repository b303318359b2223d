/*
 * Maps request sequence numbers to response handlers so that a reply is routed back to the handler
 * registered for it. put reads the first eight bytes of a serial number as a little-endian long
 * and stores the handler under that key. onResponse reads the same long from the start of a
 * response payload, removes the matching handler and runs it on the shared executor. All map
 * access holds the entries monitor, which a background trim task also waits on.
 */
package app.push.control;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallbackCache {

    private static final int MAX_SIZE  = 50;
    private static final int TRIM_COUNT = 30;

    private static class CacheHolder {
        static CallbackCache instance = new CallbackCache();
        static CallbackCache getInstance() {
            return instance;
        }
    }

    private final Map<Long, ResponseHandler> entries = new HashMap<>();

    /**
     * Set on the first put so that trimTask is submitted to the executor only once; that task then
     * loops forever on one pool thread.
     */
    private boolean trimming = false;

    // Drops the oldest sequence numbers once the cache grows too large, otherwise waits to be notified.
    Runnable trimTask = new Runnable() {
        public void run() {
            while (true) {
                synchronized (entries) {
                    // Runs once more than 50 entries exist and removes the 30 smallest sequence
                    // numbers. For example, 51 entries drop to 21, after which the loop waits
                    // again.
                    if (entries.size() > MAX_SIZE) {
                        Set<Long> set = entries.keySet();
                        List<Long> list = new ArrayList<>(set);
                        Collections.sort(list);
                        for (int i = 0; i < TRIM_COUNT; ++i) {
                            long seq = list.get(i);
                            entries.remove(seq);
                        }
                    } else {
                        try {
                            entries.wait();
                        } catch (InterruptedException e) {
                            // Ignore
                        }
                    }
                }
            }
        }
    };

    public static CallbackCache getInstance() {
        return CacheHolder.getInstance();
    }

    public void onResponse(ResponseHandler.Response2 resp) {
        ByteBuffer buf = ByteBuffer.wrap(resp.payload);
        // The payload needs at least eight bytes, otherwise getLong throws
        // BufferUnderflowException.
        long seq = buf.order(ByteOrder.LITTLE_ENDIAN).getLong();
        ResponseHandler handler = null;
        synchronized (entries) {
            handler = entries.remove(seq);
        }
        notifyCallback(handler, resp);
    }

    public void notifyCallback(final ResponseHandler handler, final ResponseHandler.Response2 resp) {
        if (handler == null || resp == null) {
            return;
        }
        // The handler runs on the pool, outside the entries lock, so a slow handler does not hold
        // up put or onResponse.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handler.onResponse(resp);
            }
        });
    }

    public void put(byte[] serialNo, ResponseHandler callback) {
        if (serialNo == null || callback == null) {
            return;
        }
        ByteBuffer buf = ByteBuffer.wrap(serialNo);
        long seq = buf.order(ByteOrder.LITTLE_ENDIAN).getLong();
        // A zero sequence is not stored, so its handler is dropped silently.
        if (seq == 0) {
            return;
        }
        synchronized (entries) {
            entries.put(seq, callback);
            if (!trimming) {
                trimming = true;
                executor.execute(trimTask);
            }
            if (entries.size() > MAX_SIZE) {
                entries.notify();
            }
        }
    }

    public void remove(byte[] serialNo) {
        if (serialNo == null) {
            return;
        }
        synchronized (entries) {
            ByteBuffer buf = ByteBuffer.wrap(serialNo);
            long seq = buf.order(ByteOrder.LITTLE_ENDIAN).getLong();
            entries.remove(seq);
        }
    }

    ExecutorService executor = Executors.newCachedThreadPool();
}
