package com.didi.safety.jalnovel.business.model;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;

import java.io.Serializable;
import java.util.List;

/**
 * The collect flow's guide: the cards (capture steps) the server asks for, each with its page
 * switches, texts, timing and colours, as a business's toGuideResult builds it.
 */
public class GuideResponseResult extends BaseInnerResult {
    public List<Card> cards;
    public String userGuide;
    public boolean lowQualityFileCollectSwitch;
    public int waterMarking;

    public static class ViewColor implements Serializable {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }

    public static class Card implements Serializable {
        public String cardName;
        public String cardImgDesc;
        public List<String> backupCard;
        public int alivePlan;
        public int featureNumbers;
        public String oneStopModel;
        public String isRealTimeUpload;
        public boolean algoModelSwitch;
        public boolean confirmUploadPageSwitch;
        public boolean guidePageSwitch;
        public boolean voicebroadcastSwitch;
        public boolean flashlightSwitch;
        public boolean albumUploadSwitch;
        public double albumUploadImgSize;
        public double albumUploadImgLength;
        public float offsetX;
        public float offsetY;
        public float videoCompressRatio;
        public float detectBadFrameRatio;
        public int videoLength;
        /** 1: landscape, 2: portrait. */
        public int typesetting;
        public String hintWriting;
        public String hintWritingTitle;
        public String guideRedirectWriting;
        public String linkWriting;
        public String linkAddress;
        public String previewUrl;
        public String outlineUrl;
        public String guidePageFrameUrl;
        public String collectPageFrameUrl;
        public ViewColor viewColor;
        /** The OCR card's detection kind (12: vehicle licence with a bluetooth scan, 20: eID card). */
        public int algoType;
        public int failRetryTimes;
        public boolean screenModelSwitch;
        /** Detection thresholds; a negative one is unset and the OCR flow gives it its default. */
        public float screenLicenseScore = -1;
        public float blurThreshold = -1;
        public float reflectiveScore = -1;
        public float toFarScore = -1;
        public float toCloseScore = -1;
        public String confirmUploadPageHintWriting;

        public boolean isVertical() {
            return typesetting == 2;
        }
    }
}
