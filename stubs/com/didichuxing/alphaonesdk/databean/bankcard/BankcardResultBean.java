package com.didichuxing.alphaonesdk.databean.bankcard;

// Stand-in for the vendor detection engine's bank-card result (the engine itself is native).

import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;

/** The engine's bank-card result for one frame: found (result_flag 1) or not, completeness, size ratio, quality, boxes. */
public class BankcardResultBean {
    public int result_flag;
    public float complete;
    public float ratio;
    public float quality;
    public BankcardDetectBean[] detection_result;
}
