/*
 * Runs a process-wide performance monitor that samples CPU and memory on a dedicated
 * HandlerThread, buffers each sample and any threshold breaches, and hands them to registered
 * callbacks. A caller calls init() to read the Config, build the enabled samplers and register for
 * dispatcher events, then start() to schedule samplingRunnable, and stop() or release() to end it.
 * Slow-task and crash reports from the thread dispatchers come in through
 * DispatcherSlowTaskListener and onDispatcherException and go down the same reportIssue path as
 * sampled anomalies. The enableMonitor master switch in the shared config is checked again at
 * nearly every entry point, so turning it off quiets all paths. On stop, buffered samples are
 * summarized into PerformanceStatistics and logged.
 */
package com.didichuxing.bigdata.dp.locsdk.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager;
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher;
import com.didichuxing.bigdata.dp.locsdk.common.utils.SlowTaskListener;
import com.didichuxing.bigdata.dp.locsdk.common.utils.ThreadDispatcherEventListener;
import com.didichuxing.bigdata.dp.locsdk.common.utils.ThreadDispatcherStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 性能监控管理器
 * 统一对外接口
 */
public class PerformanceMonitor implements ThreadDispatcherEventListener {
    
    /**
     * Volatile so that getInstance's double-checked locking never hands out a partly built
     * instance to another thread.
     */
    public static volatile PerformanceMonitor instance;
    
    // 监控组件
    public SimpleCpuMonitor cpuMonitor;
    /**
     * Both samplers stay null unless their Config switch was on during init();
     * collectPerformanceData checks for null before using either.
     */
    public MemoryMonitor memoryMonitor;
    
    // 线程管理
    public Handler monitorHandler;
    /**
     * Created by init() or lazily by start(); samplingRunnable, and so every data callback, runs
     * on this thread.
     */
    public HandlerThread monitorThread;
    
    // 状态管理（原子化）
    public final AtomicBoolean isMonitoring = new AtomicBoolean(false);
    /**
     * Wall-clock time of the last start(); 0 means start() never ran, which
     * generatePerformanceStatistics turns into a duration of 0.
     */
    public final AtomicLong startTime = new AtomicLong(0);
    /**
     * Both counters are reset to 0 by each start(), so statistics cover only the current run.
     */
    public final AtomicLong slowTaskCount = new AtomicLong(0);
    public final AtomicLong crashCount = new AtomicLong(0);
    
    // 配置
    public Config config = Config.createDefault();
    
    // 回调管理
    public final CopyOnWriteArrayList<MonitorCallback> callbacks = new CopyOnWriteArrayList<>();
    
    // 数据缓冲
    public DataBuffer dataBuffer = DataBuffer.getInstance();
    
    // 调度器监听器
    public DispatcherSlowTaskListener dispatcherListener = new DispatcherSlowTaskListener();
    
    // 调度器监控映射
    public final Map<String, IThreadDispatcher> monitoredDispatchers = new HashMap<>();
    
    /**
     * 获取单例实例
     */
    public static PerformanceMonitor getInstance() {
        // First check skips the lock on the common path; the second, under the lock, stops two
        // racing threads from each creating an instance.
        if (instance == null) {
            synchronized (PerformanceMonitor.class) {
                if (instance == null) {
                    instance = new PerformanceMonitor();
                }
            }
        }
        return instance;
    }
    
    /**
     * 使用Context初始化
     */
    public void init(Context context) {
        init(context, Config.createDefault());
    }
    
    /**
     * 使用Context和配置初始化
     */
    public void init(Context context, Config config) {
        // A null config is replaced with defaults, so later code can read config fields without
        // null checks.
        if (config == null) {
            config = Config.createDefault();
        }
        
        // Stored before the master-switch check, so that a later start() sees the disabled flag
        // and returns early.
        this.config = config;
        
        // 检查总开关
        if (!config.enableMonitor) {
            PerformanceLogger.d("性能监控总开关已关闭，不进行初始化");
            return;
        }
        
        // 初始化PerformanceApp
        try {
            // A failure here is only logged; the rest of initialization goes on.
            PerformanceApp.initialize(context.getApplicationContext());
        } catch (Exception e) {
            PerformanceLogger.e("PerformanceApp初始化失败", e);
        }
        
        // 初始化数据缓冲
        dataBuffer.setBufferSize(config.bufferSize);
        
        // 初始化监控组件
        if (config.enableCpuMonitor) {
            cpuMonitor = new SimpleCpuMonitor();
        }
        
        if (config.enableMemoryMonitor) {
            memoryMonitor = new MemoryMonitor();
            try {
                memoryMonitor.initialize();
            } catch (Exception e) {
                PerformanceLogger.e("内存监控初始化失败", e);
            }
        }
        
        // 启动监控线程
        startMonitorThread();
        
        // 注册线程调度器事件监听器
        DLocationThreadDispatcherManager.INSTANCE.registerEventListener(this);
        
        // 设置现有线程调度器的监控
        if (config.enableDispatcherMonitor) {
            // Attaches to dispatchers that already exist; dispatchers created later are picked up
            // through onDispatcherCreated, since init registers this object as the event listener.
            setupDispatcherMonitoring();
        }
        
        PerformanceLogger.d("性能监控器初始化完成");
    }
    
