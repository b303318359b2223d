/*
 * Holds eleven public string labels: four whose values name mode path types and seven short type
 * labels. The fields are static but not final, so any caller can reassign them for the whole
 * process.
 */
package torbetix.sdk;

public class DetectMode {
    public static String MODE_PATH_DETECTION = "ModePathTypeDetection";
    public static String MODE_PATH_SCREEN = "ModePathTypeScreen";
    public static String MODE_PATH_QUALITY = "ModePathTypeQuality";
    public static String MODE_PATH_CAR_OUTLOOK = "ModePathTypeCarOutLook";
    public static String LIGHT_FACE = "LightFace";
    public static String ATTACK = "Attack";
    public static String QUALITY = "Quality";
    public static String LANDMARK = "Landmark";
    public static String LIVENESS = "Liveness";
    public static String EYE = "Eye";
    public static String EYE_V2 = "EyeV2";

}
