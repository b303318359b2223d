package app.safety.onesdk.core.config;

/**
 * Where the card or face sits in the capture frame: the frame's box on screen at the start and
 * end of its alignment animation, the margins around it in detection blocks, and the offsets.
 */
public class BizOptions {
    public int viewWidth;
    public int viewHeight;
    public int initialLeft;
    public int initialTop;
    public int initialRight;
    public int initialBottom;
    public int finalLeft;
    public int finalTop;
    public int finalRight;
    public int finalBottom;
    /** The box's edges in the picture. */
    public int left;
    public int top;
    public int right;
    public int bottom;
    public float topBlocks;
    public float leftBlocks;
    public float rightBlocks;
    public float bottomBlocks;
    public float offset;
    public float offsetY;
}
