/*
 * Records the splash page's display span as the "splash" session. The Builder's save() stores end
 * minus start only while launchSpeedEnabled is set, and later saves are dropped once a "splash"
 * entry exists.
 */
package com.didi.tools.performance.launch;

import core.perf.tools.monitor.config.PerformanceSwitch;
import core.perf.tools.monitor.launch.LaunchSpeedRecorder;

public class SplashActivitySpeedSession extends LaunchSpeedSession {

    public SplashActivitySpeedSession(String recordName, String className) {
        super(recordName, className);
    }

    public static class Builder {

        public String className;
        public long startTime;
        public long endTime;

        public Builder setClassName(String className) {
            this.className = className;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public void save() {
            if (PerformanceSwitch.launchSpeedEnabled) {
                LaunchSpeedSession session = new SplashActivitySpeedSession("splash", className);
                // Unset times default to 0, so start 1000 and end 1200 give 200, while a missing
                // end gives -1000.
                session.setCostTime(endTime - startTime);
                if (LaunchSpeedRecorder.sessions.containsKey("splash")) {
                    return;
                }
                LaunchSpeedRecorder.sessions.put("splash", session);

            }
        }
    }
}
