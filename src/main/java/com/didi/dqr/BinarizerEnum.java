package com.didi.dqr;

/** How a frame is turned black and white before decoding; the mixed modes alternate between two binarizers. */
public enum BinarizerEnum {
    HybridBinarizer, GlobalHistogramBinarizer, Commixture, CommixtureWithOpenCV, OpenCV
}
