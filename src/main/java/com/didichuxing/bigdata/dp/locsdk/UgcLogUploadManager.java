/*
 * Keeps an in-memory, time-limited buffer of log lines as a process-wide singleton and returns
 * them as a JSON array string. Both public methods first refresh the remote config switch, then do
 * nothing or return an empty string when it is off. Appends take the write lock, and each append
 * also drops entries older than the configured window. Reads take the read lock and copy each
 * entry's formatted content into the array.
 */
package com.didichuxing.bigdata.dp.locsdk;

import androidx.annotation.Nullable;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;

public class UgcLogUploadManager {

    public static boolean sForDebug = false;
    public static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    /**
     * Together with READ_APOLLO_DURATION, this caps config reads at three in total, each later
     * read coming more than 10 s after the previous one.
     */
    public static final int MAX_READ_APOLLO_TIMES = 3;
    public static final int READ_APOLLO_DURATION = 10 * 1000;

    /**
     * Volatile, so a param published inside the synchronized init is seen by threads that read it
     * without that lock.
     */
    public volatile LogForUploadUGCParam mLogForUploadUGCParam;

    public int mReadApolloTimes;
    public long mLastReadApolloTime;

    /**
     * Held oldest first, because entries are only appended with the current time.
     */
    public final List<Log> mLogList = new LinkedList<>();
    public final ReadWriteLock mLogListLock = new ReentrantReadWriteLock();

    private UgcLogUploadManager() {
    }

    public static class Holder {
        public static final UgcLogUploadManager INSTANCE = new UgcLogUploadManager();
    }

    public static UgcLogUploadManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls read the config once and the read counter stays
     * consistent.
     */
    private synchronized void initLogForUploadUGCParam() {
        //隔一段时间更新一次 是否要发送日志 & 允许缓存日志的时间
        if ((mLogForUploadUGCParam == null) ||
                ((mReadApolloTimes < MAX_READ_APOLLO_TIMES)
                        && (System.currentTimeMillis() - mLastReadApolloTime > READ_APOLLO_DURATION))) {
            LogForUploadUGCParam param = new LogForUploadUGCParam();
            ConfigItem configItem = ConfigCenter.getItem("map_loc_upload_extendinfo");
            // If the item is invalid, the defaults stay (isAllow false, isLimitTime 0), so logging
            // is off.
            if (configItem.isValid()) {
                param.isAllow = configItem.getParams().getInt("is_location_on", 0) == 1;
                // The config gives seconds; for example, location_time 30 becomes 30000 ms.
                param.isLimitTime = configItem.getParams().getInt("location_time", 0) * 1000;
            }
            LogHelper.forceLogBamai(param.toString());
            mLogForUploadUGCParam = param;

            mReadApolloTimes++;
            mLastReadApolloTime = System.currentTimeMillis();
            LogHelper.forceLogBamai("initLogForUploadUGCParam after init, mReadApolloTimes: " + mReadApolloTimes);
        }

        if (sForDebug) {
            // is_location_on = true
            mLogForUploadUGCParam.isAllow = true;
            // location_time = 10 * 1000
            mLogForUploadUGCParam.isLimitTime = 10 * 1000;
        }
    }

    @Nullable
    public String getLogOfJsonArrayString() {
        initLogForUploadUGCParam();

        // Returns an empty string rather than null when disabled, so callers get "" both here and
        // on failure.
        if (!mLogForUploadUGCParam.isAllow) {
            return "";
        }

        Lock readLock = mLogListLock.readLock();
        try {
            readLock.lock();
            JSONArray jsonArray = new JSONArray();
            for (Log log : mLogList) {
                jsonArray.put(log.mContent);
            }

            LogHelper.forceLogBamai("LogForUploadUGC, getLogList:" + mLogList.size());
            return jsonArray.toString();
        } catch (Exception e) {
            LogHelper.forceLogBamai("getLogList, e:" + e.getMessage());
        } finally {
            readLock.unlock();
        }
        return "";
    }

    public void logForUploadUGC(String msg) {
        initLogForUploadUGCParam();

        if (!mLogForUploadUGCParam.isAllow) {
            return;
        }

        Lock writeLock = mLogListLock.writeLock();
        try {
            writeLock.lock();
            Date now = new Date();
            Log log = new Log(msg, now);
            mLogList.add(log);

            // Trims from the head until it reaches an entry within the window. With a limit of
            // 10000, an entry 12 s old is removed and the loop stops at one 8 s old. The new entry
            // has 0 ms elapsed, so it is always kept.
            while (!mLogList.isEmpty()) {
                log = mLogList.get(0);
                if ((now.getTime() - log.mDate.getTime()) > mLogForUploadUGCParam.isLimitTime) {
                    mLogList.remove(0);
                } else {
                    break;
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    public static class Log {
        public final String mMsg;
        public final Date mDate;
        public final String mContent;

        public Log(String msg, Date date) {
            mMsg = msg;
            mDate = date;
            // 记录写日志时的当前线程名
            mContent = sDateFormat.format(mDate.getTime()) + " " + Thread.currentThread().getName() + " " + mMsg;
        }
    }

    public static class LogForUploadUGCParam {
        public boolean isAllow;
        /**
         * The retention window in milliseconds, despite the boolean-style name.
         */
        public int isLimitTime;

        @Override
        public String toString() {
            return "LogForUploadUGCParam{" +
                    "isAllow=" + isAllow +
                    ", isLimitTime=" + isLimitTime +
                    '}';
        }
    }
}
