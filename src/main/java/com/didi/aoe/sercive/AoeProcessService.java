/*
 * Hosts model interpreters behind a binder so that clients in other processes can run inference by
 * model name. init gets an interpreter from InterpreterRegistry and stores it as a ProcessDelegate
 * in delegates. process, prepareExperiments, setCallback and release then look that delegate up by
 * the same name. process decodes the input with ParcelCodec, runs it and re-encodes the output. It
 * also attaches CPU, memory and heap figures from RouteBundleUtils, which samples between onBind
 * and onUnbind.
 */
package com.didi.aoe.sercive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.didi.aoe.core.AoeRemoteException;
import com.didi.aoe.model.Message;
import com.didi.aoe.model.ModelOption;
import com.didi.aoe.model.PerformanceData;
import com.didi.aoe.model.ProcessResultData;

import ext.lib.aoe.codec.ParcelCodec;
import ext.lib.aoe.core.Interpreter;
import ext.lib.aoe.core.InterpreterRegistry;
import ext.lib.aoe.core.ProcessDelegate;
import ext.lib.aoe.ipc.IProcessService;
import ext.lib.aoe.ipc.ProcessCallback;
import ext.lib.aoe.perf.RouteBundleUtils;
import ext.lib.aoe.result.InterpreterResult;
import ext.lib.aoe.time.TimeTracker;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;

public class AoeProcessService extends Service {
    public final Logger log = LoggerFactory.getLogger("AoeProcessService");

    /**
     * Keyed by model name. It is a concurrent map because binder calls can arrive on several
     * binder threads at once. init replaces any existing entry for the same name.
     */
    public final Map<String, ProcessDelegate> delegates = new ConcurrentHashMap<>();
    /**
     * begin() is called at the start of process and end() after the output is encoded. The value
     * end() returns goes into the first time-cost slot of the result.
     */
    public final TimeTracker idGenerator = new TimeTracker("handle");
    /**
     * Set in onCreate, which Android runs before onBind, so RouteBundleUtils.init and the binder
     * methods see it filled.
     */
    public Context appContext;

    public AoeProcessService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        log.info("onBind");
        // Sampling starts on each bind and is stopped in onUnbind, so the performance figures
        // cover the bound period.
        RouteBundleUtils.getInstance().init(appContext);
        RouteBundleUtils.getInstance().startCpuSampling();
        RouteBundleUtils.getInstance().startMemorySampling();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
    }

    @Override
    public void onDestroy() {
        // Releases the delegates that clients never released themselves, then clears the map.
        for (ProcessDelegate delegate : delegates.values()) {
            delegate.release();
        }
        delegates.clear();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        log.info("onUnbind");
        RouteBundleUtils.getInstance().stop();
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is used through binding. If the system kills it after a start request, it is
        // not recreated.
        return START_NOT_STICKY;
    }

    public final IProcessService.Stub binder = new IProcessService.Stub() {

        // Creates a PerformanceData when the interpreter supplied none. It then sets CPU rate,
        // memory usage and heap usage from the current RouteBundleUtils readings.
        private PerformanceData fillPerformanceData(PerformanceData pd) {
            if (pd == null) {
                pd = new PerformanceData();
            }
            pd.setCpuRate(RouteBundleUtils.getInstance().getCpuRate());
            pd.setMemoryUsage(RouteBundleUtils.getInstance().getMemoryUsage());
            pd.setHeapUsage(RouteBundleUtils.getInstance().getHeapUsage());
            return pd;
        }

        @Override
        public void init(@NonNull String modelName, @NonNull List<ModelOption> options) throws RemoteException {
            // A null interpreter and a false result from init both reach the client as
            // AoeRemoteException. Only a successful init stores a delegate.
            Interpreter interpreter = InterpreterRegistry.getInstance().getInterpreter(appContext, modelName);
            if (interpreter == null) {
                throw new AoeRemoteException("Model init failed: interpreter not found.");
            }
            log.info("ProcessDelegate init: " + interpreter.getClass().getName());
            if (interpreter.init(appContext, options)) {
                delegates.put(modelName, new ProcessDelegate(interpreter));
                log.info("ProcessDelegate init OK");
            } else {
                throw new AoeRemoteException("Model init failed: " + options);
            }
        }

        @Override
        public void prepareExperiments(String modelName, Map dataMap) throws RemoteException {
            // Unknown model names are ignored without error, as in setCallback.
            ProcessDelegate delegate = delegates.get(modelName);
            if (delegate != null) {
                log.info("ProcessDelegate prepareExperiments: " + dataMap);
                delegate.prepareExperiments(dataMap);
            }
        }

        @Override
        public ProcessResultData process(String modelName, Message input) throws RemoteException {
            idGenerator.begin();
            ProcessDelegate delegate = delegates.get(modelName);
            // Every failure path returns null instead of throwing. That covers no delegate, empty
            // input, undecodable bytes, no result, no data, or any exception, which is logged.
            if (delegate == null) {
                return null;
            }
            try {
                byte[] bytes = delegate.readInput(input);
                if (bytes == null || bytes.length <= 0) {
                    return null;
                }
                Object srcData = ParcelCodec.decode(bytes);
                if (srcData == null) {
                    return null;
                }
                InterpreterResult result = delegate.run(srcData);
                if (result == null) {
                    return null;
                }
                Object resultData = result.getData();
                if (resultData == null) {
                    return null;
                }
                bytes = ParcelCodec.encode(resultData);
                long threadId = idGenerator.end();
                ProcessResultData aoeData = new ProcessResultData();
                aoeData.setData(bytes);
                PerformanceData pd = result.getPerformanceData();
                // pd is never null after this call, so the check below only guards the array.
                pd = fillPerformanceData(pd);
                // Slot 0 is overwritten with the value from idGenerator.end(). A null or empty
                // array leaves that value out.
                if (pd.getTimeCosts() != null && pd.getTimeCosts().length > 0) {
                    pd.getTimeCosts()[0] = threadId;
                }
                aoeData.setPerformanceData(pd);
                return aoeData;
            } catch (Exception e) {
                log.error("process error:", e);
            }
            return null;
        }

        @Override
        public void release(String modelName) throws RemoteException {
            // The delegate is removed before release, so later calls with this name find no
            // delegate. A name that was never initialised is a no-op.
            ProcessDelegate delegate = delegates.remove(modelName);
            if (delegate != null) {
                log.info("ProcessDelegate release: " + modelName);
                delegate.release();
            }
        }

        @Override
        public void setCallback(String modelName, ProcessCallback aoeMonitor) throws RemoteException {
            ProcessDelegate delegate = delegates.get(modelName);
            if (delegate != null) {
                log.info("ProcessDelegate setCallback" + aoeMonitor);
                delegate.setCallback(aoeMonitor);
            }
        }
    };
}
