/*
 * Filters system location fixes through two queues: points whose speed from the previous kept
 * point stays under a drift limit go to the normal queue, and points other code flags as drift are
 * parked in a drift queue. A WiFi fix then removes normal points too far from it, moves nearby
 * drift points back into the normal queue, re-sorts by time, and expires and trims both queues.
 * All thresholds come from one parameter object read once in the constructor. Every mutating path
 * takes the single ReentrantLock, and helpers take it again, which is allowed because the lock is
 * reentrant.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 系统定位前置过滤队列，双队列机制
 *
 * 1. 常规队列 (mRecentLocations): 存储满足速度条件的有效定位点
 * 2. 漂移队列 (mDriftRecentLocations): 缓存被标记为漂移的点，避免直接丢弃
 *
 * 收到WiFi定位点时，移除常规队列中距离其过远的点，并将漂移队列中邻近的点提升到常规队列。
 */
public class DIDISystemLocationMultiCache {
    /**
     * Created lazily by double-checked locking in getInstance; volatile so other threads see a
     * fully built instance.
     */
    public static volatile DIDISystemLocationMultiCache sInstance;
    //最近有效系统定位
    public final LinkedList<DLocation> mRecentLocations = new LinkedList<>();
    //被标记为漂移的系统定位
    public final LinkedList<DLocation> mDriftRecentLocations = new LinkedList<>();
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Only read and written by updateCacheWithWifiLocation, outside the lock, to skip
     * near-duplicate WiFi fixes.
     */
    public DLocation mLastWifiLocation = null;

    public final ApolloProxy.SysLocCacheParams mSysLocCacheParams;

    public DIDISystemLocationMultiCache() {
        mSysLocCacheParams = ApolloProxy.getApolloSysLocCacheParams();
    }

    public static DIDISystemLocationMultiCache getInstance() {
        if (sInstance == null) {
            synchronized (DIDISystemLocationMultiCache.class) {
                if (sInstance == null) {
                    sInstance = new DIDISystemLocationMultiCache();
                }
            }
        }
        return sInstance;
    }


    private double calculateDistance(DLocation loc1, DLocation loc2) {
        return EvilTransform.calcdistance(loc1.getLongitude(), loc1.getLatitude(), loc2.getLongitude(), loc2.getLatitude());
    }

    public DLocation getLastValidLocation() {
        // Returns the newest normal point only once the queue holds at least
        // recentLocationsHighConfidenceMinSize points, so a short queue yields null.
        if (mRecentLocations.size() >= mSysLocCacheParams.recentLocationsHighConfidenceMinSize) return getLastLocation(mRecentLocations);
        return null;
    }

    public void clearRecentLocation() {
        lock.lock();
        try {
            mRecentLocations.clear();
            mDriftRecentLocations.clear();
        } finally {
            lock.unlock();
        }
    }

    public DLocation getLasDriftLocation() {
        return getLastLocation(mDriftRecentLocations);
    }

    public void addSysLocToDriftRecent(DLocation point) {
        // When the params disallow it, drift points are never cached, so promotion from the drift
        // queue has nothing to work with.
        if (!mSysLocCacheParams.isAllow) {
            return;
        }
        lock.lock();
        try {
            // 每次添加前清理过期的漂移点
            removeInvalidDLocation(mDriftRecentLocations, mSysLocCacheParams.recentLocationsMaxSize,
                    mSysLocCacheParams.driftLocationOvertimeThreshold);
            mDriftRecentLocations.add(point);
        } finally {
            lock.unlock();
        }
    }

