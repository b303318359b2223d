package com.didichuxing.alphaonesdk.databean;

// Stand-in for the vendor detection engine's face result (the engine itself is native).

/** One frame's face result: the face state, its box, quality and attack scores, action and feature. */
public class DiFaceResultBean {
    public int face_flag;
    public int action_label;
    public float quality_score;
    public float attack_score;
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float[] feature;
}
