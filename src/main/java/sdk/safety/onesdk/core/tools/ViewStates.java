package sdk.safety.onesdk.core.tools;

/** States of the face detection view. */
public class ViewStates {
    /** Bio (face) frames are being taken: the same value as LivenessConfig.STATUS_OK. */
    public static final int STATE_BIO = 1;
}