    public void addValidLocToList(DLocation point) throws IllegalStateException {
        lock.lock();
        try {
            // Expiry and trimming run before the checks, so prevLoc below is always a point still
            // inside the age and size limits.
            removeInvalidDLocation(mRecentLocations, mSysLocCacheParams.recentLocationsMaxSize,
                    mSysLocCacheParams.locationOvertimeThreshold);

            if (mRecentLocations.isEmpty()) {
                // An empty queue is seeded only by a moving point; a point at or below
                // speedMinThreshold is dropped rather than starting the queue.
                if (point.getSpeed() > mSysLocCacheParams.speedMinThreshold) {
                    mRecentLocations.add(point);
                }
                return;
            }
            DLocation prevLoc = getLastLocation(mRecentLocations);
            if (prevLoc == null) return;
            double distance = calculateDistance(prevLoc, point);
            // Integer division truncates, so a gap of 999 ms becomes 0 and is raised to 1 below,
            // and a negative gap is made positive before dividing.
            long timeDeltaSecond = (point.getLocalTime() - prevLoc.getLocalTime()) / 1000;

            // A point closer than distThreshold replaces the last one instead of being appended,
            // so a stationary device keeps one fresh point rather than many.
            if (distance < mSysLocCacheParams.distThreshold) {
                replaceLastLocation(mRecentLocations, point);
                return;
            }

            if (timeDeltaSecond == 0) {
                timeDeltaSecond = 1;
            }
            // Example: 50 apart by calcdistance with local times 5000 ms apart gives 50 / 5 = 10
            // per second; points at or above speedDriftThreshold are silently not added.
            double speed = distance / (timeDeltaSecond < 0 ? Math.abs(timeDeltaSecond) : timeDeltaSecond);

            if (speed < mSysLocCacheParams.speedDriftThreshold) {

                DLocation lastDriftPoint = getLastLocation(mDriftRecentLocations);
                if (lastDriftPoint != null) {
                    // With a drift point present, the new point is kept only if it lies farther
                    // from that drift point than from prevLoc, so it does not side with the drift.
                    if (calculateDistance(lastDriftPoint, point) > distance) {
                        mRecentLocations.add(point);
                    }
                } else {
                    mRecentLocations.add(point);
                }

            }

        } finally {
            lock.unlock();
        }
    }

