/*
 * Binds to an on-device security service over Binder and forwards attestation (type 10), app-list
 * (11) and update-interval (12) requests to it. checkRequestStatus rejects calls made on the main
 * thread. Through the static pendingRequests map, it also rejects a second outstanding request of
 * the same type, and rejected calls are answered at once. Accepted requests pass through
 * enqueueRequest to a SafetyHandler on a shared worker thread. Without a service they wait in
 * waitingRequests while message 1 binds; otherwise they are posted and dispatched into
 * activeRequests. Message 2, pushed back 30 seconds by every other message, unbinds and fails all
 * outstanding requests, as service death does.
 */
package app.safety.detect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import app.safety.detect.api.AbstractSafetyDetectClient;
import app.safety.detect.common.ConnectionRegistry;
import app.safety.detect.model.StatusCode;
import app.safety.detect.common.WorkerHolder;
import app.safety.detect.model.result.AppListResult;
import app.safety.detect.model.result.ChallengeCallbackResult;
import app.safety.detect.model.result.TimeCallbackResult;
import app.safety.detect.internal.ServiceVersionHelper;
import app.safety.detect.internal.model.result.ChallengeResult;
import app.safety.detect.internal.model.result.SafetyResult;
import app.safety.detect.internal.model.result.TimeResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SafetyDetectClient extends AbstractSafetyDetectClient {
    /**
     * Holds requests sent to the service whose callback has not fired yet. It is guarded by the
     * class lock and failed as a whole by failActiveRequests.
     */
    public final ArrayList activeRequests = new ArrayList();
    /**
     * Set true when bindService accepts or the connection arrives, and false on disconnect, death,
     * idle unbind or a failed bind. Message 1 only binds while this is false.
     */
    public boolean bound;
    public final BindingConnection connection = new BindingConnection();
    public final Context context;
    public final DetectInfo2 config;
    /**
     * Created lazily by enqueueRequest and reset to null by the idle unbind, so the next request
     * builds a fresh handler on the shared worker thread.
     */
    public SafetyHandler handler;
    /**
     * Non-null only from onServiceConnected until disconnect, death or idle unbind. enqueueRequest
     * uses it to choose between posting a message and queuing the request.
     */
    public ISafetyDetectServer service;
    /**
     * Holds requests accepted before the service connected. They are re-submitted on connection,
     * or answered with an error on death or idle unbind.
     */
    public final ArrayList waitingRequests = new ArrayList();
    /**
     * Because this map is static, the one-request-per-type limit is shared by every client in the
     * process. Its values are only ever Boolean.TRUE, and a type is free again once its key is
     * removed.
     */
    public static final HashMap pendingRequests = new HashMap();

    public final class BindingConnection implements ServiceConnection {
        public BindingConnection() {
        }

        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            SafetyDetectClient.this.bound = true;
            int flags = ISafetyDetectServer.Stub.NO_FLAGS;
            ISafetyDetectServer iSafetyDetectServer = null;
            if (iBinder != null) {
                IInterface localInterface = iBinder.queryLocalInterface("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                // A binder living in the same process yields its own implementation; any other
                // binder is wrapped in the Stub's Proxy.
                iSafetyDetectServer = (localInterface == null || !(localInterface instanceof ISafetyDetectServer)) ? new ISafetyDetectServer.Stub.Proxy(iBinder) : (ISafetyDetectServer) localInterface;
            }
            SafetyDetectClient.this.service = iSafetyDetectServer;
            try {
                // This must come after service is set, so that enqueueRequest posts the waiting
                // requests as messages instead of queuing them again.
                failPendingRequests();
                SafetyHandler safetyHandler = SafetyDetectClient.this.handler;
                if (safetyHandler != null) {
                    // Restarts the 30-second idle timer so the new connection is not torn down by
                    // an earlier timeout.
                    safetyHandler.removeMessages(2);
                    SafetyDetectClient.this.handler.sendEmptyMessageDelayed(2, 30000L);
                }
                // On death, waiting requests get 1001, active requests get 1004 through
                // failActiveRequests, and every type in pendingRequests is freed. The handler is
                // kept and bound is cleared, so the next enqueued request triggers a rebind
                // through message 1.
                iBinder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override // android.os.IBinder.DeathRecipient
                    public final void binderDied() {
                        SafetyDetectClient safetyDetectClient = SafetyDetectClient.this;
                        safetyDetectClient.bound = false;
                        safetyDetectClient.service = null;
                        synchronized (SafetyDetectClient.class) {
                            Iterator it = SafetyDetectClient.this.waitingRequests.iterator();
                            while (it.hasNext()) {
                                ((SafetyRequest) it.next()).deliverResult(1001);
                            }
                            SafetyDetectClient.pendingRequests.clear();
                            SafetyDetectClient.this.waitingRequests.clear();
                        }
                        SafetyDetectClient.failActiveRequests(SafetyDetectClient.this);
                    }
                }, 0);
            } catch (Exception e) {
                String message = "onServiceConnected: " + e;
            }
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName componentName) {
            // Only the references are dropped; requests already in flight stay in activeRequests
            // until a callback, death or the idle timeout answers them.
            SafetyDetectClient safetyDetectClient = SafetyDetectClient.this;
            safetyDetectClient.bound = false;
            safetyDetectClient.service = null;
        }

        /**
         * Re-submits each waiting request through enqueueRequest and then empties the list.
         * enqueueRequest re-enters the class lock, which Java monitors allow.
         */
        public final void failPendingRequests() {
            synchronized (SafetyDetectClient.class) {
                Iterator it = SafetyDetectClient.this.waitingRequests.iterator();
                while (it.hasNext()) {
                    SafetyDetectClient.this.enqueueRequest((SafetyRequest) it.next());
                }
                SafetyDetectClient.this.waitingRequests.clear();
            }
        }
    }

    /**
     * Admission check for a request type. Example: the first getAppList call on a worker thread
     * finds no key 11, stores TRUE and returns SUCCESS; a second call before the reply finds TRUE
     * and gets REQUEST_PENDING. The main-thread test runs first, so a rejected main-thread call
     * never claims the type.
     */
    public static StatusCode checkRequestStatus(int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return StatusCode.CALLED_ON_MAIN_THREAD;
        }
        Boolean bool = Boolean.TRUE;
        HashMap map = pendingRequests;
        synchronized (SafetyDetectClient.class) {
            // The test and the set happen under one lock, so two threads cannot both claim the
            // same type.
            if (bool.equals(map.get(Integer.valueOf(type)))) {
                return StatusCode.REQUEST_PENDING;
            }
            map.put(Integer.valueOf(type), bool);
        }
        return StatusCode.SUCCESS;
    }

    /**
     * Runs binding, idle teardown and request dispatch one message at a time on the worker
     * thread's Looper.
     */
    public final class SafetyHandler extends Handler {
        public final SafetyDetectClient client = SafetyDetectClient.this;

        public SafetyHandler(Looper looper) {
            super(looper);
        }

        // Message 1 binds the service, 2 is the idle timeout that unbinds it, 10-12 are requests.
        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            int what = message.what;
            // Every message except the timeout itself pushes the idle deadline 30 seconds out, so
            // the connection stays up while it is in use.
            if (what != 2) {
                SafetyHandler safetyHandler = SafetyDetectClient.this.handler;
                if (safetyHandler != null) {
                    safetyHandler.removeMessages(2);
                    SafetyDetectClient.this.handler.sendEmptyMessageDelayed(2, 30000L);
                }
            }
            // Only the bind branch can clear this flag, and the result becomes the bound flag.
            boolean bindSucceeded = true;
            if (what != 1) {
                if (what != 2) {
                    switch (what) {
                        case 10:
                        case 11:
                        case 12:
                            SafetyRequest request = (SafetyRequest) message.obj;
                            ISafetyDetectServer iSafetyDetectServer = SafetyDetectClient.this.service;
                            // With no service, dispatch is skipped and control falls through to
                            // deliverResult(1000).
                            if (iSafetyDetectServer != null) {
                                synchronized (SafetyDetectClient.class) {
                                    // The request is added before the remote call, so a death or
                                    // timeout during the call still finds it and fails it.
                                    SafetyDetectClient.this.activeRequests.add(request);
                                }
                                try {
                                    switch (request.type) {
                                        case 10:
                                            // These params were stored by getAttestation. A
                                            // missing key throws JSONException, which ends in the
                                            // catch below.
                                            int dataType = request.params.getInt("dataType");
                                            String challenge = request.params.getString("challenge");
                                            SafetyDetectClient safetyDetectClient2 = SafetyDetectClient.this;
                                            safetyDetectClient2.service.register(SafetyDetectClient.buildRequestParams(safetyDetectClient2), challenge, dataType, new ChallengeCallback(this, request));
                                            break;
                                        case 11:
                                            SafetyDetectClient safetyDetectClient3 = SafetyDetectClient.this;
                                            safetyDetectClient3.service.subscribe(SafetyDetectClient.buildRequestParams(safetyDetectClient3), new AppListCallback(this, request));
                                            break;
                                        case 12:
                                            long timeInterval = request.params.getLong("timeInterval");
                                            SafetyDetectClient safetyDetectClient4 = SafetyDetectClient.this;
                                            safetyDetectClient4.service.sendMessage(SafetyDetectClient.buildRequestParams(safetyDetectClient4), timeInterval, new TimeIntervalCallback(this, request));
                                            break;
                                    }
                                    // Dispatched; the callback delivers the result.
                                    break;
                                } catch (Exception unused) {
                                    // A failed dispatch is withdrawn from activeRequests. Control
                                    // then leaves the catch, and the request is answered with
                                    // 1000.
                                    synchronized (SafetyDetectClient.class) {
                                        SafetyDetectClient.this.activeRequests.remove(request);
                                    }
                                }
                            }
                            request.deliverResult(1000);
                            break;
                    }
                } else {
                    // Idle teardown: unbind, drop the handler, answer every waiting request with
                    // 1004, free all types and fail the active requests.
                    SafetyDetectClient.this.bound = false;
                    try {
                        // Unbinding is tried only when a service is held or the registry still
                        // maps this connection.
                        if (SafetyDetectClient.this.service != null || (ConnectionRegistry.instance != null && ConnectionRegistry.instance.connections.containsKey(SafetyDetectClient.this.connection))) {
                            if (ConnectionRegistry.instance == null) {
                                synchronized (ConnectionRegistry.lock) {
                                    if (ConnectionRegistry.instance == null) {
                                        ConnectionRegistry.instance = new ConnectionRegistry();
                                    }
                                }
                            }
                            ConnectionRegistry registry = ConnectionRegistry.instance;
                            Context context = SafetyDetectClient.this.context;
                            ServiceConnection serviceConnection = SafetyDetectClient.this.connection;
                            // A connection missing from the registry is unbound directly.
                            // Otherwise the registered ServiceConnection is unbound, and the
                            // finally removes the entry even if unbinding throws.
                            if (!registry.connections.containsKey(serviceConnection)) {
                                context.unbindService(serviceConnection);
                            } else {
                                try {
                                    ServiceConnection registered = registry.connections.get(serviceConnection);
                                    try {
                                        context.unbindService(registered);
                                    } catch (Exception ignored) {
                                    }
                                } finally {
                                    registry.connections.remove(serviceConnection);
                                }
                            }
                        }
                    } catch (Exception unused3) {
                    }
                    SafetyDetectClient.this.service = null;
                    synchronized (SafetyDetectClient.class) {
                        // Clearing the handler makes the next enqueueRequest create a new one and
                        // send a fresh bind message. Queued 1 and 2 messages are removed first, so
                        // they cannot act on the torn-down state.
                        SafetyHandler safetyHandler2 = SafetyDetectClient.this.handler;
                        if (safetyHandler2 != null) {
                            safetyHandler2.removeMessages(1);
                            safetyHandler2.removeMessages(2);
                            SafetyDetectClient.this.handler = null;
                        }
                    }
                    synchronized (SafetyDetectClient.class) {
                        Iterator it = SafetyDetectClient.this.waitingRequests.iterator();
                        while (it.hasNext()) {
                            ((SafetyRequest) it.next()).deliverResult(1004);
                        }
                        SafetyDetectClient.this.waitingRequests.clear();
                        SafetyDetectClient.pendingRequests.clear();
                    }
                    SafetyDetectClient.failActiveRequests(SafetyDetectClient.this);
                }
            } else if (!SafetyDetectClient.this.bound) {
                // Binding happens only when not already bound, so repeated message 1 posts from
                // several enqueued requests start at most one binding.
                try {
                    Intent intent = new Intent("com.xiaomi.security.xsof.SAFETY_DETECT_SERVICE");
                    intent.setPackage("com.miui.securitycenter");
                    if (ConnectionRegistry.instance == null) {
                        synchronized (ConnectionRegistry.lock) {
                            if (ConnectionRegistry.instance == null) {
                                ConnectionRegistry.instance = new ConnectionRegistry();
                            }
                        }
                    }
                    ConnectionRegistry registry = ConnectionRegistry.instance;
                    Context context = SafetyDetectClient.this.context;
                    ServiceConnection serviceConnection = SafetyDetectClient.this.connection;
                    // The connection is registered before binding so the idle teardown can find
                    // it, and it is removed again if the bind fails.
                    ServiceConnection existing = registry.connections.putIfAbsent(serviceConnection, serviceConnection);
                    if (existing != null && serviceConnection != existing) {
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s.", serviceConnection, intent.getAction());
                    }
                    boolean bindResult = false;
                    try {
                        // The call returns false if the service cannot be found or bound.
                        bindResult = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                    } catch (Exception ignored) {
                    }
                    if (!bindResult) {
                        registry.connections.remove(serviceConnection, serviceConnection);
                        bindSucceeded = false;
                    }
                    // True here only means bindService accepted the request; service stays null
                    // until onServiceConnected runs.
                    SafetyDetectClient.this.bound = bindSucceeded;
                } catch (Exception e) {
                    String error = "bind service error: " + e;
                    SafetyDetectClient.this.bound = false;
                    SafetyDetectClient.this.service = null;
                }
            }
        }
    }

    /**
     * Turns the service's JSON array into AppSignature entries, and the status code is always
     * wrapped. Entries with an empty or missing packageName or signaturesMd5 are skipped, and type
     * defaults to -1. For example, [{"packageName":"a","signaturesMd5":"b"},{"packageName":""}]
     * gives one entry, a with type -1. A null string or an unparsable array gives an empty list.
     * An element that is not an object stops the loop but keeps the entries read before it.
     */
    public static AppListResult parseAppList(SafetyDetectClient safetyDetectClient, String json, int statusCode) {
        // This throws NullPointerException at once if the client is null.
        safetyDetectClient.getClass();
        ArrayList arrayList = new ArrayList();
        if (json != null) {
            try {
                JSONArray jSONArray = new JSONArray(json);
                for (int index = 0; index < jSONArray.length(); index++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(index);
                    int type = jSONObject.optInt("type", -1);
                    String packageName = jSONObject.optString("packageName", "");
                    String signaturesMd5 = jSONObject.optString("signaturesMd5", "");
                    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(signaturesMd5)) {
                        arrayList.add(new AppSignature(packageName, signaturesMd5, type));
                    }
                }
            } catch (Exception unused) {
            }
        }
        return new AppListResult(arrayList, new StatusCode(statusCode));
    }

    /**
     * Answers every active request with 1004 and nulls its callback, so any reply that still
     * arrives is ignored by the callback classes, and then empties the list.
     */
    public static void failActiveRequests(SafetyDetectClient safetyDetectClient) {
        safetyDetectClient.getClass();
        synchronized (SafetyDetectClient.class) {
            if (!safetyDetectClient.activeRequests.isEmpty()) {
                Iterator it = safetyDetectClient.activeRequests.iterator();
                while (it.hasNext()) {
                    SafetyRequest request = (SafetyRequest) it.next();
                    request.deliverResult(1004);
                    request.callback = null;
                }
                safetyDetectClient.activeRequests.clear();
            }
        }
    }

    /**
     * Builds the identity JSON sent with every remote call: this package's name plus the app key
     * and app ID set by initClient. Before initClient both config fields are null, and org.json's
     * put with a null value leaves that key out.
     */
    public static String buildRequestParams(SafetyDetectClient safetyDetectClient) {
        safetyDetectClient.getClass();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("PACKAGE_NAME", safetyDetectClient.context.getPackageName());
            jSONObject.put("APP_KEY", safetyDetectClient.config.value);
            jSONObject.put("APP_ID", safetyDetectClient.config.name);
        } catch (Exception unused) {
        }
        return jSONObject.toString();
    }

    /**
     * Routes an accepted request. It first creates the handler lazily on the shared worker thread.
     * It then either queues the request in waitingRequests and asks for a bind, or, when a service
     * is present, posts the request as a message whose what is the request type.
     */
    public final void enqueueRequest(SafetyRequest safetyRequest) {
        try {
            synchronized (SafetyDetectClient.class) {
                if (this.handler == null) {
                    synchronized (WorkerHolder.class) {
                    }
                    WorkerHolder workerHolder = WorkerHolder.instance;
                    try {
                        synchronized (workerHolder) {
                            // The worker thread is created once and started only if it is not
                            // alive. HandlerThread.getLooper below waits until the started thread
                            // has a Looper.
                            if (workerHolder.thread == null) {
                                workerHolder.thread = new HandlerThread("MI_SAFETY_DETECT");
                            }
                            if (!workerHolder.thread.isAlive()) {
                                workerHolder.thread.start();
                            }
                        }
                    } catch (Exception unused) {
                    }
                    this.handler = new SafetyHandler(workerHolder.thread.getLooper());
                }
                if (this.service == null) {
                    // The bind message may run first, but onServiceConnected drains
                    // waitingRequests under the class lock held here, so the request is in the
                    // list before any drain.
                    this.handler.sendEmptyMessage(1);
                    synchronized (SafetyDetectClient.class) {
                        this.waitingRequests.add(safetyRequest);
                    }
                } else {
                    Message message = Message.obtain();
                    message.what = safetyRequest.type;
                    message.obj = safetyRequest;
                    this.handler.sendMessage(message);
                }
            }
        } catch (Exception unused2) {
        }
    }

    public SafetyDetectClient(Context context) {
        this.context = context;
        this.config = new DetectInfo2();
    }

    /**
     * A null callback is ignored. A rejection from checkRequestStatus is delivered synchronously,
     * with a null app list and the rejecting status; an accepted call enqueues type 11 without
     * params.
     */
    @Override
    public final void getAppList(ResponseCallback<SafetyResult> callback) {
        if (callback == null) {
            return;
        }
        StatusCode status = checkRequestStatus(11);
        SafetyResult safetyResult = new SafetyResult();
        boolean accepted = status.code == 0;
        ResponseCallback<SafetyResult> callback2 = callback;
        if (!accepted) {
            safetyResult.setResult(new AppListResult(null, status));
            callback2.onResponse(safetyResult);
        } else {
            enqueueRequest(new SafetyRequest<>(11, null, (ResponseCallback) callback, safetyResult));
        }
    }

    @Override
    public final void getUpdateInterval(long timeInterval, ResponseCallback<TimeResult> callback) {
        TimeResult timeResult;
        JSONObject jSONObject;
        if (callback == null) {
            return;
        }
        StatusCode status = checkRequestStatus(12);
        TimeResult timeResult2 = new TimeResult();
        boolean accepted = status.code == 0;
        ResponseCallback<TimeResult> callback2 = callback;
        if (accepted) {
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put("timeInterval", timeInterval);
                timeResult = timeResult2;
                jSONObject = jSONObject2;
            } catch (JSONException unused) {
                timeResult = timeResult2;
                jSONObject = jSONObject2;
            }
        } else {
            timeResult2.setResult(new TimeCallbackResult(null, status));
            timeResult = timeResult2;
            jSONObject = null;
        }
        if (accepted) {
            enqueueRequest(new SafetyRequest<>(12, jSONObject, (ResponseCallback) callback2, timeResult));
        } else {
            callback2.onResponse(timeResult);
        }
    }

    @Override
    public final void initClient(String appId, String appKey) {
        try {
            DetectInfo2 detectInfo2 = this.config;
            detectInfo2.name = appId;
            detectInfo2.value = appKey;
            Pair<Integer, Integer> versions = ServiceVersionHelper.getVersions(this.context);
            DetectInfo2 detectInfo22 = this.config;
            versions.first.intValue();
            detectInfo22.getClass();
            versions.second.intValue();
            Context context = this.context;
            // GET_META_DATA is needed for metaData to be filled in.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (packageInfo.applicationInfo.metaData.containsKey("com.xiaomi.security.xsof.client.version")) {
                packageInfo.applicationInfo.metaData.getInt("com.xiaomi.security.xsof.client.version");
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void getAttestationStatus(String challenge, ResponseCallback<ChallengeResult> callback) {
        getAttestation(2, challenge, callback);
    }

    @Override
    public final void getAttestation(int dataType, String challenge, ResponseCallback<ChallengeResult> callback) {
        JSONObject jSONObject;
        if (callback == null) {
            return;
        }
        StatusCode status = checkRequestStatus(10);
        ChallengeResult challengeResult = new ChallengeResult();
        boolean accepted = status.code == 0;
        ResponseCallback<ChallengeResult> callback2 = callback;
        if (accepted) {
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put("dataType", dataType);
                jSONObject2.put("challenge", challenge);
                jSONObject = jSONObject2;
            } catch (JSONException unused) {
                jSONObject = jSONObject2;
            }
        } else {
            challengeResult.setResult(new ChallengeCallbackResult(null, status));
            jSONObject = null;
        }
        if (accepted) {
            enqueueRequest(new SafetyRequest<>(10, jSONObject, (ResponseCallback) callback2, challengeResult));
        } else {
            callback2.onResponse(challengeResult);
        }
    }
}
