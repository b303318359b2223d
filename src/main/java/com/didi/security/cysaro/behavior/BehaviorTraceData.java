package com.didi.security.cysaro.behavior;

import java.io.Serializable;
import java.util.ArrayDeque;

/** The behaviour trace of one face check: encoded frames (m3), the try number (m4) and timings (m5). */
public class BehaviorTraceData implements Serializable {
    public ArrayDeque<String> m3;
    public String m4;
    public ConsumeTimeData m5;

    public static class ConsumeTimeData implements Serializable {
        public String totalConsumeTime;
        public String mirrorsConsumeTime;
        public String actionConsumeTime;
    }
}
