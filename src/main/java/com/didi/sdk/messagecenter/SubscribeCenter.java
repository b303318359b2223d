/*
 * Acts as the process-wide registry for push-message subscriptions. Callers bind a receiver to a
 * PushMessage subclass with register, or get a builder from with or bindLifecycle, and each path
 * hands the work to one shared HandlerBinder. bindLifecycle also attaches a shared observer, so
 * release runs for that owner when it reaches ON_DESTROY. A plain register has no such hook and
 * must be released by hand.
 */
package com.didi.sdk.messagecenter;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.model.PushMessage;

import app.push.SubscriptionRegistry;
import app.push.SubscriptionBuilder;
import app.push.handler.HandlerBinder;
import app.push.handler.MessageRegistry;

/**
 * subscription center
 * support lifecycle management .
 */
public class SubscribeCenter implements MessageRegistry {

    /**
     * Created lazily by getInstance; volatile so the double-checked lock hands other threads a
     * fully built object.
     */
    public static volatile MessageRegistry instance;

    public static MessageRegistry getInstance() {
        if (instance == null) {
            synchronized (SubscribeCenter.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating a center.
                if (instance == null) {
                    instance = new SubscribeCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Every bind and remove goes through this binder, so builders from with and bindLifecycle
     * share state with register and release.
     */
    public HandlerBinder dispatcher;

    public SubscribeCenter() {
        dispatcher = new SubscriptionRegistry();
    }

    /**
     * it must be released manually.
     * @see {@link GenericLifecycleObserver#onStateChanged} .
     * @see {@link #release} .
     */
    @Override
    public void register(Object o, Class<? extends PushMessage> clazz) {
        dispatcher.bind(o, clazz);
    }

    /**
     * @param o may be a lifecycle owner.
     */
    @Override
    public MessageRegistry.RegistrationBuilder with(Object o) {
        // Builds against the same binder, but unlike bindLifecycle this method adds no lifecycle
        // observer itself.
        return new SubscriptionBuilder(o, dispatcher);
    }

    /**
     * the param lifecycleOwner's lifecycle must be destroyed finally,
     * otherwise it may happen that it leaves here.
     */
    @Override
    public MessageRegistry.RegistrationBuilder bindLifecycle(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            throw new IllegalArgumentException("lifecycleOwner is null");
        }
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle == null) {
            throw new IllegalArgumentException("lifecycle is null");
        }
        // One shared observer instance is added for every bound owner, and it releases whichever
        // owner reports ON_DESTROY.
        lifecycle.addObserver(lifecycleObserver);
        return new SubscriptionBuilder(lifecycleOwner, dispatcher);
    }

    public final LifecycleObserver lifecycleObserver = new GenericLifecycleObserver() {

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Only ON_DESTROY triggers cleanup, and release is called with the reporting owner as
            // the identity to remove.
            if (event == Lifecycle.Event.ON_DESTROY) {
                release(source);
            }
        }
    };

    @Override
    public void release(Object identity) {
        dispatcher.remove(identity);
    }
}
