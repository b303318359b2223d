package com.didi.hummer.adapter.tracker;

/** Stand-in for the Hummer engine tracker's custom performance value (an engine, not in this app). */
public class PerfCustomInfo {
    public final String key;
    public final String label;
    public final String unit;
    public final Object value;

    public PerfCustomInfo(String key, String label, String unit, Object value) {
        this.key = key;
        this.label = label;
        this.unit = unit;
        this.value = value;
    }
}
