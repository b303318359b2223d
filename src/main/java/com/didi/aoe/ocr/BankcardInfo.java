/*
 * Plain mutable holder for one bank card reading: an image and its URI, an int state, the card
 * number and expiry date strings, and a detection record for each. Setters assign without
 * validation, and nothing keeps the strings consistent with their detection records.
 */
package com.didi.aoe.ocr;

import androidx.annotation.Keep;

import com.didi.aoe.bankocr.model.pojo.DetectInfo;
import com.didi.aoe.model.VisionImage;

/**
 * Tells the Android shrinker not to remove or rename this class.
 */
@Keep
public class BankcardInfo {

    /**
     * Fields are public, so direct writes skip the setters; each getter returns whatever was last
     * written by either path, null or 0 if never set.
     */
    public int state;
    public VisionImage image;
    public String imageUri;
    public DetectInfo cardNumberDetectInfo;
    public DetectInfo cardExpiryDateDetectInfo;
    public String cardNumber;
    public String expiryDate;

    public BankcardInfo() {
    }

    public DetectInfo getCardExpiryDateDetectInfo() {
        return cardExpiryDateDetectInfo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public DetectInfo getCardNumberDetectInfo() {
        return cardNumberDetectInfo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public VisionImage getImage() {
        return image;
    }

    public String getImageUri() {
        return imageUri;
    }

    public int getState() {
        return state;
    }

    public void setCardExpiryDateDetectInfo(DetectInfo detectInfo) {
        cardExpiryDateDetectInfo = detectInfo;
    }

    public void setCardNumber(String number) {
        cardNumber = number;
    }

    public void setCardNumberDetectInfo(DetectInfo detectInfo) {
        cardNumberDetectInfo = detectInfo;
    }

    public void setExpiryDate(String date) {
        expiryDate = date;
    }

    public void setImage(VisionImage visionImage) {
        image = visionImage;
    }

    public void setImageUri(String uri) {
        imageUri = uri;
    }

    public void setState(int newState) {
        state = newState;
    }

    @Override
    public String toString() {
        // Leaves imageUri out, wraps both strings in single quotes, prints unset references as
        // null, and relies on VisionImage and DetectInfo for their own text.
        return "BankcardInfo{state=" + state + ", image=" + image + ", cardNumberDetectInfo=" + cardNumberDetectInfo + ", cardExpiryDateDetectInfo=" + cardExpiryDateDetectInfo + ", cardNumber='" + cardNumber + '\'' + ", expiryDate='" + expiryDate + '\'' + '}';
    }
}
