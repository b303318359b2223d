/*
 * Turns timestamps from the application's startup phases into one launch record. The nested
 * Builder collects start and end times for the attach-base and create phases plus an init time.
 * Its save() derives durations, wraps them in a session named "application", puts it in the shared
 * LaunchSpeedRecorder.sessions map and sets LaunchSpeedRecorder.applicationStartTime. Nothing
 * happens while PerformanceSwitch.launchSpeedEnabled is false, and only a save that finds no
 * "application" entry yet is kept.
 */
package com.didi.tools.performance.launch;

import core.perf.tools.monitor.config.PerformanceSwitch;
import core.perf.tools.monitor.launch.LaunchSpeedRecorder;

public class ApplicationSpeedSession extends LaunchSpeedSession {
    public long attachBaseCostTime;
    public long createCostTime;
    public long applicationInitTime;

    public ApplicationSpeedSession(String recordName, String className) {
        super(recordName, className);
    }

    public long getAttachBaseCostTime() {
        return attachBaseCostTime;
    }

    public long getCreateCostTime() {
        return createCostTime;
    }

    public long getApplicationInitTime() {
        return applicationInitTime;
    }

    public void setAttachBaseCostTime(long attachBaseCostTime) {
        this.attachBaseCostTime = attachBaseCostTime;
    }

    public void setCreateCostTime(long createCostTime) {
        this.createCostTime = createCostTime;
    }

    public void setApplicationInitTime(long applicationInitTime) {
        this.applicationInitTime = applicationInitTime;
    }

    /**
     * Setters return the builder so calls can chain; any time left unset stays 0 and enters the
     * differences in save() as 0.
     */
    public static class Builder {
        public String className;
        public long attachBaseStartTime;
        public long attachBaseEndTime;
        public long createStartTime;
        public long createEndTime;
        public long initTime;

        public Builder setClassName(String className) {
            this.className = className;
            return this;
        }

        public Builder setAttachBaseStartTime(long attachBaseStartTime) {
            this.attachBaseStartTime = attachBaseStartTime;
            return this;
        }

        public Builder setAttachBaseEndTime(long attachBaseEndTime) {
            this.attachBaseEndTime = attachBaseEndTime;
            return this;
        }

        public Builder setCreateStartTime(long createStartTime) {
            this.createStartTime = createStartTime;
            return this;
        }

        public Builder setCreateEndTime(long createEndTime) {
            this.createEndTime = createEndTime;
            return this;
        }

        public Builder setInitTime(long initTime) {
            this.initTime = initTime;
            return this;
        }

        // Only the first application session is recorded.
        public void save() {
            if (PerformanceSwitch.launchSpeedEnabled) {
                ApplicationSpeedSession session = new ApplicationSpeedSession("application", className);
                session.setAttachBaseCostTime(attachBaseEndTime - attachBaseStartTime);
                session.setCreateCostTime(createEndTime - createStartTime);
                // The init time is stored as given, not as a difference.
                session.setApplicationInitTime(initTime);
                // Total cost runs from attach start to create end, so it includes any gap between
                // the phases: attach 100 to 140 and create 150 to 300 give 40, 150 and 200.
                session.setCostTime(createEndTime - attachBaseStartTime);
                // The session is built before this check, so a repeated save only allocates and
                // then discards it.
                if (LaunchSpeedRecorder.sessions.containsKey("application")) {
                    return;
                }
                // The launch start time is written only together with the first stored session, so
                // a later save cannot move it.
                LaunchSpeedRecorder.applicationStartTime = attachBaseStartTime;
                LaunchSpeedRecorder.sessions.put("application", session);

            }
        }
    }
}
