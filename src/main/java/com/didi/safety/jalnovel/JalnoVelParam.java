/*
 * A serializable set of settings for one collection, filled field by field or through
 * ParamBuilder. The builder's setters write straight into one instance and return the builder for
 * chaining. build hands back that same instance, not a copy, so builder calls made after build
 * still change the returned object. viewColor, sourceType, needVideoFrame and previewDataCallback
 * have no builder setter and are assigned directly.
 */
package com.didi.safety.jalnovel;

import java.io.Serializable;
import java.util.List;

/** The parameters of one collection, as the bridge and entry classes build them. */
public class JalnoVelParam implements Serializable {
    public String oneId;
    public String token;
    public int bizCode;
    /**
     * The enum itself; pages send its number, which BIZ_TYPE.getCode gives as ordinal plus 1, so
     * TYPE_OCR is 2.
     */
    public BIZ_TYPE bizType;
    /**
     * Stored as given, not copied, so later changes to the caller's list show here.
     */
    public List<String> cardArray;
    public boolean shieldingRecordScreen;
    public String cameraPermissionInstructions;
    public String host;
    public String locale;
    public String guideNote1;
    public String guideNote2;
    public String lat;
    public String lng;
    /** The page's colours; set by the flow from its guide answer. */
    public com.didi.safety.jalnovel.business.model.GuideResponseResult.ViewColor viewColor;
    public boolean cameraPermissionBackloaded;
    public int style;
    public int sourceType;
    /** Whether the host wants the face check's preview frames, handed to previewDataCallback. */
    public boolean needVideoFrame;
    /**
     * Java serialization skips transient fields, so a deserialized copy of the param has a null
     * callback.
     */
    public transient jalnovel.PreviewCallbackManager.PreviewDataCallback previewDataCallback;

    public static class ParamBuilder {
        /**
         * Created with the builder, so one builder yields exactly one param object.
         */
        private final JalnoVelParam param = new JalnoVelParam();

        public ParamBuilder setOneId(String oneId) { param.oneId = oneId; return this; }
        public ParamBuilder setToken(String token) { param.token = token; return this; }
        public ParamBuilder setBizCode(int bizCode) { param.bizCode = bizCode; return this; }
        public ParamBuilder setBizType(BIZ_TYPE bizType) { param.bizType = bizType; return this; }
        public ParamBuilder setCardArray(List<String> cards) { param.cardArray = cards; return this; }
        public ParamBuilder setShieldingRecordScreen(boolean shield) { param.shieldingRecordScreen = shield; return this; }
        public ParamBuilder setCameraPermissionInstructions(String text) { param.cameraPermissionInstructions = text; return this; }
        public ParamBuilder setHost(String host) { param.host = host; return this; }
        public ParamBuilder setLocale(String locale) { param.locale = locale; return this; }
        /**
         * Both notes are set together; passing null for one clears it.
         */
        public ParamBuilder setGuideNotes(String note1, String note2) { param.guideNote1 = note1; param.guideNote2 = note2; return this; }
        public ParamBuilder setCameraPermissionBackloaded(boolean backloaded) { param.cameraPermissionBackloaded = backloaded; return this; }
        public ParamBuilder setStyle(int style) { param.style = style; return this; }
        /**
         * The coordinates are kept as strings, exactly as passed.
         */
        public ParamBuilder setLocation(String lat, String lng) { param.lat = lat; param.lng = lng; return this; }

        public JalnoVelParam build() {
            // Returns the builder's own instance each time; calling build twice gives the same
            // object.
            return param;
        }
    }
}
