package com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner;

// Stand-in for the vendor detection engine's card box (the engine itself is native).

/** One detected card's box in frame pixels. */
public class BankcardDetectBean {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
}
