/*
 * Describes how a loading indicator looks and behaves: duration, render type, background color,
 * gravity, cancelability and an extras Bundle. builder() seeds a fresh instance with defaults and
 * wraps it in a Builder whose setters write straight into that instance. merge() overlays another
 * options object onto this one field by field. equals and hashCode use the same five fields and
 * leave out backgroundColor, so two options that differ only in color compare equal.
 */
package app.loading;

import android.os.Bundle;
import android.view.Gravity;

import com.didi.global.loading.LoadingRenderType;

import java.util.Arrays;

public class LoadingOptions {

    public static final int DEFAULT_BACKGROUND_COLOR = 0x4CFFFFFF;
    public Bundle extras;
    public long duration;
    public LoadingRenderType renderType;
    public int backgroundColor;
    public int gravity;
    public boolean cancelable;

    /**
     * Copies only values that look set: a duration above 0, a non-null render type, a non-zero
     * color or gravity, and non-null extras. cancelable is copied unconditionally, so merging in
     * options whose flag is false turns cancelable off here. Gravity still goes through
     * setGravity, so only top or bottom takes effect. Null options leave this object unchanged.
     */
    public void merge(LoadingOptions options) {
        if (null != options) {
            if (options.getDuration() > 0) {
                setDuration(options.getDuration());
            }
            setCancelable(options.isCancelable());
            if (null != options.getRenderType()) {
                setRenderType(options.getRenderType());
            }

            if (0 != options.getBackgroundColor()) {
                setBackgroundColor(options.getBackgroundColor());
            }

            if (0 != options.getGravity()) {
                setGravity(options.getGravity());
            }

            // Extras are combined, not replaced: keys from the other bundle are written into this
            // object's existing bundle, which changes that bundle wherever else it is referenced.
            // If this object has no bundle, it adopts the other bundle itself, which is then
            // shared.
            if (null != options.getExtras()) {
                Bundle bundle = getExtras();
                if (null != bundle) {
                    bundle.putAll(options.getExtras());
                } else {
                    setExtras(options.getExtras());
                }
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (null != obj && LoadingOptions.class == obj.getClass()) {
            LoadingOptions options = (LoadingOptions) obj;
            return cancelable == options.cancelable && gravity == options.gravity &&
                    duration == options.duration && renderType == options.renderType &&
                    objectsEqual(extras, options.extras);
        }

        return false;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return (a == b) || (null != a && a.equals(b));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
                        renderType,
                        this.extras,
                        this.cancelable,
                        this.gravity,
                        this.duration}
        );
    }

    public static class Builder {
        /**
         * The builder writes into this instance directly and build() returns it without copying,
         * so setters called after build() still change the built object.
         */
        public LoadingOptions options;

        public Builder(LoadingOptions options) {
            this.options = options;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            options.setBackgroundColor(backgroundColor);
            return this;
        }

        public Builder setGravity(int gravity) {
            options.setGravity(gravity);
            return this;
        }

        public Builder setExtras(Bundle extras) {
            options.setExtras(extras);
            return this;
        }

        public Builder setRenderType(LoadingRenderType type) {
            options.setRenderType(type);
            return this;
        }

        public Builder setDuration(long duration) {
            applyDuration(options, duration);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            options.setCancelable(cancelable);
            return this;
        }

        public LoadingOptions build() {
            return options;
        }
    }

    public static void applyDuration(LoadingOptions options, long duration) {
        options.setDuration(duration);
    }

    /**
     * Defaults: duration 300, bottom gravity, animation rendering and the default background
     * color, with cancelable left false.
     */
    public static Builder builder() {
        LoadingOptions options = new LoadingOptions();
        options.setDuration(300);
        options.setGravity(Gravity.BOTTOM);
        options.setRenderType(LoadingRenderType.ANIMATION);
        options.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        return new Builder(options);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setRenderType(LoadingRenderType type) {
        this.renderType = type;
    }

    /**
     * Private, so code outside this class sets duration through merge, Builder.setDuration,
     * applyDuration or the public field.
     */
    private void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    // Only top and bottom placement are accepted.
    public void setGravity(int gravity) {
        // An exact match is required, so a combined value such as Gravity.TOP |
        // Gravity.CENTER_HORIZONTAL is ignored and the previous gravity stays.
        if (gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
            this.gravity = gravity;
        }
    }

    public Bundle getExtras() {
        return null == extras ? null : extras;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public long getDuration() {
        return duration;
    }

    public LoadingRenderType getRenderType() {
        return renderType;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getGravity() {
        return gravity;
    }

}
