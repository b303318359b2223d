package com.didi.dqr.statistics;

/** The stages of one decode whose durations the scan statistics keep. */
public enum ConsumingStage {
    Camera, Binarization, Position, Decode
}