    private void startMonitorThread() {
        // Each call creates and starts a new thread and binds monitorHandler to its looper.
        monitorThread = new HandlerThread("PerformanceMonitor");
        monitorThread.start();
        monitorHandler = new Handler(monitorThread.getLooper());
    }
    
    /**
     * 设置现有线程调度器的监控
     */
    private void setupDispatcherMonitoring() {
        try {
            // Names already in monitoredDispatchers are skipped, so repeated calls never
            // re-register a dispatcher; each new one gets the current slow threshold and the
            // shared listener.
            Map<String, IThreadDispatcher> dispatchers = DLocationThreadDispatcherManager.INSTANCE.getDispatchersMap();
            for (Map.Entry<String, IThreadDispatcher> entry : dispatchers.entrySet()) {
                String name = entry.getKey();
                IThreadDispatcher dispatcher = entry.getValue();
                
                if (dispatcher != null) {
                    // monitoredDispatchers is a plain HashMap, so every read and write of it holds
                    // this lock.
                    synchronized (monitoredDispatchers) {
                        if (!monitoredDispatchers.containsKey(name)) {
                            dispatcher.setSlowTaskThreshold(config.handlerSlowThresholdMs);
                            dispatcher.setSlowTaskListener(dispatcherListener);
                            monitoredDispatchers.put(name, dispatcher);
                            PerformanceLogger.d("已监控线程调度器: " + name);
                        }
                    }
                }
            }
        } catch (Exception e) {
            PerformanceLogger.e("设置线程调度器监控失败", e);
        }
    }
    
    /**
     * 启动监控
     */
    public void start() {
        // With the master switch off, start() is a no-op and isMonitoring stays false.
        if (!config.enableMonitor) {
            PerformanceLogger.d("性能监控总开关已关闭，不启动监控");
            return;
        }
        
        // getAndSet makes start() idempotent: only the call that flips false to true goes on, and
        // later calls just log a warning.
        if (isMonitoring.getAndSet(true)) {
            PerformanceLogger.w("监控已在运行");
            return;
        }
        
        // Resets the run window and counters that generatePerformanceStatistics reports.
        startTime.set(System.currentTimeMillis());
        slowTaskCount.set(0);
        crashCount.set(0);
        
        PerformanceLogger.d("开始性能监控");
        
        // Covers a start() whose handler was never created; the first sample then runs one
        // sampleIntervalMs after start, 5000 ms by default.
        if (monitorHandler == null) {
            startMonitorThread();
        }
        
        // 启动定期采样
        monitorHandler.postDelayed(samplingRunnable, config.sampleIntervalMs);
    }
    
    /**
     * 停止监控
     */
    public void stop() {
        // Only the call that flips isMonitoring from true to false does any work, so a repeated
        // stop() does nothing.
        if (isMonitoring.getAndSet(false)) {
            PerformanceLogger.d("停止性能监控");
            
            // 移除所有回调
            if (monitorHandler != null) {
                // Drops the pending samplingRunnable, so the sampling loop ends at once rather
                // than on its next isMonitoring check.
                monitorHandler.removeCallbacksAndMessages(null);
            }
            
            // 生成并打印统计分析（如果开启了配置）
            if (config.enableStopStatistics && config.enableMonitor) {
                // When stop() is reached from the switch-off paths, enableMonitor is already false
                // at this point, so no statistics are produced there.
                try {
                    PerformanceStatistics stats = generatePerformanceStatistics();
                    logBamaiStatistics(stats);
                } catch (Exception e) {
                    PerformanceLogger.e("生成性能统计失败", e);
                }
            }
        }
    }
    
