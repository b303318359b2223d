/*
 * Routes incoming push messages to callbacks registered under a long key. onMessage runs two paths
 * for each message. On the first, every message is wrapped as a PushPacket2, optionally run
 * through the registered processors on the executor, and delivered under a key derived from its
 * type. On the second, app push requests are also parsed into a RouteSegment and delivered as a
 * ProtoPushMessage under a key taken from the segment's code. Subscriber sets and processors are
 * copied under their own locks, so callbacks run without holding them.
 */
package app.push.control;

import android.os.Handler;

import com.didi.sdk.protobuf.MsgType;
import com.squareup.wire.Wire;

import app.proto.messages3.RouteSegment;
import push.executor.BlockingTaskWorker;
import push.executor.MainThreadHandler;
import push.executor.TaskQueueRunner;

import e.h.i.services.ServiceLoader2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushDispatcher2 {
    /**
     * One Wire per thread, created on first use and reused by later parses on that thread.
     */
    public static final ThreadLocal<Wire> wireCache = new ThreadLocal<>();

    public static class SingletonHolder {

        public static PushDispatcher2 instance = new PushDispatcher2();

        public static PushDispatcher2 getInstance() {
            return instance;
        }
    }

    public static PushDispatcher2 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Maps a Backoff.getDelay key to its callbacks in subscription order; guarded by locking the
     * map itself.
     */
    public final Map<Long, Set<ResultCallback>> subscribers = new HashMap<>();
    /**
     * Guarded by locking the set. The HashSet's iteration order, not insertion order, decides the
     * order in which processors run.
     */
    public final Set<GenericProcessor> interceptors = new HashSet<>();

    public final Handler mainHandler;
    public final BlockingTaskWorker backgroundDispatcher;
    public final TaskQueueRunner asyncDispatcher;
    /**
     * A cached thread pool that runs processor chains and is handed to the worker and the queue
     * runner on each delivery.
     */
    public final ExecutorService executor;

    private void handleAppPush(int type, byte[] payload, byte[] payload2) {
        // Only app push requests take this path; all other types stop after dispatchMessage.
        if (type != MsgType.kMsgTypeAppPushMessageReq.getValue()) {
            return;
        }

        RouteSegment segment = null;
        try {
            Wire wire = wireCache.get();
            if (wire == null) {
                wire = new Wire();
                wireCache.set(wire);
            }
            // A parse failure is swallowed and leaves segment null, so a malformed payload2 is not
            // delivered on this path.
            segment = wire.parseFrom(payload2, RouteSegment.class);
        } catch (Throwable t) {
        }
        if (segment == null) {
            return;
        }

        // Both setPayload overloads are used: the byte array fills payload and the RouteSegment
        // fills segment.
        ProtoPushMessage message = new ProtoPushMessage.ProtoPushMessageBuilder()
                .setType(type)
                .setPayload(payload)
                .setPayload(segment)
                .build();

        // A missing code falls back to RouteSegment.DEFAULT_CODE before it becomes the subscriber
        // key.
        Integer channelType = Wire.get(segment.code, RouteSegment.DEFAULT_CODE);
        Backoff scheduler = Backoff.Factory.createFirst(channelType);
        long key = scheduler.getDelay();

        deliverToSubscribers(key, message);
    }

    private void dispatchMessage(
            final int type,
            final byte[] payload,
            final byte[] payload2
    ) {
        final PushPacket2.PacketBuilder builder = new PushPacket2.PacketBuilder()
                .setType(type)
                .setPayload(payload)
                .setPayload2(payload2);

        Backoff scheduler = Backoff.Factory.createSecond(type);
        final long key = scheduler.getDelay();

        final Set<GenericProcessor> copied;
        synchronized (interceptors) {
            copied = new LinkedHashSet<>(interceptors);
        }

        // With no processors, the packet is built and delivered on the caller's thread; otherwise
        // both steps happen on the executor.
        if (copied.size() == 0) {
            deliverToSubscribers(key, builder.build());
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                PushPacket result = runInterceptors(builder.build(), copied);
                deliverToSubscribers(key, result);
            }
        });
    }

    /**
     * Each processor receives the previous one's output, so subscribers get the last processor's
     * return value.
     */
    private PushPacket runInterceptors(PushPacket packet, Set<GenericProcessor> interceptors) {
        if (interceptors == null) {
            return packet;
        }

        PushPacket result = packet;
        for (GenericProcessor item : interceptors) {
            result = item.process(result);
        }
        return result;
    }

    private void deliverToSubscribers(long key, final PushPacket message) {
        Set<ResultCallback> copied = null;
        // Copying under the lock lets callbacks subscribe or unsubscribe during delivery without a
        // ConcurrentModificationException.
        synchronized (subscribers) {
            Set<ResultCallback> set = subscribers.get(key);
            if (set != null) {
                copied = new LinkedHashSet<>(set);
            }
        }

        // A key with no set has no subscribers, and the message is dropped.
        if (copied == null) {
            return;
        }

        for (final ResultCallback callback : copied) {
            deliver(executor, callback, message);
        }
    }

    private void deliver(ExecutorService executor, final ResultCallback callback, final PushPacket message) {
        if (callback == null) {
            return;
        }

        // Callbacks without a thread mode go to the background worker, just as BACKGROUND ones do.
        if (!(callback instanceof ThreadedListener)) {
            this.backgroundDispatcher.enqueue(executor, callback, message);
            return;
        }

        ThreadedListener threaded = (ThreadedListener) callback;
        switch (threaded.getThreadMode()) {
            case MAIN:
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(message);
                    }
                });
                break;

            case BACKGROUND:
                this.backgroundDispatcher.enqueue(executor, callback, message);
                break;

            case ASYNC:
                this.asyncDispatcher.enqueue(executor, callback, message);
                break;

            // Any other mode delivers nothing.
            default:
                break;
        }
    }


    public void onMessage(int type, byte[] payload, byte[] payload2) {
        // Generic dispatch starts before the app push parse; when processors are registered, it
        // finishes later on the executor.
        dispatchMessage(type, payload, payload2);

        handleAppPush(type, payload, payload2);
    }


    public void addInterceptor(GenericProcessor interceptor) {
        if (interceptor == null) {
            return;
        }

        synchronized (interceptors) {
            interceptors.add(interceptor);
        }
    }

    public void removeInterceptor(GenericProcessor interceptor) {
        if (interceptor == null) {
            return;
        }

        synchronized (interceptors) {
            interceptors.remove(interceptor);
        }
    }


    public void subscribe(Backoff scheduler, ResultCallback callback) {
        if (callback == null) {
            return;
        }

        synchronized (subscribers) {
            // The key is read inside the lock, and adding a callback already in the set has no
            // effect.
            long key = scheduler.getDelay();
            Set<ResultCallback> set = subscribers.get(key);
            if (set == null) {
                set = new LinkedHashSet<>();
                subscribers.put(key, set);
            }
            set.add(callback);
        }
    }

    public void unsubscribe(Backoff scheduler, ResultCallback callback) {
        if (callback == null) {
            return;
        }

        synchronized (subscribers) {
            long key = scheduler.getDelay();
            Set<ResultCallback> set = subscribers.get(key);
            // Removing the last callback leaves an empty set in the map.
            if (set != null) {
                set.remove(callback);
            }
        }
    }


    public PushDispatcher2() {
        // Only loaded callbacks that also implement Backoff subscribe, each under its own getDelay
        // key. The subscribers map is initialised before this body runs, so subscribing ahead of
        // handler creation works.
        List<ResultCallback> selfListeners = ServiceLoader2.load(ResultCallback.class);
        for (ResultCallback listener : selfListeners) {
            if (listener == null) {
                continue;
            }
            if (listener instanceof Backoff) {
                this.subscribe((Backoff) listener, listener);
            }
        }

        mainHandler = new MainThreadHandler();
        backgroundDispatcher = new BlockingTaskWorker();
        asyncDispatcher = new TaskQueueRunner();
        executor = Executors.newCachedThreadPool();
    }
}
