package com.didi.aoe.bankocr.model.pojo;

/**
 * Where the recognizer found a field on the card; BankcardInfo only holds it.
 */
public class DetectInfo {
}
