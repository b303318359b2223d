package com.didi.one.netdetect.model;

import java.io.Serializable;

/** One entry of a network-detection report's data list; the report files read no member of it. */
public class DetectionItemResult implements Serializable {
}
