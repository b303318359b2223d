/*
 * Builds overlay settings in two steps: callers chain setters on the nested Builder, each
 * returning the same builder, then build() hands that builder to the constructor. The constructor
 * takes a snapshot of all eleven field values into a new options object, which callers read
 * through the getters. Values never set keep Java defaults: 0 for the sizes and timestamp, false
 * for the three flags, and null for position and both strings.
 */
package app.map.overlay3;

import com.didi.map.outer.model.LatLng;

public class OverlayOptions {

    public int width;
    public int height;
    public int padding;
    public int margin;
    public boolean clickable;
    public boolean visible;
    public boolean fadeIn;
    public LatLng position;
    public String title;
    public long timestamp;
    public String subtitle;

    /**
     * Copies field by field at build time, so setting the builder again afterwards leaves this
     * object unchanged; the LatLng position is shared by reference, not duplicated.
     */
    public OverlayOptions(Builder b) {
        width = b.width;
        height = b.height;
        padding = b.padding;
        margin = b.margin;
        clickable = b.clickable;
        visible = b.visible;
        fadeIn = b.fadeIn;
        position = b.position;
        title = b.title;
        timestamp = b.timestamp;
        subtitle = b.subtitle;
    }

    public int getHeight() {
        return height;
    }

    public int getMargin() {
        return margin;
    }

    public int getWidth() {
        return width;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPadding() {
        return padding;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Fields start at Java defaults; for example new Builder().setWidth(100).setHeight(40).build()
     * yields width 100, height 40, padding 0, visible false and clickable false.
     */
    public static class Builder {

        public int width;
        public int height;
        public int padding;
        public int margin;
        public boolean clickable;
        public boolean visible;
        public boolean fadeIn;
        public LatLng position;
        public String title;
        public long timestamp;
        public String subtitle;

        /**
         * Can be called repeatedly; each call gives a separate options object from the builder's
         * current values.
         */
        public OverlayOptions build() {
            return new OverlayOptions(this);
        }

        public Builder setFadeIn(boolean fadeIn) {
            this.fadeIn = fadeIn;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * Must be called with true for the overlay to be visible, since the builder field starts
         * false.
         */
        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

    }

}
