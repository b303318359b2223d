package com.didi.security.diaudio.model;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;

import java.io.Serializable;

/** The voiceprint guide (verification_voiceprint_guide): recording rules, face-trace switches, agreement, texts, colours. */
public class DiAudioGuideResult extends BaseInnerResult {
    public Recording guideRecording;
    public Steady steady;
    public Agreement guideAgreement;
    public CopyWriting guideCopyWriting;
    public ViewColor guideViewColor;

    public static class Recording implements Serializable {
        /** Seconds to speak. */
        public int recordingDuration;
        /** Seconds without a recording before the step asks to retry or end (0: 60). */
        public int recordingTimeout;
        /** Milliseconds between volume samples. */
        public int recordingVolumeCheckInterval;
        /** The loudness (dB) a sample must pass. */
        public int recordingVolumeCheckDecibel;
        /** The share (percent) of samples that must pass it. */
        public float recordingVolumeCheckProportion;
        /** Milliseconds between face checks while recording. */
        public int recordingFaceCheckInterval;
        public String recordingGuideType;
        /** Seconds the face must stay in the frame before the countdown starts. */
        public int recordingFaceDetectionDuration;
        /** The text the user reads aloud. */
        public String recordingCopyWriting;
    }

    /** The face-trace switches ("1": on) and sizes, as text. */
    public static class Steady implements Serializable {
        public String isUpload;
        public String isFaceBehaviorData;
        public String isFaceKeyPointsData;
        public String isFaceActionData;
        public String isFaceBufferData;
        public String isFaceKeyPointsInterval;
        public String isFaceKeyBufferInterval;
        public String faceBehaviorDataMaxLength;
    }

    public static class Agreement implements Serializable {
        public boolean defaultChecked;
        public String agreementTitle;
        public String agreementH5;
    }

    public static class CopyWriting implements Serializable {
        public String title;
        public String text;
        public String image2;
        public String image3;
        public String image4;
    }

    public static class ViewColor implements Serializable {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }
}
