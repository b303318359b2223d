package com.didi.thanos.core_sdk.map.bean;

/**
 * One entry of the map component's "markers" prop: where the marker stands and how its label is drawn (sizes in
 * Weex units), its optional callout; localIncrementId and localId are set by the component (the batch id and the
 * map marker's id).
 */
public class BeanMarker {
    public BeanPoint center;
    public String title;
    public String textColor;
    public String textAlign;
    public String textEllipsize;
    public String bgIcon;
    public String bgColor;
    public int borderRadius;
    public String thumbIcon;
    public int width;
    public int height;
    public int thumbWidth;
    public int thumbHeight;
    public BeanInset titleInset = new BeanInset();
    public BeanInset thumbIconInset = new BeanInset();
    public float alpha;
    public int zIndex;
    public BeanCallout callout;
    public int localIncrementId;
    public String localId;

    /** Margins around the title or the thumb, in Weex units. */
    public static class BeanInset {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /** The bubble shown over the marker when it is tapped. */
    public static class BeanCallout {
        public String title;
        public String color;
        public float fontSize;
        public String bgColor;
        public int borderRadius;
        public String textAlign;
        public int padding;
    }
}
