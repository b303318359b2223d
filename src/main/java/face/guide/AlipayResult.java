package face.guide;

/**
 * One captured face frame of the face check: its picture (NV21 bytes and size, and the face's
 * crop box), its quality and attack scores, and for the colour check the screen colour shown and
 * the light level.
 */
public class AlipayResult {
    public byte[] imageData;
    public int width;
    public int height;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    public float qualityScore;
    public float attackScore;
    public String color;
    public float lightLevel;
}