    /**
     * Drops the tail and appends the new point, keeping the queue length unchanged; an empty list
     * is left as is.
     */
    private void replaceLastLocation(LinkedList<DLocation> locations, DLocation newLocation) {
        lock.lock();
        try {
            if (locations.isEmpty()) return;
            locations.removeLast();
            locations.add(newLocation);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 清除队列中超时（未更新）的点，并限制队列长度
     */
    private void removeInvalidDLocation(LinkedList<DLocation> locations, int recentLocationsMaxSize, int locationOvertimeThreshold) {
        lock.lock();
        try {
            long currentElapsedRealtime = SystemClock.elapsedRealtime(); // 统一时间基准
            Iterator<DLocation> it = locations.iterator();
            while (it.hasNext()) {
                // Age is measured against SystemClock.elapsedRealtime, so each point's
                // getElapsedRealtimeMs must be on that same clock; points older than the threshold
                // are removed wherever they sit.
                if (currentElapsedRealtime - it.next().getElapsedRealtimeMs() > locationOvertimeThreshold) {
                    it.remove();
                }
            }
            // After expiry, the oldest points are cut from the head; with a limit of 5 and 7 left,
            // the first 2 go.
            while (locations.size() > recentLocationsMaxSize) {
                locations.removeFirst();
            }
        } finally {
            lock.unlock();
        }
    }

    private DLocation getLastLocation(LinkedList<DLocation> locations) {
        lock.lock();
        try {
            return locations.size() > 0 ? locations.getLast() : null;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 用WiFi定位点更新缓存，移除异常Loc
     */
    public void updateCacheWithWifiLocation(DLocation wifiLoc) {
        if (wifiLoc == null) {
            LogHelper.forceLogBamai("[DLocationHistoryCache] => WiFi定位点为null");
            return;
        }

        // A new fix that differs from the last one but lies closer than 10 by calcdistance is
        // ignored entirely, so the queues are not rebuilt for tiny WiFi moves.
        if (mLastWifiLocation != null &&
                !wifiLoc.equals(mLastWifiLocation) && calculateDistance(mLastWifiLocation, wifiLoc) < 10) {
            // 与上次WiFi点距离过近
            return;
        }
        // Stored before the threshold check, so a fix rejected for bad thresholds still becomes
        // the reference for the next duplicate test.
        mLastWifiLocation = wifiLoc;

        final double normalQueueThreshold = mSysLocCacheParams.normalQueueThreshold;
        final double driftToNormalThreshold = mSysLocCacheParams.driftToNormalThreshold;

        // A zero or negative threshold would empty the normal queue or block all promotion, so the
        // update is abandoned.
        if (normalQueueThreshold <= 0 || driftToNormalThreshold <= 0) {
            LogHelper.forceLogBamai("[DLocationHistoryCache] => 距离阈值必须大于0");
            return;
        }

        lock.lock();
        try {
            // 移除常规队列中距离wifi过远的点
            removeDistantPointsFromNormalQueue(wifiLoc, normalQueueThreshold);
            // 漂移队列中距离WIFI点很近的点提升到常规队列
            promoteNearbyPointsFromDriftQueue(wifiLoc, driftToNormalThreshold);
            // Promoted points are appended after existing ones and may be older, so the queue is
            // re-sorted by getTime before expiry trims from its head.
            sortNormalQueueByTimestamp();

            // 清除队列中超时（未更新）的点
            removeInvalidDLocation(mRecentLocations, mSysLocCacheParams.recentLocationsMaxSize,
                    mSysLocCacheParams.locationOvertimeThreshold);

            // The drift queue uses its own age limit, driftLocationOvertimeThreshold, but shares
            // the size cap with the normal queue.
            removeInvalidDLocation(mDriftRecentLocations, mSysLocCacheParams.recentLocationsMaxSize,
                    mSysLocCacheParams.driftLocationOvertimeThreshold);
        } finally {
            lock.unlock();
        }

    }

    /**
     * 从常规队列中移除远离指定位置的点
     */
    private void removeDistantPointsFromNormalQueue(DLocation referenceLocation, double distanceThreshold) {
        lock.lock();
        try {
            Iterator<DLocation> iterator = mRecentLocations.iterator();
            while (iterator.hasNext()) {
                DLocation point = iterator.next();
                if (calculateDistance(point, referenceLocation) > distanceThreshold) {
                    iterator.remove();
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 从漂移队列中提升邻近参考点，确保多个邻近点按时间顺序加入
     */
    private void promoteNearbyPointsFromDriftQueue(DLocation referenceLocation, double distanceThreshold) {
        lock.lock();
        try {
            final Iterator<DLocation> iterator = mDriftRecentLocations.iterator();

            final List<DLocation> pointsToPromote = new ArrayList<>();
            while (iterator.hasNext()) {
                final DLocation point = iterator.next();
                // Points at or within the threshold are taken out of the drift queue even if the
                // qualification check later rejects them, so rejected ones are lost.
                if (calculateDistance(point, referenceLocation) <= distanceThreshold) {
                    pointsToPromote.add(point);
                    iterator.remove();
                }
            }

            if (pointsToPromote.isEmpty()) return;
            // Sorting by getTime lets each candidate be checked against the newest point already
            // accepted, including ones promoted earlier in this loop.
            Collections.sort(pointsToPromote, new Comparator<DLocation>() {// 按时间戳升序排序，确保最新的点在队列末尾
                @Override
                public int compare(DLocation loc1, DLocation loc2) {
                    return Long.compare(loc1.getTime(), loc2.getTime());
                }
            });

            for (DLocation loc : pointsToPromote) {// 按时间顺序将点加入目标队列
                if (isPointQualifiedForNormalQueue(loc)) mRecentLocations.add(loc);
            }

        } finally {
            lock.unlock();
        }
    }

    private boolean isPointQualifiedForNormalQueue(DLocation candidate) {
        lock.lock();
        try {
            // Same seed rule as addValidLocToList: an empty normal queue accepts only a point
            // faster than speedMinThreshold.
            if (mRecentLocations.isEmpty()) return candidate.getSpeed() > mSysLocCacheParams.speedMinThreshold;

            final DLocation lastLocation = getLastLocation(mRecentLocations);
            if (lastLocation == null) return true;

            // 计算与最近的已确定点之间的速度
            double distance = calculateDistance(lastLocation, candidate);
            // Unlike addValidLocToList this uses getTime and turns any gap of zero or less into 1
            // second; 300 apart over 10 s gives 30, accepted if at most speedDriftThreshold.
            long timeDelta = (candidate.getTime() - lastLocation.getTime()) / 1000; // 转换为秒

            // 避免除零错误
            timeDelta = timeDelta <= 0 ? 1 : timeDelta;
            double speed = distance / timeDelta;
            return speed <= mSysLocCacheParams.speedDriftThreshold;

        } finally {
            lock.unlock();
        }
    }

    private void sortNormalQueueByTimestamp() {
        lock.lock();
        try {
            // Collections.sort is stable, so points with equal getTime keep their current relative
            // order.
            Collections.sort(mRecentLocations, new Comparator<DLocation>() {
                @Override
                public int compare(DLocation loc1, DLocation loc2) {
                    return Long.compare(loc1.getTime(), loc2.getTime());
                }
            });
        } finally {
            lock.unlock();
        }
    }
}
