package net.lanvotro;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.EventListener;

public class EventListeners {

    /**
     * Wraps a client's event listener factory; each call gets the listener the wrapped factory makes.
     */
    public static class TimingEventListenerFactory implements EventListener.Factory {

        public final EventListener.Factory delegate;

        public TimingEventListenerFactory(EventListener.Factory delegate) {
            this.delegate = delegate;
        }

        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            return delegate.create(call);
        }
    }
}
