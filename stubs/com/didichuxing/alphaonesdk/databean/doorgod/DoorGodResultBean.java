package com.didichuxing.alphaonesdk.databean.doorgod;

// Stand-in for the vendor detection engine's document (door-god) result (the engine itself is native).

/** The engine's document result for one frame: the boxes, quality scores and screen/licence scores. */
public class DoorGodResultBean {
    public Detection[] detection_result;
    public Quality quality_result;
    public Screen screen_result;

    public static class Detection {
        public float x1;
        public float y1;
        public float x2;
        public float y2;
    }

    public static class Quality {
        public float prob_qualityCar;
        public float prob_blurCar;
        public float prob_reflectiveCar;
    }

    public static class Screen {
        public float screen_score;
        public float license_score;
    }
}
