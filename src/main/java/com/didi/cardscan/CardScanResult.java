package com.didi.cardscan;

/**
 * What a card scan hands back (0 read, 1 cancelled,
 * other codes: the device cannot scan).
 */
public class CardScanResult {
    public int resultCode;
    public String cardNumber;
}
