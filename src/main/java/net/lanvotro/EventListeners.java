package net.lanvotro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class EventListeners {

    /**
     * Wraps a client's event listener factory: each call gets its trace bound (TraceEventListener.bindCallState) and
     * a TimingEventListener that records every event in the trace, then hands it to the listener the wrapped factory
     * makes.
     */
    public static class TimingEventListenerFactory implements EventListener.Factory {

        public final EventListener.Factory delegate;
        public final TraceEventListener trace = new TraceEventListener();

        public TimingEventListenerFactory(EventListener.Factory delegate) {
            this.delegate = delegate;
        }

        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            EventListener listener = delegate.create(call);
            trace.bindCallState(call, listener);
            return new TimingEventListener(trace, listener);
        }
    }

    public static class TimingEventListener extends EventListener {

        public final TraceEventListener trace;
        public final EventListener delegate;

        public TimingEventListener(TraceEventListener trace, EventListener delegate) {
            this.trace = trace;
            this.delegate = delegate;
        }

        @Override
        public void callStart(@NonNull Call call) {
            trace.callStart(call);
            delegate.callStart(call);
        }

        @Override
        public void dnsStart(@NonNull Call call, @NonNull String domainName) {
            trace.dnsStart(call, domainName);
            delegate.dnsStart(call, domainName);
        }

        @Override
        public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
            trace.dnsEnd(call, domainName, inetAddressList);
            delegate.dnsEnd(call, domainName, inetAddressList);
        }

        @Override
        public void connectStart(@NonNull Call call, @NonNull InetSocketAddress address, @NonNull Proxy proxy) {
            trace.connectStart(call, address, proxy);
            delegate.connectStart(call, address, proxy);
        }

        @Override
        public void secureConnectStart(@NonNull Call call) {
            trace.secureConnectStart(call);
            delegate.secureConnectStart(call);
        }

        @Override
        public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
            trace.secureConnectEnd(call, handshake);
            delegate.secureConnectEnd(call, handshake);
        }

        @Override
        public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress address, @NonNull Proxy proxy,
                               @Nullable Protocol protocol) {
            trace.connectEnd(call, address, proxy, protocol);
            delegate.connectEnd(call, address, proxy, protocol);
        }

        @Override
        public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress address, @NonNull Proxy proxy,
                                  @Nullable Protocol protocol, @NonNull IOException ioe) {
            trace.connectFailed(call, address, proxy, protocol, ioe);
            delegate.connectFailed(call, address, proxy, protocol, ioe);
        }

        @Override
        public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
            trace.connectionAcquired(call, connection);
            TraceEventListener.recordConnection(call, connection, null);
            delegate.connectionAcquired(call, connection);
        }

        @Override
        public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
            delegate.connectionReleased(call, connection);
        }

        @Override
        public void requestHeadersStart(@NonNull Call call) {
            trace.requestHeadersStart(call);
            delegate.requestHeadersStart(call);
        }

        @Override
        public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
            trace.requestHeadersEnd(call, request);
            delegate.requestHeadersEnd(call, request);
        }

        @Override
        public void requestBodyStart(@NonNull Call call) {
            trace.requestBodyStart(call);
            delegate.requestBodyStart(call);
        }

        @Override
        public void requestBodyEnd(@NonNull Call call, long byteCount) {
            trace.requestBodyEnd(call, byteCount);
            delegate.requestBodyEnd(call, byteCount);
        }

        @Override
        public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
            trace.requestFailed(call, ioe);
            delegate.requestFailed(call, ioe);
        }

        @Override
        public void responseHeadersStart(@NonNull Call call) {
            trace.responseHeadersStart(call);
            delegate.responseHeadersStart(call);
        }

        @Override
        public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
            trace.responseHeadersEnd(call, response);
            delegate.responseHeadersEnd(call, response);
        }

        @Override
        public void responseBodyStart(@NonNull Call call) {
            trace.responseBodyStart(call);
            delegate.responseBodyStart(call);
        }

        @Override
        public void responseBodyEnd(@NonNull Call call, long byteCount) {
            trace.responseBodyEnd(call, byteCount);
            delegate.responseBodyEnd(call, byteCount);
        }

        @Override
        public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
            trace.responseFailed(call, ioe);
            delegate.responseFailed(call, ioe);
        }

        @Override
        public void callEnd(@NonNull Call call) {
            trace.callEnd(call);
            delegate.callEnd(call);
        }

        @Override
        public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
            trace.callFailed(call, ioe);
            delegate.callFailed(call, ioe);
        }
    }
}
