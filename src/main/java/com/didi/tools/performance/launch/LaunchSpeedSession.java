/*
 * Base launch record holding a record name, the measured class name and one total cost time,
 * extended by the phase-specific sessions whose builders fill it in.
 */
package com.didi.tools.performance.launch;

import java.io.Serializable;

public class LaunchSpeedSession implements Serializable {

    public String recordName;
    public String className;
    /**
     * Stays 0 until setCostTime is called.
     */
    public long costTime;

    public LaunchSpeedSession(String recordName, String className) {
        this.recordName = recordName;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public long getCostTime() {
        return costTime;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }
}
