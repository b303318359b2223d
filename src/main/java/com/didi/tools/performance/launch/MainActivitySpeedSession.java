/*
 * Records how long the main page took to create and marks the launch as finished. The Builder's
 * save() computes end minus begin. On the first save while launchSpeedEnabled is set, it stores
 * the session under "main", writes the end time to LaunchSpeedRecorder.mainPageEndTime and calls
 * LaunchSpeedRecorder.onLaunchCompleted(). Once a "main" entry exists, later saves return before
 * all three steps.
 */
package com.didi.tools.performance.launch;

import core.perf.tools.monitor.config.PerformanceSwitch;
import core.perf.tools.monitor.launch.LaunchSpeedRecorder;

public class MainActivitySpeedSession extends LaunchSpeedSession {

    public long createBeginTime;

    public MainActivitySpeedSession(String recordName, String className, long createBeginTime) {
        super(recordName, className);
        // The begin time is kept on the session alongside the cost.
        this.createBeginTime = createBeginTime;
    }

    public long getCreateBeginTime() {
        return createBeginTime;
    }

    public void setCreateBeginTime(long createBeginTime) {
        this.createBeginTime = createBeginTime;
    }

    public static class Builder {

        public String className;
        public long createBeginTime;
        public long createEndTime;

        public Builder setClassName(String className) {
            this.className = className;
            return this;
        }

        public Builder setCreateBeginTime(long createBeginTime) {
            this.createBeginTime = createBeginTime;
            return this;
        }

        public Builder setCreateEndTime(long createEndTime) {
            this.createEndTime = createEndTime;
            return this;
        }

        // Only the first main page session is recorded; it completes the launch measurement.
        public void save() {
            if (PerformanceSwitch.launchSpeedEnabled) {

                MainActivitySpeedSession session = new MainActivitySpeedSession("main", className, createBeginTime);
                session.setCostTime(createEndTime - createBeginTime);
                if (LaunchSpeedRecorder.sessions.containsKey("main")) {
                    return;
                }
                LaunchSpeedRecorder.sessions.put("main", session);
                // The end time is set before onLaunchCompleted() runs.
                LaunchSpeedRecorder.mainPageEndTime = createEndTime;
                LaunchSpeedRecorder.onLaunchCompleted();

            }
        }
    }
}
