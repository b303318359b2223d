package com.didichuxing.bigdata.dp.locsdk;

/**
 * How often a listener wants fixes, and which module asks.
 */
public class DIDILocationUpdateOption {
    public enum IntervalMode {
        HIGH_FREQUENCY(1000L),
        NORMAL(3000L),
        LOW_FREQUENCY(9000L),
        BATTERY_SAVE(36000L);

        private final long value;

        IntervalMode(long value) {
            this.value = value;
        }

        /** the interval in milliseconds */
        public long getValue() {
            return value;
        }
    }

    public IntervalMode interval = IntervalMode.NORMAL;
    public String moduleKey;
    /** deliver the last fix at once, when there is one */
    public boolean directNotify;

    public IntervalMode getInterval() {
        return interval;
    }

    public void setInterval(IntervalMode interval) {
        this.interval = interval;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    /** The module key as hex of its hash, for logs that must not show the key itself. */
    public String getHexModuleKey() {
        return moduleKey == null ? "" : Integer.toHexString(moduleKey.hashCode());
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public boolean isDirectNotify() {
        return directNotify;
    }

    public void setDirectNotify(boolean directNotify) {
        this.directNotify = directNotify;
    }
}