    /**
     * 注册回调
     */
    public void addCallback(MonitorCallback callback) {
        // Null and duplicate callbacks are ignored; the copy-on-write list lets notify loops
        // iterate a snapshot while callbacks are added or removed.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
    
    /**
     * 移除回调
     */
    public void removeCallback(MonitorCallback callback) {
        callbacks.remove(callback);
    }
    
    /**
     * 获取性能统计
     */
    public PerformanceData.PerformanceStats getPerformanceStats() {
        return dataBuffer.getPerformanceStats();
    }
    
    /**
     * 获取最近数据
     */
    public List<PerformanceData> getRecentData(int count) {
        return dataBuffer.getRecentData(count);
    }
    
    /**
     * 获取线程调度器统计信息
     */
    public Map<String, ThreadDispatcherStats> getAllDispatcherStats() {
        // Builds a fresh map on each call, skipping null dispatchers; if an exception is thrown
        // partway, the entries gathered so far are returned.
        Map<String, ThreadDispatcherStats> stats = new HashMap<>();
        
        try {
            Map<String, IThreadDispatcher> dispatchers = DLocationThreadDispatcherManager.INSTANCE.getDispatchersMap();
            for (Map.Entry<String, IThreadDispatcher> entry : dispatchers.entrySet()) {
                String name = entry.getKey();
                IThreadDispatcher dispatcher = entry.getValue();
                
                if (dispatcher != null) {
                    stats.put(name, dispatcher.getThreadStats());
                }
            }
        } catch (Exception e) {
            PerformanceLogger.e("获取线程调度器统计失败", e);
        }
        
        return stats;
    }
    
    /**
     * 更新配置
     */
    public void updateConfig(Config newConfig) {
        if (newConfig == null) {
            return;
        }
        
        // The previous master-switch value decides which branch below runs.
        boolean wasEnabled = config.enableMonitor;
        this.config = newConfig;
        
        // 更新缓冲区大小
        dataBuffer.setBufferSize(newConfig.bufferSize);
        
        // 检查总开关变化
        if (wasEnabled != newConfig.enableMonitor) {
            // Switching off stops sampling and detaches the listener from every dispatcher; the
            // new config is already in place, so stop() skips statistics.
            if (wasEnabled && !newConfig.enableMonitor) {
                // 从开到关：停止监控，移除所有调度器监控
                PerformanceLogger.d("关闭性能监控总开关");
                stop();
                removeDispatcherMonitoring();
            } else if (!wasEnabled && newConfig.enableMonitor) {
                // 从关到开：恢复监控
                PerformanceLogger.d("开启性能监控总开关");
                if (isMonitoring.get()) {
                    start();
                }
                // Switching on re-attaches all dispatchers that currently exist, using the new
                // config's threshold.
                setupDispatcherMonitoring();
            }
        } else if (newConfig.enableMonitor) {
            // 总开关未变，更新现有调度器的阈值
            if (config.enableDispatcherMonitor) {
                // With the switch unchanged and on, only the slow-task threshold is pushed to
                // dispatchers already monitored; the new sample interval takes effect at the next
                // reschedule, because samplingRunnable reads config each time.
                synchronized (monitoredDispatchers) {
                    for (Map.Entry<String, IThreadDispatcher> entry : monitoredDispatchers.entrySet()) {
                        IThreadDispatcher dispatcher = entry.getValue();
                        if (dispatcher != null) {
                            dispatcher.setSlowTaskThreshold(newConfig.handlerSlowThresholdMs);
                        }
                    }
                }
            }
        }
        
        PerformanceLogger.d("监控配置已更新");
    }
    
    /**
     * 获取当前配置
     */
    public Config getConfig() {
        return config;
    }
    
    /**
     * 释放资源
     */
    public void release() {
        // stop() runs first so the sampling loop and final statistics finish before the thread is
        // quit and buffers are cleared.
        stop();
        
        if (monitorThread != null && monitorThread.isAlive()) {
            // quitSafely lets messages that are already due run before the looper ends.
            monitorThread.quitSafely();
        }
        
        callbacks.clear();
        dataBuffer.clearAll();
        removeDispatcherMonitoring();
        
        // 注销事件监听器
        DLocationThreadDispatcherManager.INSTANCE.unregisterEventListener(this);
        
        PerformanceLogger.d("性能监控器已释放");
    }
    
    /**
     * 移除所有调度器监控
     */
    private void removeDispatcherMonitoring() {
        // Clears each dispatcher's listener, then empties the map, so a later
        // setupDispatcherMonitoring attaches all of them again.
        synchronized (monitoredDispatchers) {
            for (Map.Entry<String, IThreadDispatcher> entry : monitoredDispatchers.entrySet()) {
                IThreadDispatcher dispatcher = entry.getValue();
                if (dispatcher != null) {
                    dispatcher.setSlowTaskListener(null);
                }
            }
            monitoredDispatchers.clear();
        }
    }
    
    /**
     * 获取监控中的线程调度器数量
     */
    public int getMonitoredDispatcherCount() {
        synchronized (monitoredDispatchers) {
            return monitoredDispatchers.size();
        }
    }
    
    /**
     * 检查是否正在监控
     */
    public boolean isMonitoring() {
        // True only while a run is active and the master switch is still on.
        return isMonitoring.get() && config.enableMonitor;
    }
    
    /**
     * 获取总开关状态
     */
    public boolean isEnableMonitor() {
        return config.enableMonitor;
    }
    
    /**
     * 设置总开关
     */
    public void setEnableMonitor(boolean enableMonitor) {
        boolean wasEnabled = config.enableMonitor;
        // Mutates the current Config object in place, so anyone holding the object returned by
        // getConfig() sees the change.
        config.enableMonitor = enableMonitor;
        
        if (wasEnabled && !enableMonitor) {
            // 关闭总开关：停止监控
            PerformanceLogger.d("关闭性能监控总开关");
            stop();
            removeDispatcherMonitoring();
        } else if (!wasEnabled && enableMonitor) {
            // 开启总开关：初始化监控
            PerformanceLogger.d("开启性能监控总开关");
            
            if (isMonitoring.get()) {
                start();
            }
            
            setupDispatcherMonitoring();
        }
    }
    
    /**
     * 获取最慢的调度器
     */
    public String getSlowestDispatcher() {
        // Returns null when no dispatcher has any slow task; strict > keeps the first name met in
        // map order when counts tie.
        long maxSlowTasks = 0;
        String slowestName = null;
        
        Map<String, ThreadDispatcherStats> allStats = getAllDispatcherStats();
        for (Map.Entry<String, ThreadDispatcherStats> entry : allStats.entrySet()) {
            ThreadDispatcherStats stats = entry.getValue();
            if (stats.getSlowTasks() > maxSlowTasks) {
                maxSlowTasks = stats.getSlowTasks();
                slowestName = entry.getKey();
            }
        }
        
        return slowestName;
    }
    
    /**
     * 打印所有调度器的统计信息
     */
    public void printAllDispatcherStats() {
        if (!config.enableMonitor) {
            PerformanceLogger.i("性能监控总开关已关闭，无法打印统计信息");
            return;
        }
        
        Map<String, ThreadDispatcherStats> allStats = getAllDispatcherStats();
        PerformanceLogger.i("===== 线程调度器统计信息 =====");
        
        for (Map.Entry<String, ThreadDispatcherStats> entry : allStats.entrySet()) {
            String name = entry.getKey();
            ThreadDispatcherStats stats = entry.getValue();
            // One log line per dispatcher, with the average cost to two decimals and the other
            // figures as integers.
            PerformanceLogger.i(String.format("%s: 总任务=%d, 平均耗时=%.2fms, 最大耗时=%dms, 最小耗时=%dms, 慢任务=%d",
                    name,
                    stats.getTotalTasks(),
                    stats.getAvgCost(),
                    stats.getMaxCost(),
                    stats.getMinCost(),
                    stats.getSlowTasks()
            ));
        }
        
        PerformanceLogger.i("===== 统计信息结束 =====");
    }
    
    /**
     * 生成性能统计分析（供bamai日志中心使用）
     */
    private PerformanceStatistics generatePerformanceStatistics() {
        PerformanceStatistics stats = new PerformanceStatistics();
        
        long currentTime = System.currentTimeMillis();
        long startTimeValue = startTime.get();
        
        stats.startTime = startTimeValue;
        stats.endTime = currentTime;
        // Zero when start() never set startTime, rather than a span measured from the epoch.
        stats.durationMs = startTimeValue > 0 ? currentTime - startTimeValue : 0;
        
        // 从缓冲区统计
        List<PerformanceData> allData = dataBuffer.getAllData();
        stats.totalSamples = allData.size();
        
        // 计算平均值和峰值
        float totalCpu = 0;
        float maxCpu = 0;
        float minCpu = Float.MAX_VALUE;
        float totalMemory = 0;
        float maxMemory = 0;
        float minMemory = Float.MAX_VALUE;
        int cpuSamples = 0;
        int memorySamples = 0;
        
        for (PerformanceData data : allData) {
            // 统计CPU
            float cpuUsage = data.getCpuUsage();
            // Only positive readings are counted, so the 0 that the CPU sampler returns on its
            // first call does not drag the average or minimum down.
            if (cpuUsage > 0) {
                totalCpu += cpuUsage;
                maxCpu = Math.max(maxCpu, cpuUsage);
                minCpu = Math.min(minCpu, cpuUsage);
                cpuSamples++;
            }
            
            // 统计内存
            MemoryMonitor.MemoryInfo memoryInfo = data.getMemoryInfo();
            if (memoryInfo != null) {
                long totalMemoryMB = memoryInfo.getTotalUsedMB();
                if (totalMemoryMB > 0) {
                    totalMemory += totalMemoryMB;
                    maxMemory = Math.max(maxMemory, totalMemoryMB);
                    minMemory = Math.min(minMemory, totalMemoryMB);
                    memorySamples++;
                }
            }
        }
        
        // Example: CPU readings 10 and 30 give avg 20, max 30, min 10; memory is reduced the same
        // way from getTotalUsedMB.
        stats.avgCpuUsage = cpuSamples > 0 ? totalCpu / cpuSamples : 0;
        stats.maxCpuUsage = maxCpu;
        // Float.MAX_VALUE is a sentinel for "no sample counted", reported as 0.
        stats.minCpuUsage = minCpu == Float.MAX_VALUE ? 0 : minCpu;
        
        stats.avgMemoryUsageMB = memorySamples > 0 ? totalMemory / memorySamples : 0;
        stats.maxMemoryUsageMB = maxMemory;
        stats.minMemoryUsageMB = minMemory == Float.MAX_VALUE ? 0 : minMemory;
        
        stats.anomalyCount = dataBuffer.getAllAnomalies().size();
        // totalThreads counts every dispatcher with a non-null instance, while monitoredThreads
        // counts only those in monitoredDispatchers.
        stats.totalThreads = getAllDispatcherStats().size();
        stats.monitoredThreads = getMonitoredDispatcherCount();
        
        // Counters are narrowed to int for the statistics object.
        stats.slowTaskCount = (int) slowTaskCount.get();
        stats.crashCount = (int) crashCount.get();
        
        return stats;
    }
    
    /**
     * 记录到把脉日志中心
     */
    private void logBamaiStatistics(PerformanceStatistics stats) {
        try {
            // 输出组件前缀和分析结果到把脉日志中心
            String message = stats.toString();
            // The stop prefix tags the summary line in the log center; the same text is then
            // mirrored to the local log.
            logBamai("[PerformanceMonitor] stop => 性能统计分析结果: " + message);
            
            // 同时输出到本地日志
            PerformanceLogger.i("已记录性能统计到把脉日志: " + message);
        } catch (Exception e) {
            PerformanceLogger.e("记录把脉日志失败", e);
        }
    }
    
    /**
     * 触发统计分析并记录到把脉日志
     */
    public void triggerStatisticsAndLog() {
        // Manual trigger: the statistics are computed from the current buffer without stopping the
        // run.
        if (!config.enableMonitor) {
            PerformanceLogger.i("性能监控总开关已关闭，无法生成统计");
            return;
        }
        
        try {
            PerformanceStatistics stats = generatePerformanceStatistics();
            logBamaiStatistics(stats);
        } catch (Exception e) {
            PerformanceLogger.e("手动触发统计分析失败", e);
        }
    }
    
    /**
     * 通过反射记录到把脉日志中心
     */
    private void logBamai(String message) {
        try {
            // Looks up a LogHelper singleton and its forceLogBamai method by reflection; if the
            // class, field or method is missing or the call throws, the message goes to the local
            // log instead.
            Class<?> logHelperClass = Class.forName("com.didichuxing.bigdata.dp.locsdk.LogHelper");
            Object instance = logHelperClass.getField("INSTANCE").get(null);
            logHelperClass.getMethod("forceLogBamai", String.class).invoke(instance, message);
        } catch (Exception e) {
            // 回退到普通日志
            PerformanceLogger.i("[FusionLocationProvider] 性能统计: " + message);
        }
    }
    
    /**
     * 定期采样Runnable
     */
    public final Runnable samplingRunnable = new Runnable() {
        @Override
        public void run() {
            // Bails out without rescheduling once stop() or the master switch has ended the run,
            // which ends the loop.
            if (!isMonitoring.get() || !config.enableMonitor) {
                return;
            }
            
            try {
                collectPerformanceData();
            } catch (Exception e) {
                PerformanceLogger.e("采集性能数据异常", e);
            } finally {
                // Rescheduling sits in finally, so an exception in one sample does not end the
                // loop; the interval is read fresh from config each time.
                if (isMonitoring.get() && config.enableMonitor) {
                    monitorHandler.postDelayed(this, config.sampleIntervalMs);
                }
            }
        }
    };
    
    /**
     * 采集性能数据
     */
    private void collectPerformanceData() {
        if (!config.enableMonitor) {
            return;
        }
        
        long currentTime = System.currentTimeMillis();
        // The sample is buffered and sent to callbacks even when the CPU or memory read fails; the
        // failed part is simply left unset.
        PerformanceData data = new PerformanceData(currentTime);
        
        // CPU数据
        if (config.enableCpuMonitor && cpuMonitor != null) {
            try {
                float cpuUsage = cpuMonitor.getProcessCpuUsage();
                data.setCpuUsage(cpuUsage);
                
                // 检测CPU问题
                if (cpuUsage > config.cpuThresholdPercent) {
                    // Strict comparison: with the default 80%, a reading of 80.0 is not reported
                    // but 80.1 is.
                    PerformanceData.AnomalyReport issue = new PerformanceData.AnomalyReport(
                            PerformanceData.AnomalyType.CPU_HIGH,
                            String.format("CPU使用率过高: %.1f%%", cpuUsage)
                    );
                    issue.getExtraData().put("cpu_usage", cpuUsage);
                    issue.getExtraData().put("threshold", config.cpuThresholdPercent);
                    issue.getExtraData().put("timestamp", currentTime);
                    reportIssue(issue);
                }
            } catch (Exception e) {
                PerformanceLogger.e("CPU监控异常", e);
            }
        }
        
        // 内存数据
        if (config.enableMemoryMonitor && memoryMonitor != null) {
            try {
                MemoryMonitor.MemoryInfo memoryInfo = memoryMonitor.getMemoryInfo();
                data.setMemoryInfo(memoryInfo);
                
                // 检测内存问题
                if (memoryInfo.getUsedMB() > config.memoryThresholdMB) {
                    // Uses getUsedMB, not getTotalUsedMB as in the statistics; with the default
                    // 300 MB, only 301 MB and above is reported.
                    PerformanceData.AnomalyReport issue = new PerformanceData.AnomalyReport(
                            PerformanceData.AnomalyType.MEMORY_HIGH,
                            String.format("内存使用过高: %dMB", memoryInfo.getUsedMB())
                    );
                    issue.getExtraData().put("memory_used", memoryInfo.getUsedMB());
                    issue.getExtraData().put("memory_total", memoryInfo.getTotalMB());
                    issue.getExtraData().put("threshold", config.memoryThresholdMB);
                    reportIssue(issue);
                }
                
                // 检测低内存
                if (memoryInfo.isLowMemory()) {
                    // A separate check from the threshold above, so one sample can raise both
                    // MEMORY_HIGH and LOW_MEMORY.
                    PerformanceData.AnomalyReport issue = new PerformanceData.AnomalyReport(
                            PerformanceData.AnomalyType.LOW_MEMORY,
                            "系统内存不足"
                    );
                    issue.getExtraData().put("available_memory", memoryInfo.getFreeMB());
                    issue.getExtraData().put("low_memory_threshold", memoryInfo.getThresholdMB());
                    reportIssue(issue);
                }
            } catch (Exception e) {
                PerformanceLogger.e("内存监控异常", e);
            }
        }
        
        // 添加到缓冲
        dataBuffer.addData(data);
        
        // 通知数据回调
        notifyDataCallbacks(data);
    }
    
    /**
     * 报告性能问题
     */
    private void reportIssue(PerformanceData.AnomalyReport issue) {
        // Each anomaly is buffered first, then sent to issue callbacks, then logged.
        if (!config.enableMonitor) {
            return;
        }
        
        // 添加到数据缓冲
        dataBuffer.addAnomaly(issue);
        
        // 通知回调
        notifyIssueCallbacks(issue);
        
        // 记录日志
        PerformanceLogger.w("性能问题: " + issue.getMessage());
    }
    
    /**
     * 通知数据回调
     */
    private void notifyDataCallbacks(PerformanceData data) {
        if (!config.enableMonitor) {
            return;
        }
        
        // Each callback is isolated by its own try, so one that throws does not stop the others
        // from receiving the sample.
        for (MonitorCallback callback : callbacks) {
            try {
                callback.onPerformanceData(data);
            } catch (Exception e) {
                PerformanceLogger.e("通知数据回调失败", e);
            }
        }
    }
    
    /**
     * 通知问题回调
     */
    private void notifyIssueCallbacks(PerformanceData.AnomalyReport issue) {
        if (!config.enableMonitor) {
            return;
        }
        
        for (MonitorCallback callback : callbacks) {
            try {
                callback.onPerformanceIssue(issue);
            } catch (Exception e) {
                PerformanceLogger.e("通知问题回调失败", e);
            }
        }
    }
    
    // ================== ThreadDispatcherEventListener 实现 ==================
    
    @Override
    public void onDispatcherCreated(String name, IThreadDispatcher dispatcher) {
        // New dispatchers are attached only while both the master switch and the dispatcher switch
        // are on.
        if (!config.enableMonitor || !config.enableDispatcherMonitor) {
            return;
        }
        
        PerformanceLogger.d("检测到新线程调度器创建: " + name);
        
        synchronized (monitoredDispatchers) {
            // A name already monitored keeps its first dispatcher; a second dispatcher with the
            // same name is not attached.
            if (!monitoredDispatchers.containsKey(name)) {
                // 设置监听器和阈值
                dispatcher.setSlowTaskThreshold(config.handlerSlowThresholdMs);
                dispatcher.setSlowTaskListener(dispatcherListener);
                
                monitoredDispatchers.put(name, dispatcher);
                PerformanceLogger.d("已监控新线程调度器: " + name);
            }
        }
    }
    
    @Override
    public void onDispatcherRemoved(String name) {
        // 线程调度器被移除时的处理
        PerformanceLogger.d("线程调度器被移除: " + name);
        synchronized (monitoredDispatchers) {
            // Removes the entry and detaches the listener, so a removed dispatcher stops feeding
            // slow-task reports here.
            IThreadDispatcher dispatcher = monitoredDispatchers.remove(name);
            if (dispatcher != null) {
                dispatcher.setSlowTaskListener(null);
                PerformanceLogger.d("已移除线程调度器监控: " + name);
            }
        }
    }
    
    @Override
    public void onDispatcherException(String name, Thread thread, Throwable throwable) {
        // Crashes are counted and reported only while both the master switch and crash reporting
        // are on.
        if (!config.enableMonitor || !config.enableCrashReport) {
            return;
        }
        
        crashCount.incrementAndGet();
        PerformanceLogger.e("线程调度器异常崩溃: " + name, throwable);
        
        // 报告异常
        PerformanceData.AnomalyReport issue = new PerformanceData.AnomalyReport(
                PerformanceData.AnomalyType.METHOD_SLOW,
                String.format("线程崩溃: %s - %s", name, throwable.getMessage())
        );
        
        // The crash is filed under the METHOD_SLOW anomaly type, with thread and exception details
        // in the extra data.
        issue.getExtraData().put("thread", name);
        issue.getExtraData().put("thread_id", thread.getId());
        issue.getExtraData().put("thread_name", thread.getName());
        issue.getExtraData().put("exception_type", throwable.getClass().getName());
        issue.getExtraData().put("exception_message", throwable.getMessage());
        
        // 添加堆栈跟踪
        List<String> stackList = new ArrayList<>();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Example: a 50-frame trace keeps 20 frames with enableStackTrace on and 5 with it off; a
        // 3-frame trace keeps all 3.
        int maxLines = config.enableStackTrace ? 20 : 5;
        int lines = Math.min(stackTrace.length, maxLines);
        
        for (int i = 0; i < lines; i++) {
            stackList.add(stackTrace[i].toString());
        }
        
        issue.getExtraData().put("stack_trace", stackList);
        
        reportIssue(issue);
    }
    
    /**
     * 慢任务监听器实现
     */
    public class DispatcherSlowTaskListener implements SlowTaskListener {
        
        /**
         * Private constructor, so only the outer instance creates it; as an inner class it reads
         * the outer config and counters.
         */
        private DispatcherSlowTaskListener() {}
        
        @Override
        public void onSlowTaskDetected(String threadName, long costMs, long thresholdMs, 
                                      String task, List<String> stackTrace) {
            // Drops the report while the master switch is off, though the dispatcher itself may
            // still call in until it is detached.
            if (!config.enableMonitor) {
                return;
            }
            
            // Counted before reporting, so slowTaskCount in the statistics includes every accepted
            // slow task.
            slowTaskCount.incrementAndGet();
            
            PerformanceData.AnomalyReport issue = new PerformanceData.AnomalyReport(
                    PerformanceData.AnomalyType.METHOD_SLOW,
                    String.format("线程任务执行过慢: %s - %dms", threadName, costMs)
            );
            
            issue.getExtraData().put("thread", threadName);
            issue.getExtraData().put("cost", costMs);
            issue.getExtraData().put("threshold", thresholdMs);
            issue.getExtraData().put("task", task);
            issue.getExtraData().put("stack_trace", stackTrace);
            
            reportIssue(issue);
        }
    }
    
    /**
     * 简单CPU监控器
     */
    public static class SimpleCpuMonitor {
        /**
         * Baseline CPU time and uptime of the previous call; a lastCpuTime of 0 means no baseline
         * yet.
         */
        public long lastCpuTime = 0;
        public long lastSampleTime = 0;
        
        private SimpleCpuMonitor() {}
        
        public float getProcessCpuUsage() {
            long currentTime = SystemClock.elapsedRealtime();
            long currentCpuTime = getProcessCpuTime();
            
            // The first call only records a baseline and returns 0, since usage needs two
            // readings.
            if (lastCpuTime == 0) {
                lastCpuTime = currentCpuTime;
                lastSampleTime = currentTime;
                return 0;
            }
            
            // Example: 1000 ms of process CPU time over 5000 ms of uptime gives 1000 / 5000 × 100
            // = 20%.
            long timeDelta = currentTime - lastSampleTime;
            long cpuDelta = currentCpuTime - lastCpuTime;
            
            // A non-positive interval, such as two calls in the same millisecond, resets the
            // baseline and returns 0 rather than dividing by zero.
            if (timeDelta <= 0) {
                lastCpuTime = currentCpuTime;
                lastSampleTime = currentTime;
                return 0;
            }
            
            // 简化计算：使用ms为单位
            float usage = (cpuDelta / (float) timeDelta) * 100f;
            
            lastCpuTime = currentCpuTime;
            lastSampleTime = currentTime;
            
            // Clamped into 0..100, so 7500 ms of CPU time in 5000 ms (150%) is reported as 100.
            return Math.max(0, Math.min(usage, 100f));
        }
        
        /**
         * Returns 0 on failure, which makes the next getProcessCpuUsage call treat it as a missing
         * baseline.
         */
        private long getProcessCpuTime() {
            try {
                // 使用Process.getElapsedCpuTime()
                return android.os.Process.getElapsedCpuTime();
            } catch (Exception e) {
                PerformanceLogger.e("获取CPU时间失败", e);
                return 0;
            }
        }
    }
    
    /**
     * 监控配置
     */
    public static class Config {
        /**
         * The master-switch default is read from ApolloProxy each time a Config is constructed,
         * including createDefault().
         */
        public boolean enableMonitor = ApolloProxy.requestPerformanceMonitorApollo();         // 性能监控总开关
        /**
         * Other defaults: a sample every 5 s, CPU alert above 80%, memory alert above 300 MB, slow
         * task at 100 ms and 50 buffered samples.
         */
        public long sampleIntervalMs = 5000;              // 5秒轮询一次
        public float cpuThresholdPercent = 80f;           // CPU阈值
        public long memoryThresholdMB = 300;              // 内存阈值
        public long handlerSlowThresholdMs = 100;         // Handler慢任务阈值
        public int bufferSize = 50;                       // 缓冲区大小
        
        // 监控组件开关
        public boolean enableCpuMonitor = true;           // CPU监控开关
        public boolean enableMemoryMonitor = true;        // 内存监控开关
        public boolean enableDispatcherMonitor = true;    // 线程调度器监控开关
        public boolean enableStackTrace = true;           // 堆栈跟踪开关
        public boolean enableCrashReport = true;          // 崩溃报告开关
        public boolean enableStopStatistics = true;       // 停止监控时生成统计开关
        
        public Config() {}
        
        /**
         * Returns a new instance each time, so callers never share a default Config object.
         */
        public static Config createDefault() {
            return new Config();
        }
    }
    
    /**
     * 监控回调接口
     */
    public interface MonitorCallback {
        /**
         * onPerformanceData is called once per sample on the monitor thread; onPerformanceIssue is
         * called for each anomaly on whichever thread detected it.
         */
        void onPerformanceData(PerformanceData data);
        void onPerformanceIssue(PerformanceData.AnomalyReport issue);
    }
    
    /**
     * 性能统计数据（供bamai日志中心使用）
     */
    public static class PerformanceStatistics {
        /**
         * Start and end times are wall-clock milliseconds; durationMs is their difference, or 0 if
         * start() never ran.
         */
        public long startTime;          // 监控开始时间
        public long endTime;            // 监控结束时间
        public long durationMs;         // 监控时长
        public int totalSamples;        // 总采样次数
        
        public float avgCpuUsage;       // 平均CPU使用率
        public float maxCpuUsage;       // 最大CPU使用率
        public float minCpuUsage;       // 最小CPU使用率
        
        public float avgMemoryUsageMB;  // 平均内存使用量(MB)
        public float maxMemoryUsageMB;  // 最大内存使用量(MB)
        public float minMemoryUsageMB;  // 最小内存使用量(MB)
        
        public int anomalyCount;        // 异常总数
        public int slowTaskCount;       // 慢任务数
        public int crashCount;          // 崩溃数
        
        public int totalThreads;        // 总线程数
        public int monitoredThreads;    // 监控线程数
        
        @Override
        public String toString() {
            // The summary omits the start and end times, the minimum values and monitoredThreads,
            // although they are still held in the fields.
            return String.format(
                "性能统计[运行时长=%dms, 采样次数=%d, CPU平均=%.1f%%, CPU最大=%.1f%%, " +
                "内存平均=%.1fMB, 内存最大=%.1fMB, 异常数=%d, 慢任务=%d, 崩溃=%d, 线程数=%d]",
                durationMs, totalSamples,
                avgCpuUsage, maxCpuUsage,
                avgMemoryUsageMB, maxMemoryUsageMB,
                anomalyCount, slowTaskCount, crashCount,
                totalThreads
            );
        }
    }
}
