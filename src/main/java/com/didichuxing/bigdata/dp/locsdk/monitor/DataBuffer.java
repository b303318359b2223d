/*
 * Keeps two bounded FIFO queues, one of performance samples and one of anomaly reports, both
 * guarded by a single read-write lock. Writers append at the tail and evict from the head once a
 * queue reaches bufferSize. Readers return new lists: copies, filtered views, or the latest N
 * entries in oldest-first order. Statistics over the samples are computed by calculateStats and
 * cached in two volatile fields, and every path that changes the sample queue drops that cache. A
 * lazily created shared instance comes from getInstance, but the constructor is public, so
 * separate instances are possible.
 */
package com.didichuxing.bigdata.dp.locsdk.monitor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 性能数据缓冲区
 * 描述：线程安全的数据缓冲区，用于存储性能数据和异常报告，支持读写分离和统计缓存
 */
public class DataBuffer {
    
    /**
     * Starting capacity for each queue, and the fallback that setBufferSize uses when it is given
     * a non-positive size.
     */
    public static final int DEFAULT_BUFFER_SIZE = 100;
    /**
     * getPerformanceStats reuses a cached result younger than this many milliseconds. Adding an
     * anomaly does not drop the cache, so a cached anomalyCount can lag by up to this long.
     */
    public static final long STATS_CACHE_DURATION = 5000L; // 5秒缓存时间
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile DataBuffer instance;
    
    /**
     * The lock is reentrant, so exportAllDataAsJson can hold the read lock while getAllData,
     * getAllAnomalies and getPerformanceStats take it again.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
    public final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
    
    /**
     * The limit applies to each queue separately, so together they can hold up to twice this many
     * entries.
     */
    public int bufferSize = DEFAULT_BUFFER_SIZE;
    /**
     * Head is the oldest entry and tail the newest; the eviction, cleanup and "recent" methods all
     * depend on this order.
     */
    public final ArrayDeque<PerformanceData> performanceDataBuffer;
    public final ArrayDeque<PerformanceData.AnomalyReport> anomalyReportBuffer;

    // 统计缓存
    public volatile PerformanceData.PerformanceStats cachedStats = null;
    /**
     * Millisecond time of the last cache fill; it is only compared against the current time while
     * cachedStats is non-null.
     */
    public volatile long lastStatsUpdateTime = 0;

    /**
     * 计算性能统计数据（内部方法）
     * 注意：此方法不获取锁，调用方需要确保线程安全
     * 
     * @param dataList 数据列表
     * @return 性能统计信息
     */
    private PerformanceData.PerformanceStats calculateStats(List<PerformanceData> dataList) {
        // Takes no lock itself, so callers must hold at least the read lock, because the method
        // also reads anomalyReportBuffer. A null or empty list yields a default-constructed stats
        // object.
        if (dataList == null || dataList.isEmpty()) {
            return new PerformanceData.PerformanceStats();
        }
        
        // CPU figures are averaged over every sample, but memory figures only over samples with a
        // positive used-MB value.
        int totalSamples = dataList.size();
        
        // CPU统计
        float avgCpu = 0;
        float maxCpu = 0;
        // Float.MAX_VALUE is a sentinel meaning "no value seen yet", and it is replaced with 0
        // after the loop.
        float minCpu = Float.MAX_VALUE;
        
        // 内存统计
        float avgMemory = 0;
        float maxMemory = 0;
        float minMemory = Float.MAX_VALUE;
        
        int validMemorySamples = 0;
        
        for (PerformanceData data : dataList) {
            // CPU统计
            float cpuUsage = data.getCpuUsage();
            avgCpu += cpuUsage;
            maxCpu = Math.max(maxCpu, cpuUsage);
            minCpu = Math.min(minCpu, cpuUsage);
            
            // 内存统计
            MemoryMonitor.MemoryInfo memInfo = data.getMemoryInfo();
            // Example: three samples with 100, 0 and 200 MB give validMemorySamples=2, avg 150,
            // min 100 and max 200; the 0 MB sample is skipped.
            if (memInfo != null && memInfo.getTotalUsedMB() > 0) {
                float usedMemory = memInfo.getTotalUsedMB();
                avgMemory += usedMemory;
                maxMemory = Math.max(maxMemory, usedMemory);
                minMemory = Math.min(minMemory, usedMemory);
                validMemorySamples++;
            }
        }
        
        // 计算平均值
        avgCpu = totalSamples > 0 ? avgCpu / totalSamples : 0;
        avgMemory = validMemorySamples > 0 ? avgMemory / validMemorySamples : 0;
        minCpu = minCpu == Float.MAX_VALUE ? 0 : minCpu;
        // If no sample had memory data, minMemory still holds the sentinel and is reported as 0.
        minMemory = minMemory == Float.MAX_VALUE ? 0 : minMemory;
        
        PerformanceData.PerformanceStats stats = new PerformanceData.PerformanceStats();
        stats.setTotalSamples(totalSamples);
        stats.setAvgCpuUsage(avgCpu);
        stats.setMaxCpuUsage(maxCpu);
        stats.setMinCpuUsage(minCpu);
        stats.setAvgMemoryUsage(avgMemory);
        stats.setMaxMemoryUsage(maxMemory);
        stats.setMinMemoryUsage(minMemory);
        // The anomaly count comes from the whole anomaly queue, not from dataList.
        stats.setAnomalyCount(anomalyReportBuffer.size());
        return stats;
    }

