package com.didi.aoe.model;

/**
 * An image handed out by the card recognizer with its result; BankcardInfo only holds it.
 */
public class VisionImage {
}
