package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor map engine's traffic status of a line: status items over point ranges.
 */
public class LineStatus {
    public final List<Item> items = new ArrayList<>();

    public static class Item {
        public int status;
        public int startIndex;
        public int endIndex;
        public float startShapeOffsetRatio;
    }
}