    /**
     * 获取单例实例
     * 
     * @return DataBuffer实例
     */
    public static DataBuffer getInstance() {
        // The first check avoids locking once the instance exists, and the second check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DataBuffer.class) {
                if (instance == null) {
                    instance = new DataBuffer();
                }
            }
        }
        return instance;
    }

    public DataBuffer() {
        this.performanceDataBuffer = new ArrayDeque<>();
        this.anomalyReportBuffer = new ArrayDeque<>();

        // Always logs the default size, because setBufferSize can only run after construction.
        PerformanceLogger.d("DataBuffer初始化完成，缓冲区大小: " + bufferSize);
    }

    /**
     * 添加异常报告
     * 
     * @param report 异常报告
     */
    public void addAnomaly(PerformanceData.AnomalyReport report) {
        if (report == null) {
            PerformanceLogger.w("尝试添加空的异常报告");
            return;
        }
        
        writeLock.lock();
        try {
            // Evicting before appending keeps the size at or below bufferSize; the stats cache is
            // left as is.
            if (anomalyReportBuffer.size() >= bufferSize) {
                anomalyReportBuffer.removeFirst();
            }
            anomalyReportBuffer.addLast(report);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 添加性能数据
     * 
     * @param data 性能数据
     */
    public void addData(PerformanceData data) {
        if (data == null) {
            PerformanceLogger.w("尝试添加空的性能数据");
            return;
        }
        
        writeLock.lock();
        try {
            // With 100 entries at the default size, adding one drops the oldest, so the count
            // stays at 100.
            if (performanceDataBuffer.size() >= bufferSize) {
                performanceDataBuffer.removeFirst();
            }
            performanceDataBuffer.addLast(data);
            cachedStats = null; // 只在修改 performanceDataBuffer 时才失效缓存
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 清理旧数据
     * 
     * @param maxAgeMillis 最大保留时间（毫秒）
     * @return 是否有数据被清理
     */
    public boolean cleanupOldData(long maxAgeMillis) {
        // A non-positive age removes nothing and returns false.
        if (maxAgeMillis <= 0) {
            return false;
        }
        
        long currentTime = System.currentTimeMillis();
        // Example: now=10000 and maxAgeMillis=3000 give a cutoff of 7000, so an entry stamped 6999
        // is removed and one stamped 7000 is kept.
        long cutoffTime = currentTime - maxAgeMillis;
        boolean hasCleanedData = false;
        
        writeLock.lock();
        try {
            // 清理性能数据
            Iterator<PerformanceData> perfIterator = performanceDataBuffer.iterator();
            while (perfIterator.hasNext()) {
                PerformanceData data = perfIterator.next();
                // The scan stops at the first entry that is not expired, so it only removes
                // everything older if entries were added in timestamp order; an old entry queued
                // behind a newer one stays.
                if (data.getTimestamp() < cutoffTime) {
                    perfIterator.remove();
                    hasCleanedData = true;
                } else {
                    break; // 遇到未过期的数据即停止
                }
            }
            
            // 清理异常报告
            Iterator<PerformanceData.AnomalyReport> anomalyIterator = anomalyReportBuffer.iterator();
            while (anomalyIterator.hasNext()) {
                PerformanceData.AnomalyReport report = anomalyIterator.next();
                if (report.getTimestamp() < cutoffTime) {
                    anomalyIterator.remove();
                    hasCleanedData = true;
                } else {
                    break; // 遇到未过期的报告即停止
                }
            }
            
            // The cache is dropped even when only anomalies were removed, which also refreshes
            // anomalyCount.
            if (hasCleanedData) {
                cachedStats = null;
                PerformanceLogger.d("清理了超过 " + maxAgeMillis + "ms 的旧数据");
            }
        } finally {
            writeLock.unlock();
        }
        
        return hasCleanedData;
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        writeLock.lock();
        try {
            performanceDataBuffer.clear();
            anomalyReportBuffer.clear();
            cachedStats = null;
            PerformanceLogger.d("所有数据已清空");
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 清空异常报告
     */
    public void clearAnomalies() {
        writeLock.lock();
        try {
            // The stats cache is kept, so a cached anomalyCount may still show the old value until
            // it expires or samples change.
            anomalyReportBuffer.clear();
            PerformanceLogger.d("异常报告已清空");
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 清空性能数据
     */
    public void clearPerformanceData() {
        writeLock.lock();
        try {
            performanceDataBuffer.clear();
            cachedStats = null;
            PerformanceLogger.d("性能数据已清空");
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 导出所有数据（Map 的字符串形式）
     * 
     * @return 导出数据的字符串
     */
    public String exportAllDataAsJson() {
        // getPerformanceStats may write the volatile cache fields while only the read lock is held
        // here.
        readLock.lock();
        try {
            Map<String, Object> exportMap = new HashMap<>();
            exportMap.put("timestamp", System.currentTimeMillis());
            exportMap.put("performanceData", getAllData());
            exportMap.put("anomalyReports", getAllAnomalies());
            exportMap.put("performanceStats", getPerformanceStats());
            // The output is Map.toString, not JSON; key order follows HashMap and element text
            // follows each type's toString.
            return exportMap.toString();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 获取所有异常报告
     * 
     * @return 异常报告列表的副本
     */
    public List<PerformanceData.AnomalyReport> getAllAnomalies() {
        readLock.lock();
        try {
            // Copies the references into a new list, so callers can change the list without
            // touching the buffer, but the report objects themselves are shared.
            return new ArrayList<>(anomalyReportBuffer);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 获取所有性能数据
     * 
     * @return 性能数据列表的副本
     */
    public List<PerformanceData> getAllData() {
        readLock.lock();
        try {
            return new ArrayList<>(performanceDataBuffer);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 获取指定类型的异常报告
     * 
     * @param type 异常类型
     * @return 指定类型的异常报告列表
     */
    public List<PerformanceData.AnomalyReport> getAnomaliesByType(PerformanceData.AnomalyType type) {
        // A null type returns an empty list without taking the lock.
        if (type == null) {
            return new ArrayList<>();
        }
        
        readLock.lock();
        try {
            List<PerformanceData.AnomalyReport> filteredAnomalies = new ArrayList<>();
            
            for (PerformanceData.AnomalyReport anomaly : anomalyReportBuffer) {
                // Enum constants are compared by identity.
                if (anomaly.getType() == type) {
                    filteredAnomalies.add(anomaly);
                }
            }
            
            return filteredAnomalies;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 获取指定时间范围内的异常报告
     * 
     * @param startTime 开始时间戳
     * @param endTime 结束时间戳
     * @return 指定时间范围内的异常报告列表
     */
    public List<PerformanceData.AnomalyReport> getAnomaliesInRange(long startTime, long endTime) {
        // Both ends of the range are inclusive; a reversed range logs a warning and returns an
        // empty list.
        if (startTime > endTime) {
            PerformanceLogger.w("开始时间大于结束时间: " + startTime + " > " + endTime);
            return new ArrayList<>();
        }
        
        readLock.lock();
        try {
            List<PerformanceData.AnomalyReport> filteredAnomalies = new ArrayList<>();
            
            for (PerformanceData.AnomalyReport anomaly : anomalyReportBuffer) {
                if (anomaly.getTimestamp() >= startTime && anomaly.getTimestamp() <= endTime) {
                    filteredAnomalies.add(anomaly);
                }
            }
            
            return filteredAnomalies;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 获取缓冲区大小
     * 
     * @return 缓冲区大小
     */
    public int getBufferSize() {
        // Reads the field without taking the lock.
        return bufferSize;
    }
    
    /**
     * 获取缓冲区状态信息
     * 
     * @return 缓冲区状态描述
     */
    public String getBufferStatus() {
        readLock.lock();
        try {
            // Usage counts only the sample queue; for example, 25 samples with bufferSize 100
            // prints "25.0%".
            return "DataBuffer状态:\n" +
                   "  性能数据: " + performanceDataBuffer.size() + " 条\n" +
                   "  异常报告: " + anomalyReportBuffer.size() + " 条\n" +
                   "  缓冲区大小: " + bufferSize + " 条\n" +
                   "  使用率: " + String.format("%.1f%%", 
                       (performanceDataBuffer.size() * 100.0f / bufferSize));
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 获取指定时间范围内的性能数据
     * 
     * @param startTime 开始时间戳
     * @param endTime 结束时间戳
     * @return 指定时间范围内的性能数据列表
     */
    public List<PerformanceData> getDataInRange(long startTime, long endTime) {
        if (startTime > endTime) {
            PerformanceLogger.w("开始时间大于结束时间: " + startTime + " > " + endTime);
            return new ArrayList<>();
        }
        
        readLock.lock();
        try {
            List<PerformanceData> filteredData = new ArrayList<>();
            
            for (PerformanceData data : performanceDataBuffer) {
                if (data.getTimestamp() >= startTime && data.getTimestamp() <= endTime) {
                    filteredData.add(data);
                }
            }
            
            return filteredData;
        } finally {
            readLock.unlock();
        }
    }
    
    /**
     * 获取性能数据的时间范围
     * 
     * @return 包含最早和最晚时间戳的数组 [最早时间, 最晚时间]
     */
    public long[] getDataTimeRange() {
        readLock.lock();
        try {
            // An empty queue returns {0, 0}, which callers cannot tell apart from real zero
            // timestamps.
            if (performanceDataBuffer.isEmpty()) {
                return new long[]{0, 0};
            }
            
            // Scans every entry instead of reading the head and tail, so the result is correct
            // even when timestamps are out of order.
            long earliestTime = Long.MAX_VALUE;
            long latestTime = 0;
            
            for (PerformanceData data : performanceDataBuffer) {
                long timestamp = data.getTimestamp();
                earliestTime = Math.min(earliestTime, timestamp);
                latestTime = Math.max(latestTime, timestamp);
            }
            
            return new long[]{earliestTime, latestTime};
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 获取性能统计数据（带缓存）
     * 
     * @return 性能统计信息
     */
    public PerformanceData.PerformanceStats getPerformanceStats() {
        long currentTime = System.currentTimeMillis();
        
        // 如果缓存有效，直接返回缓存结果
        PerformanceData.PerformanceStats currentCachedStats = cachedStats;
        // The fast path takes no lock; copying cachedStats into a local first means another thread
        // cannot turn it null between the check and the return.
        if (currentCachedStats != null && (currentTime - lastStatsUpdateTime) < STATS_CACHE_DURATION) {
            return currentCachedStats;
        }
        
        readLock.lock();
        try {
            // Reentrant read; the copy gives calculateStats a list that addData cannot change
            // while it is being read.
            List<PerformanceData> dataList = getAllData();
            
            // Empty results are not cached, so the next call computes again instead of serving
            // zeros for 5 seconds.
            if (dataList.isEmpty()) {
                PerformanceData.PerformanceStats emptyStats = new PerformanceData.PerformanceStats();
                // 不缓存空统计
                return emptyStats;
            }
            
            PerformanceData.PerformanceStats stats = calculateStats(dataList);
            
            // 更新缓存
            lastStatsUpdateTime = currentTime;
            cachedStats = stats;
            
            return stats;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 获取最近N条异常报告
     * 
     * @param count 要获取的异常报告数量
     * @return 最近N条异常报告列表
     */
    public List<PerformanceData.AnomalyReport> getRecentAnomalies(int count) {
        // A non-positive count returns an empty list without locking.
        if (count <= 0) {
            return new ArrayList<>();
        }
        
        readLock.lock();
        try {
            // Example: with 10 anomalies and count=3, the descending iterator collects the 10th,
            // 9th and 8th, and the reverse puts them back in oldest-first order.
            int actualCount = Math.min(count, anomalyReportBuffer.size());
            List<PerformanceData.AnomalyReport> recentAnomalies = new ArrayList<>(actualCount);
            
            Iterator<PerformanceData.AnomalyReport> iterator = anomalyReportBuffer.descendingIterator();
            for (int i = 0; i < actualCount && iterator.hasNext(); i++) {
                recentAnomalies.add(iterator.next());
            }

            // Callers get oldest-first order, matching getAllAnomalies.
            Collections.reverse(recentAnomalies);
            return recentAnomalies;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 获取最近N条性能数据
     * 
     * @param count 要获取的数据条数
     * @return 最近N条性能数据列表
     */
    public List<PerformanceData> getRecentData(int count) {
        if (count <= 0) {
            return new ArrayList<>();
        }
        
        readLock.lock();
        try {
            // Asking for more entries than exist returns all of them.
            int actualCount = Math.min(count, performanceDataBuffer.size());
            List<PerformanceData> recentData = new ArrayList<>(actualCount);

            Iterator<PerformanceData> iterator = performanceDataBuffer.descendingIterator();
            for (int i = 0; i < actualCount && iterator.hasNext(); i++) {
                recentData.add(iterator.next());
            }

            Collections.reverse(recentData);
            return recentData;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 设置缓冲区大小
     * 
     * @param newSize 新的缓冲区大小
     */
    public void setBufferSize(int newSize) {
        // Zero or negative sizes are replaced by the default rather than rejected.
        if (newSize <= 0) {
            PerformanceLogger.w("无效的缓冲区大小: " + newSize + "，使用默认值: " + DEFAULT_BUFFER_SIZE);
            newSize = DEFAULT_BUFFER_SIZE;
        }
        
        writeLock.lock();
        try {
            this.bufferSize = newSize;
            
            // 如果当前数据超过新大小，移除最旧的数据
            while (performanceDataBuffer.size() > bufferSize) {
                performanceDataBuffer.removeFirst();
                cachedStats = null;
            }
            
            // The anomaly queue is trimmed to the same limit.
            while (anomalyReportBuffer.size() > bufferSize) {
                anomalyReportBuffer.removeFirst();
            }
            
            PerformanceLogger.d("缓冲区大小已设置为: " + bufferSize);
        } finally {
            writeLock.unlock();
        }
    }
}
