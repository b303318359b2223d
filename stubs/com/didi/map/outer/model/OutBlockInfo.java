package com.didi.map.outer.model;

/**
 * Stand-in for the vendor map engine's jam stretch handed to the map: its id and type, and where it
 * starts and ends on the route (point, route point index, offsets).
 */
public class OutBlockInfo {
    public long blockId;
    public int blockType;
    public Point startPoint;
    public Point endPoint;

    public static class Point {
        public LatLng point;
        public int coorIndex;
        public float offsetRate;
        public double shapeOffset;
    }

    @Override
    public String toString() {
        return "OutBlockInfo{" + blockId + ", type " + blockType + ", "
                + (startPoint == null ? -1 : startPoint.coorIndex) + "-" + (endPoint == null ? -1 : endPoint.coorIndex) + "}";
    }
}
