package com.didichuxing.alphaonesdk.databean;

// Stand-in for the vendor detection engine's frame result (the engine itself is native).

/** The engine's result for one frame: the face result and the frame's tag. */
public class DetectResultBean {
    public DiFaceResultBean cysaRoResultBean;
    public String tag;
    public com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean bankcardResultBean;
    public com.didichuxing.alphaonesdk.databean.doorgod.DoorGodResultBean nortaNixResultBean;
}
