package com.didichuxing.alphaonesdk.databean;

// Stand-in for the vendor detection engine's model list (the engine itself is native).

/** A model the detection engine can run; a() is the name the engine knows it by. */
public enum DetectModel {
    CysaRoBioModelType("face_bio"),
    CysaRoLivenessModelType("face_liveness"),
    DoorGodModelType("doorgod"),
    BankcardModelType("bankcard");

    private final String name;

    DetectModel(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}
